/*
 * Asks a web search service for jobs one page at a time, using the department or search filters
 * passed in the intent extras. Each page is appended to StaticData.AdvanceSearchList, which the
 * list adapter shows. onCreate resets the page counter and the list and then loads the first page.
 * After that, the scroll listener loads the next page, and the Retry button calls the service
 * again. Each successful page also copies the whole list into StaticData.JobsDataList and, while
 * the details pager is in front, refreshes it.
 */
package com.evreren.travelindustryjobs.Activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.travelindustryjobs.CustomAdapters.JobListingCustomAdaptor;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.DataStructures.WebData;
import com.evreren.travelindustryjobs.R;

import cz.msebera.android.httpclient.Header;

/**
 * The jobs of a department or of an advanced search, page by page, in StaticData.AdvanceSearchList.
 * The details page reads the list from StaticData.JobsDataList.
 */
public class JobsListing_Activity extends AppCompatActivity {
    ListView listView;
    JobListingCustomAdaptor customAdaptor;
    Toolbar toolbar;
    ActionBar actionBar;
    Button button;
    ProgressBar myprogress;
    RelativeLayout JobsListRealativeLayoutForProgressBar, JobsListRealativeLayoutForRetrybutton;
    TextView errorText;
    /**
     * These hold the latest onScroll arguments and scroll state, because onScrollStateChanged is
     * not given the positions it needs to detect the end of the list.
     */
    int currentFirstVisibleItem, currentVisibleItemCount, currentTotalItemCount, currentScrollState;
    /**
     * Cleared when a scroll starts a request, and set again on failure or on a non-empty page, so
     * that repeated idle events at the bottom do not start a second request.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jobslist);
        listView = (ListView) findViewById(R.id.JobslistListView);
        myprogress = (ProgressBar) findViewById(R.id.progress_bar_joblsit);
        button = (Button) findViewById(R.id.errorbutton);
        errorText = (TextView) findViewById(R.id.errortext);
        JobsListRealativeLayoutForProgressBar = (RelativeLayout) findViewById(R.id.JobsListRealativeLayoutForProgressBar);
        JobsListRealativeLayoutForRetrybutton = (RelativeLayout) findViewById(R.id.JobsListRealativeLayoutForRetrybutton);
        toolbar = (Toolbar) findViewById(R.id.JobListtoolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getIntent().getStringExtra("ToolbarTitle"));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.listtoolbarbackbuttonlogo);
        }

        // Reset before the first call so that a new search starts from page 0 with an empty list,
        // since both live in StaticData and outlive the previous screen.
        StaticData.AdvanceSearchJobsListPageActivityRowNumber = 0;
        StaticData.AdvanceSearchList.clear();
        // The adapter holds the same list object that later pages are added to, so
        // notifyDataSetChanged is enough to show them.
        customAdaptor = new JobListingCustomAdaptor(StaticData.AdvanceSearchList, this);
        listView.setAdapter(customAdaptor);
        CallwebServiceforData();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the full-screen progress panel and hides the retry panel before
                // sending the request again.
                JobsListRealativeLayoutForProgressBar.setVisibility(View.VISIBLE);
                JobsListRealativeLayoutForRetrybutton.setVisibility(View.GONE);
                CallwebServiceforData();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState = scrollState;
                // Loads the next page once scrolling has stopped at the end of the list.
                if (currentFirstVisibleItem + currentVisibleItemCount >= currentTotalItemCount && FlagForStopWebserviceCallTwiceInScroll
                        && currentVisibleItemCount > 0 && currentScrollState == SCROLL_STATE_IDLE) {
                    myprogress.setVisibility(View.VISIBLE);
                    // Example: with 30 rows, the first visible row at 20 and 10 rows visible, 20 +
                    // 10 >= 30 holds, so the counter goes from 0 to 1 and Row=1 is sent.
                    StaticData.AdvanceSearchJobsListPageActivityRowNumber++;
                    FlagForStopWebserviceCallTwiceInScroll = false;
                    CallwebServiceforData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentFirstVisibleItem = firstVisibleItem;
                currentVisibleItemCount = visibleItemCount;
                currentTotalItemCount = totalItemCount;
            }
        });
    }

    void CallwebServiceforData() {
        RequestParams params = new RequestParams();
        // Row carries the page counter, which grows by one for each page loaded by scrolling.
        params.put("Row", StaticData.AdvanceSearchJobsListPageActivityRowNumber);
        params.put("CategoryID", getIntent().getStringExtra("CategoryID"));
        // AssosiateCategoryID is always "-1"; the other filters are read from the extras on every
        // call, so Retry and later pages use the same filters.
        params.put("AssosiateCategoryID", "-1");
        params.put("NewsPaperID", getIntent().getStringExtra("NewsPaperID"));
        params.put("CityID", getIntent().getStringExtra("CityID"));
        params.put("Title", getIntent().getStringExtra("Title"));
        params.put("CompanyId", getIntent().getStringExtra("CompanyId"));
        new AsyncHttpClient().get("http://jobs-api.example/API/Jobs/JobsFunctions.asmx/AdvancedSearchForGovtJobsOptimize", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                JobsListRealativeLayoutForProgressBar.setVisibility(View.GONE);
                myprogress.setVisibility(View.GONE);
                StaticData.job = new Gson().fromJson(responseString, WebData.class);
                // After an empty page the flag stays false, so scrolling asks for no more pages.
                if (StaticData.job.jobs.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                } else {
                    FlagForStopWebserviceCallTwiceInScroll = true;
                    StaticData.AdvanceSearchList.addAll(StaticData.job.jobs);
                    // JobsDataList is rebuilt from the whole accumulated list instead of being
                    // appended to, so it matches AdvanceSearchList item for item and positions
                    // chosen here stay valid in the details pager.
                    StaticData.JobsDataList.clear();
                    StaticData.JobsDataList.addAll(StaticData.AdvanceSearchList);
                    // Called only while the details screen is in front, when its static pager has
                    // been created.
                    if (StaticData.isStarted)
                        ActivityShowDetailsOfJob.datasetchange();
                    customAdaptor.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                JobsListRealativeLayoutForProgressBar.setVisibility(View.GONE);
                JobsListRealativeLayoutForRetrybutton.setVisibility(View.VISIBLE);
                myprogress.setVisibility(View.GONE);
                // Set again so that a later scroll can start a new request.
                FlagForStopWebserviceCallTwiceInScroll = true;
                // The failed page is asked for again by the next scroll or by Retry.
                if (StaticData.AdvanceSearchJobsListPageActivityRowNumber != 0)
                    StaticData.AdvanceSearchJobsListPageActivityRowNumber--;
                // Status 404 shows the server message with no detail, 500 adds the throwable's
                // message and text, and any other code shows the connection message.
                if (statusCode == 404) {
                    errorText.setText("Something went wrong at server end");
                } else if (statusCode == 500) {
                    errorText.setText("Something went wrong at server end" + "   ______  " + throwable.getMessage() + "   ___   " + throwable.toString());
                } else {
                    errorText.setText("Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
