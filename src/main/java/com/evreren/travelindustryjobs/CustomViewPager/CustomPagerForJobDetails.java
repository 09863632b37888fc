/*
 * Pages through job details, creating one Frag_JobDetailts for each entry in
 * StaticData.JobsDataList and passing it the page position.
 */
package com.evreren.travelindustryjobs.CustomViewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.Fragments.Frag_JobDetailts;

public class CustomPagerForJobDetails extends FragmentStatePagerAdapter{
public CustomPagerForJobDetails(FragmentManager fm)
{
    super(fm);
}
    @Override
    public Fragment getItem(int position) {
        return Frag_JobDetailts.newInstance(position);
    }

    @Override
    public int getCount() {
        // Read from the shared static list on each call, so the count follows whatever that list
        // holds when the pager asks.
        return StaticData.JobsDataList.size();
    }
}
