package com.evreren.travelindustryjobs.Activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.evreren.travelindustryjobs.CustomViewPager.CustomPagerForFav;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.R;

/**
 * Shows the saved favourites in a swipeable ViewPager, opened at StaticData.MyPosition. Before the
 * adapter is built, StaticData.MyFavList is copied into the shared details list. Home in the
 * toolbar leaves the screen.
 */
public class JobdetailsForFavouritesListActivity extends AppCompatActivity {
    ViewPager myViewPage;
    CustomPagerForFav customPager;
    Toolbar toolbar;
    ActionBar actionBar;
    Menu menu;
    SearchView searchView;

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
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.listtoolbarbackbuttonlogo);
        }
      // The pages show the favourites that the pager counts.
      StaticData.ListUsedInJobsDetailsActivityPageForShowData.clear();
      StaticData.ListUsedInJobsDetailsActivityPageForShowData.addAll(StaticData.MyFavList);
      // The pager is given the support fragment manager, so each page is a fragment that it
      // creates and manages.
      customPager = new CustomPagerForFav(getSupportFragmentManager());
       myViewPage.setAdapter(customPager);
        // Called after setAdapter, because a ViewPager with no adapter has no pages to select.
        // MyPosition comes from shared state, so it must be set before this screen starts.
        myViewPage.setCurrentItem(StaticData.MyPosition);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
