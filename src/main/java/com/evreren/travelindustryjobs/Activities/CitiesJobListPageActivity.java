/*
 * Loads paged job listings for one city from a search web service and shows them in a list that
 * grows as the user scrolls. onCreate copies the starting row number and city ID from the intent
 * into StaticData and sends the first request. A retry button resends the current row, and a
 * scroll listener asks for the next row once scrolling stops at the bottom. Each non-empty
 * response is appended to the static MyCitiesList and copied into the list the details screen
 * reads. The adapter is built on the first non-empty page and only notified after that. Tapping a
 * row opens the details screen at that index.
 */
package com.evreren.travelindustryjobs.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.evreren.travelindustryjobs.CustomAdapters.LatestCustomAdaptor;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.DataStructures.WebData;
import com.evreren.travelindustryjobs.R;

import cz.msebera.android.httpclient.Header;

public class CitiesJobListPageActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    LatestCustomAdaptor MycustomAdaptor;
    Toolbar toolbar;
    ActionBar actionBar;
    Button button;
    ProgressBar myprogress;
    RelativeLayout JobsListRealativeLayoutForProgressBar, JobsListRealativeLayoutForRetrybutton, JobsListRealativeLayoutForListView;
    TextView errorText;
    /**
     * These four fields hold the latest values from onScroll, and isScrollCompleted reads them
     * when the scroll state changes.
     */
    int currentVisibleItemCount;
    int currentScrollState;
    int currentFirstVisibleItem;
    int currentTotalItemCount;
    /**
     * Stays true until the first non-empty page creates the adapter, so only that page calls
     * setAdapter.
     */
    boolean FirstTimeActivityRun;
    /**
     * Cleared when a scroll-triggered request starts and set back to true in both onSuccess and
     * onFailure, so further scrolling can't start a second paging request while one is pending.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jobslist);

        StaticData.FavForUseJobDetailsLayoutsChangings=false;
        listView = (ListView) findViewById(R.id.JobslistListView);
        toolbar = (Toolbar) findViewById(R.id.JobListtoolbar);
        myprogress = (ProgressBar) findViewById(R.id.progress_bar_joblsit);
        StaticData.PositionTOFindOutWhoCallJobsDetailsActivityPage = 4;
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        JobsListRealativeLayoutForProgressBar = (RelativeLayout) findViewById(R.id.JobsListRealativeLayoutForProgressBar);
        JobsListRealativeLayoutForRetrybutton = (RelativeLayout) findViewById(R.id.JobsListRealativeLayoutForRetrybutton);
        JobsListRealativeLayoutForListView = (RelativeLayout) findViewById(R.id.JobsListRealativeLayoutForListView);
        // MyCitiesList is static and outlives the activity, so it is emptied here; otherwise rows
        // from a previous city would stay in front of the new ones.
        StaticData.MyCitiesList.clear();
        FirstTimeActivityRun = true;
        FlagForStopWebserviceCallTwiceInScroll = true;
        // Defaults to row 0 when the extra is absent; each later page raises this shared row
        // number by one before the request reads it.
        StaticData.Cityrownumberofwebservices = getIntent().getIntExtra("rownumberofwebservice", 0);
        StaticData.CityIDofwebservices = getIntent().getStringExtra("CityIDofwebservice");

        // A missing city ID is sent as "-1", the same value the request always sends for the
        // category and newspaper filters.
        if (StaticData.CityIDofwebservices == null) {
            StaticData.CityIDofwebservices = "-1";
        }

        CallwebServiceforData();
        button = (Button) findViewById(R.id.errorbutton);
        errorText = (TextView) findViewById(R.id.errortext);

        if (actionBar != null) {
            actionBar.setTitle(StaticData.TItleName + "");
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.listtoolbarbackbuttonlogo);
        }
        listView.setOnItemClickListener(this);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the full-screen progress panel again and leaves the row number
                // unchanged, so the row that failed is requested again.
                JobsListRealativeLayoutForProgressBar.setVisibility(View.VISIBLE);
                JobsListRealativeLayoutForRetrybutton.setVisibility(View.GONE);
                CallwebServiceforData();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The end-of-list check runs only on state changes, using the positions that the
                // latest onScroll stored.
                currentScrollState = scrollState;
                isScrollCompleted();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentFirstVisibleItem = firstVisibleItem;
                currentVisibleItemCount = visibleItemCount;
                currentTotalItemCount = totalItemCount;
            }

            // Loads the next page once scrolling has stopped at the end of the list.
            private void isScrollCompleted() {
                // Example: first visible item 15, 5 items visible, 20 items in total gives 15 + 5
                // = 20 >= 20, so the last row is on screen.
                if (currentFirstVisibleItem + currentVisibleItemCount >= currentTotalItemCount) {
                    if (FlagForStopWebserviceCallTwiceInScroll) {
                        // A visible count above zero skips the empty list, and requiring the idle
                        // state makes the check fire once when a fling ends, not on every scroll
                        // frame.
                        if (currentVisibleItemCount > 0 && currentScrollState == SCROLL_STATE_IDLE) {
                            myprogress.setVisibility(View.VISIBLE);
                            StaticData.Cityrownumberofwebservices++;
                            FlagForStopWebserviceCallTwiceInScroll = false;
                            CallwebServiceforData();
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the details screen puts this screen's rows back into the shared details
        // list, which another screen may have replaced. The flag is true only after a non-empty
        // page, and onFailure and onDestroy set it back to false.
        if (StaticData.CitiesFlagUseInResumeMethod == true) {
            StaticData.ListUsedInJobsDetailsActivityPageForShowData.clear();
            StaticData.ListUsedInJobsDetailsActivityPageForShowData.addAll(StaticData.MyCitiesList);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a GET with the shared row number, the city ID, "-1" for category and newspaper, and an
     * empty title. The result arrives later in one of the two callbacks below, which update the
     * views and the shared lists.
     */
    void CallwebServiceforData() {
        RequestParams params = new RequestParams();
        params.put("Row", StaticData.Cityrownumberofwebservices);
        params.put("CategoryID", "-1");
        params.put("NewsPaperID", "-1");
        params.put("CityID", StaticData.CityIDofwebservices);
        params.put("Title", "");
          new AsyncHttpClient().get("http://m.jobsportal.example/API/Jobs/JobsFunctions.asmx/AdvancedSearch", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Both loading indicators are hidden and paging is allowed again before the body
                // is parsed.
                JobsListRealativeLayoutForProgressBar.setVisibility(View.GONE);
                JobsListRealativeLayoutForListView.setVisibility(View.VISIBLE);
                myprogress.setVisibility(View.GONE);
                FlagForStopWebserviceCallTwiceInScroll = true;

                Gson gson = new Gson();
                // Gson maps the JSON body onto WebData, and each new page replaces StaticData.job.
                StaticData.job = gson.fromJson(responseString, WebData.class);
                if (!StaticData.job.jobs.isEmpty()) {
                    StaticData.MyCitiesList.addAll(StaticData.job.jobs);
                    StaticData.ListUsedInJobsDetailsActivityPageForShowData.clear();
                    StaticData.ListUsedInJobsDetailsActivityPageForShowData.addAll(StaticData.MyCitiesList);
                    // When StaticData.isStarted is set, the details activity's static
                    // datasetchange is called only after the shared details list has been
                    // refilled.
                    if (StaticData.isStarted)
                        ActivityShowDetailsOfJob.datasetchange();
                    if (FirstTimeActivityRun) {
                        StaticData.CitiesFlagUseInResumeMethod = true;
                        // The adapter gets MyCitiesList itself. Later pages are added to that same
                        // list and only notifyDataSetChanged is called.
                        MycustomAdaptor = new LatestCustomAdaptor(StaticData.MyCitiesList, getApplicationContext());
                        listView.setAdapter(MycustomAdaptor);
                        FirstTimeActivityRun = false;
                    } else {
                        MycustomAdaptor.notifyDataSetChanged();
                    }
                } else {
                    // An empty page shows a toast and leaves the list and adapter as they were. If
                    // the first page is empty, no adapter is created and FirstTimeActivityRun
                    // stays true.
                    Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                    StaticData.Cityrownumberofwebservices++;

                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                JobsListRealativeLayoutForProgressBar.setVisibility(View.GONE);
                JobsListRealativeLayoutForRetrybutton.setVisibility(View.VISIBLE);
                myprogress.setVisibility(View.GONE);
                FlagForStopWebserviceCallTwiceInScroll = true;
                // Clearing this flag stops onResume from refilling the details list after a failed
                // load.
                StaticData.CitiesFlagUseInResumeMethod = false;
                // A 404 gets a short server message, a 500 adds the throwable's message and text,
                // and any other code, connection failures included, gets the generic message.
                if (statusCode == 404) {
                    errorText.setText("Something went wrong at server end");
                } else if (statusCode == 500) {
                    errorText.setText("Something went wrong at server end" + "   " + "______  " + throwable.getMessage() + "   ___   " + throwable.toString());
                } else {
                    errorText.setText("Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]");
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(this, ActivityShowDetailsOfJob.class);
        // The details screen reads the tapped index and its list from shared state, so both are
        // set before the activity starts.
        StaticData.MyPosition = position;
        StaticData.JobsDataList.clear();
        StaticData.JobsDataList.addAll(StaticData.MyCitiesList);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is static, so it is cleared when this screen goes away. A new instance sets it
        // again after its first non-empty page.
        StaticData.CitiesFlagUseInResumeMethod = false;
    }
}
