/*
 * Pages through favorites, creating one FragmentForFav for each entry in StaticData.MyFavList and
 * passing it the page index.
 */
package com.evreren.travelindustryjobs.CustomViewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.Fragments.FragmentForFav;

public class CustomPagerForFav extends FragmentStatePagerAdapter {
public CustomPagerForFav(FragmentManager fm)
{
    super(fm);
}
    @Override
    public Fragment getItem(int position) {
        return  FragmentForFav.newInstance(position);
    }

    @Override
    public int getCount() {
        // Read from the shared static list on each call, so the pager sees a new size only once it
        // is asked again.
        return StaticData.MyFavList.size();
    }
}
