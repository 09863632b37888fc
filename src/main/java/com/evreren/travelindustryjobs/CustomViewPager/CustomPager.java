/*
 * Supplies the fragments for a tabbed ViewPager, choosing a three-tab or four-tab layout from a
 * boolean preference. The constructor reads the flag once from the default SharedPreferences.
 * getItem and getCount both branch on that cached value, so the page count and the page contents
 * agree. A change to the preference takes effect only when a new adapter is built.
 */
package com.evreren.travelindustryjobs.CustomViewPager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evreren.travelindustryjobs.Fragments.FragmentCities;
import com.evreren.travelindustryjobs.Fragments.FragmentDepartment;
import com.evreren.travelindustryjobs.Fragments.FragmentFavorites;
import com.evreren.travelindustryjobs.Fragments.FragmentLatest;

public class CustomPager extends FragmentStatePagerAdapter {

    SharedPreferences preferences;
    /**
     * Boxed flag read once in the constructor; comparing it with ==true unboxes it, and getBoolean
     * always yields a non-null value to box.
     */
    Boolean checkPoint;



public CustomPager(FragmentManager fm, Context context)
{
    super(fm);
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // A missing key defaults to false, which selects the four-tab layout.
    checkPoint=preferences.getBoolean("Check",false);
}
    @Override
    public Fragment getItem(int position) {

        // When true, the cities tab is left out, so favorites moves from position 3 to position 2.
        if(checkPoint==true){
            switch (position){
                case 0: return new FragmentLatest();

                case 1: return new FragmentDepartment();

                case 2: return new FragmentFavorites();
                // getCount keeps the pager from asking for positions past the last case; null is
                // returned for them.
                default:return null;
            }
        }
        else
        {
            switch (position){
                case 0: return new FragmentLatest();

                case 1: return new FragmentDepartment();

                case 2: return new FragmentCities();

                case 3: return new FragmentFavorites();
                default:return null;
            }
        }

    }

    @Override
    public int getCount() {
        // Must equal the number of cases getItem handles for the same flag value.
        if(checkPoint==true) {
            return 3;
        }
        else
        {
            return 4;
        }
    }
}
