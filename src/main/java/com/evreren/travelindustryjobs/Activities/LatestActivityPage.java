/*
 * Sets the shared city and category filter in StaticData from the preferences, then builds the
 * tabs and the pager. The category list is built locally and the city list is fetched from the
 * web, each only while it is still empty. The same "Check" preference decides whether a Cities tab
 * is added. A static reference to the running instance lets finishActivities close it from another
 * screen, and onDestroy drops that reference.
 */
package com.evreren.travelindustryjobs.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.travelindustryjobs.CustomViewPager.CustomPager;
import com.evreren.travelindustryjobs.DataStructures.City;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.DataStructures.courseStructure;
import com.evreren.travelindustryjobs.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * The main screen: a toolbar and the tabs of CustomPager. It applies the saved filter, and fills
 * the categories and cities that Settings_Activity and the cities tab read.
 */
public class LatestActivityPage extends AppCompatActivity {
    static LatestActivityPage runningActivity;
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest);
        runningActivity = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title comes from the app name resource.
        getSupportActionBar().setTitle(R.string.app_name);

        // With "Check" on, the saved filter is used; otherwise a city chosen on the cities tab
        // stays, and all cities ("-1") are shown when there is none.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean check = preferences.getBoolean("Check", false);
        if (check) {
            StaticData.cityId = preferences.getString("cityId", "-1");
            StaticData.categoryLevel = preferences.getString("categoryLevel", "-1");
        } else if (preferences.getBoolean("isFilter", false) && StaticData.cityIdCopy != null) {
            StaticData.cityId = StaticData.cityIdCopy;
            StaticData.categoryLevel = StaticData.categoryLevelCopy;
        } else {
            StaticData.cityId = "-1";
            StaticData.categoryLevel = "-1";
        }

        // Both lists are static, so a restarted main screen neither adds the categories twice nor
        // fetches the cities again once they have arrived.
        if (StaticData.courseList.isEmpty()) {
            fillCourseList();
        }
        if (StaticData.CityList.isEmpty()) {
            getCities();
        }

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Latest"));
        tabLayout.addTab(tabLayout.newTab().setText("Departments"));
        // The Cities tab is added only when the saved filter is off; with Check on, the tabs are
        // Latest, Departments and Favourites.
        if (!check) {
            tabLayout.addTab(tabLayout.newTab().setText("Cities"));
        }
        tabLayout.addTab(tabLayout.newTab().setText("Favourites"));

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new CustomPager(getSupportFragmentManager(), this));
        // These two listeners link swipes and tab taps in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    // closes the running main screen, so that it can be started again with a new filter
    public static void finishActivities() {
        if (runningActivity != null) {
            runningActivity.finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_latest, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.advanceSearch:
                startActivity(new Intent(this, AdvanceSearch.class));
                return true;
            case R.id.settings:
                startActivity(new Intent(this, Settings_Activity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // the job categories, with the logo as their image
    void fillCourseList() {
        // ids[i] pairs with names[i], so both arrays must keep the same length and order. The loop
        // runs over ids.length, so a shorter names array would throw
        // ArrayIndexOutOfBoundsException.
        int[] ids = {1, 2, 3, 6, 7, 13, 14, 15, 19, 24, 26, 37, 42, 43, 44, 45};
        String[] names = {"Information Technology-IT Jobs", "Marketing & Sales", "Construction/Civil/Arch",
                "Education & Training", "Administrative & Clerical", "HealthCare & Medical", "Management / Exective",
                "Accounting / Finance", "Electronic / Mechanical", "Pharma / Biotech / Chemistry", "Consultancy Services",
                "Misc Jobs", "Advertising/ Media /Showbiz", "Civil Aviation", "Air Force", "NTS Jobs"};
        for (int i = 0; i < ids.length; i++) {
            StaticData.courseList.add(new courseStructure(ids[i], names[i], R.drawable.logo, false));
        }
    }

    void getCities() {
        new AsyncHttpClient().get("http://jobs-api.example/API/Jobs/JobsFunctions.asmx/GetAllCities", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The whole list is replaced by one parsed from the JSON array; until the response
                // arrives, StaticData.CityList stays empty.
                StaticData.CityList = new Gson().fromJson(responseString, new TypeToken<ArrayList<City>>() {
                }.getType());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure the list stays empty, so the next onCreate asks for the cities again.
                Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points to this instance, so a newer main screen
        // created before this one is destroyed keeps its reference.
        if (runningActivity == this) {
            runningActivity = null;
        }
    }
}
