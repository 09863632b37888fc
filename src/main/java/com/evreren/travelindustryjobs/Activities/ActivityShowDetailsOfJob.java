/*
 * Builds a toolbar with a back arrow and a fragment pager over the shared job list, then opens the
 * pager at the position chosen before this screen started. The pager is kept in a static field so
 * that a list screen loading more jobs can refresh it through datasetchange without holding a
 * reference to this activity. JobsListing_Activity makes that call only while StaticData.isStarted
 * is true, and onResume sets that flag while onPause clears it.
 */
package com.evreren.travelindustryjobs.Activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.evreren.travelindustryjobs.CustomViewPager.CustomPagerForJobDetails;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.R;

/**
 * Pages through StaticData.JobsDataList with CustomPagerForJobDetails, starting at
 * StaticData.MyPosition. StaticData.isStarted is true while it is in front.
 */
public class ActivityShowDetailsOfJob extends AppCompatActivity {
    /**
     * Static so that datasetchange can reach it; each onCreate replaces it with the pager of the
     * newest instance.
     */
    static CustomPagerForJobDetails customPager;
    ViewPager myViewPage;
    Toolbar toolbar;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showdetalisofjob);
        myViewPage = (ViewPager) findViewById(R.id.ShowdDetalisofJobPager);
        toolbar = (Toolbar) findViewById(R.id.ShowdDetalisofJobToolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Job Details");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.listtoolbarbackbuttonlogo);
        }
        customPager = new CustomPagerForJobDetails(getSupportFragmentManager());
        myViewPage.setAdapter(customPager);
        // Called after setAdapter, because a ViewPager with no adapter has no pages to move to and
        // would ignore the position.
        myViewPage.setCurrentItem(StaticData.MyPosition);
    }

    // called by the lists when a page of jobs arrives while this screen is in front
    public static void datasetchange() {
        customPager.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StaticData.isStarted = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        StaticData.isStarted = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow closes only this screen and returns to the one beneath it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
