/*
 * Shows an endlessly scrolling list of jobs for one category. Pages come from the AdvancedSearch
 * web service via AsyncHttpClient and are parsed by Gson into WebData. Each page is appended to
 * StaticData.MyTypesList, which also backs the list adapter and is copied into the lists the job
 * details screens read. StaticData.typesrownumberofwebservice is the Row sent with each request:
 * it goes up when the list is scrolled to its end and back down when a page fails or comes back
 * empty. FlagForStopWebserviceCallTwiceInScroll keeps a second page request from starting while
 * one is pending.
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

public class TypeJobsListPageActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    RelativeLayout JobsListRealativeLayoutForProgressBar,JobsListRealativeLayoutForRetrybutton,JobsListRealativeLayoutForListView;
    boolean FirstTimeActivityRun;
    /**
     * Static so that the adapter made on the first successful page is the one notified for every
     * later page.
     */
    static LatestCustomAdaptor MycustomAdaptor;
    int currentFirstVisibleItem=0, currentVisibleItemCount=0, currentScrollState=0,currentTotalItemCount=0;
    Boolean FlagForStopWebserviceCallTwiceInScroll;
    ProgressBar myprogress;
    Button button;
    TextView errorText;
    String s;
    Toolbar toolbar;
    ActionBar actionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jobslist);
        StaticData.FavForUseJobDetailsLayoutsChangings=false;
        StaticData.PositionTOFindOutWhoCallJobsDetailsActivityPage=2;

        listView = (ListView) findViewById(R.id.JobslistListView);

        JobsListRealativeLayoutForProgressBar = (RelativeLayout)findViewById(R.id.JobsListRealativeLayoutForProgressBar);
        JobsListRealativeLayoutForRetrybutton=(RelativeLayout)findViewById(R.id.JobsListRealativeLayoutForRetrybutton);
        JobsListRealativeLayoutForListView=(RelativeLayout)findViewById(R.id.JobsListRealativeLayoutForListView);

        StaticData.typesrownumberofwebservice =getIntent().getIntExtra("rownumberofwebservice",0);
        StaticData.CategoryIDofwebservice=getIntent().getStringExtra("CategoryIDofwebservice");
        StaticData.typesrownumberofwebservice =0;
        // With no category in the Intent, "-1" is sent as CategoryID, the same value this screen
        // always sends for NewsPaperID and CityID.
        if(StaticData.CategoryIDofwebservice==null){
            StaticData.CategoryIDofwebservice="-1";
        }
        // Clears jobs left in the shared list by an earlier visit, so the first page starts an
        // empty list.
        StaticData.MyTypesList.clear();

        // Makes the first successful response create and attach the adapter. Later responses only
        // notify it.
        FirstTimeActivityRun=true;
        FlagForStopWebserviceCallTwiceInScroll = true;
        myprogress=(ProgressBar)findViewById(R.id.progress_bar_joblsit);

        button = (Button)findViewById(R.id.errorbutton);
        errorText=(TextView)findViewById(R.id.errortext);

        // load the first page of jobs for this category
        CallwebServiceforData();
        toolbar = (Toolbar) findViewById(R.id.JobListtoolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(""+StaticData.TItleName);
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.listtoolbarbackbuttonlogo);
        }
        listView.setOnItemClickListener(this);


        // Retry asks again for the same Row, because onFailure has already stepped the counter
        // back for the page that failed.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JobsListRealativeLayoutForProgressBar.setVisibility(View.VISIBLE);
                JobsListRealativeLayoutForRetrybutton.setVisibility(View.GONE);

                CallwebServiceforData();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState = scrollState;
                isScrollCompleted();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentFirstVisibleItem = firstVisibleItem;
                currentVisibleItemCount = visibleItemCount;
                currentTotalItemCount = totalItemCount;
            }

            private void isScrollCompleted() {

                // True when the last visible row reaches the end, no request is pending and some
                // rows are visible. For example, first visible 10 with 8 visible out of 18 total
                // gives 18 >= 18, so the next page is loaded.
                if(((currentFirstVisibleItem+currentVisibleItemCount) >= currentTotalItemCount)

                        &&FlagForStopWebserviceCallTwiceInScroll&&
                        currentVisibleItemCount >0)
                {
                    // Loading waits until scrolling stops (SCROLL_STATE_IDLE), so a fling past the
                    // end sends one request rather than one per scroll event.
                    if (currentScrollState == SCROLL_STATE_IDLE ) {

                        myprogress.setVisibility(View.VISIBLE);
                        // The row counter is raised before the call, and lowered again in
                        // onSuccess or onFailure if that page brings nothing.
                        StaticData.typesrownumberofwebservice++;

                        // Cleared until the response arrives; onSuccess and onFailure both set it
                        // back to true.
                        FlagForStopWebserviceCallTwiceInScroll =false;

                        CallwebServiceforData();
                    }
                }}
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // TypeFlagUseInResumeMethod becomes true after the first successful response and false in
        // onDestroy. On returning to this screen, the details list is refilled from this
        // category's jobs only if a page has loaded.
        if( StaticData.TypeFlagUseInResumeMethod){
            StaticData.ListUsedInJobsDetailsActivityPageForShowData.clear();
            StaticData.ListUsedInJobsDetailsActivityPageForShowData.addAll(StaticData.MyTypesList);
        }


    }

    /**
     * Sends one request for the page at the current Row and category, with an empty Title, and
     * handles the reply asynchronously on the callbacks below.
     */
    void CallwebServiceforData() {

        RequestParams params = new RequestParams();
        params.put("Row",StaticData.typesrownumberofwebservice);
        params.put("CategoryID",StaticData.CategoryIDofwebservice);
        params.put("NewsPaperID","-1");
        params.put("CityID","-1");
        params.put("Title","");

        AsyncHttpClient client = new AsyncHttpClient();

        client.get("http://m.jobsportal.example/API/Jobs/JobsFunctions.asmx/AdvancedSearch", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, final String responseString)
            {
                StaticData.TypeFlagUseInResumeMethod=true;
                // Reopens scroll loading before the body is examined, so an empty page does not
                // block later scrolls.
                FlagForStopWebserviceCallTwiceInScroll = true;
                JobsListRealativeLayoutForProgressBar.setVisibility(View.GONE);
                JobsListRealativeLayoutForListView.setVisibility(View.VISIBLE);
                myprogress.setVisibility(View.GONE);

                StaticData.job = new Gson().fromJson(responseString, WebData.class);
                //this is condition to check webservice api have empty data or not
                if (StaticData.job.jobs.isEmpty())
                {
                    Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                    // An empty page undoes the increment made by the scroll. For example, if Row 3
                    // is empty it goes back to 2, and the next scroll to the end asks for 3 again.
                    // Row 0 is never lowered.
                    if(StaticData.typesrownumberofwebservice!=0){
                        StaticData.typesrownumberofwebservice=StaticData.typesrownumberofwebservice-1;
                    }
                }
                //this is else condition when data coming from server
                else
                {

                    // New jobs are appended, and the details list is rebuilt as a full copy of
                    // everything loaded so far.
                    StaticData.MyTypesList.addAll(StaticData.job.jobs);
                    //onresume function condish
                    StaticData.ListUsedInJobsDetailsActivityPageForShowData.clear();
                    StaticData.ListUsedInJobsDetailsActivityPageForShowData.addAll(StaticData.MyTypesList);
                    //isStarted means if user visit to the JobDetails page so for change update the datastructures need this condition.
                    //isStarted use in onresume and onpause
                    if(StaticData.isStarted) {
                        ActivityShowDetailsOfJob.datasetchange();
                    }

                    // The adapter is built on the first non-empty page only. An empty first page
                    // leaves the list without an adapter until a later page has jobs.
                    if(FirstTimeActivityRun){
                        MycustomAdaptor = new LatestCustomAdaptor(StaticData.MyTypesList,getApplicationContext());
                        listView.setAdapter(MycustomAdaptor);
                        FirstTimeActivityRun=false;}
                    else {
                        MycustomAdaptor.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {

                FlagForStopWebserviceCallTwiceInScroll = true;
                JobsListRealativeLayoutForProgressBar.setVisibility(View.GONE);
                JobsListRealativeLayoutForRetrybutton.setVisibility(View.VISIBLE);
                myprogress.setVisibility(View.GONE);
                // A failed page also undoes its increment, matching the rollback for an empty
                // page.
                if(StaticData.typesrownumberofwebservice!=0){
                    StaticData.typesrownumberofwebservice=StaticData.typesrownumberofwebservice-1;
                }
                // A 500 reply adds the throwable's message and text to the error. A 404 reply
                // shows a fixed message. Any other failure, such as no connection, shows the
                // general message.
                if (statusCode == 404) {
                    errorText.setText("Something went wrong at server end");

                } else if (statusCode == 500) {

                    errorText.setText("Something went wrong at server end" + "   " + "______" + "  " + throwable.getMessage() + "   " + "___" + "   " + (throwable.toString()));
                } else {
                    errorText.setText("Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]");
                }
            }


        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button closes the screen here; other items go straight to the superclass.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped index is kept in StaticData before starting either details screen, which
        // read it from JobsDataList and MyTypesList.
        StaticData.MyPosition=position;
        // The details screen gets its own copy of the loaded jobs in JobsDataList, taken at the
        // moment of the tap.
        StaticData.JobsDataList.clear();
        StaticData.JobsDataList.addAll(StaticData.MyTypesList);
        // Compares the tapped job's image with one fixed placeholder image address. A job with
        // that image opens JobDetailsHaveNoImageActivity, and any other image opens
        // ActivityShowDetailsOfJob.
        if(!(StaticData.MyTypesList.get(StaticData.MyPosition).getImage().equals("http://www.jobsportal.example//images/no-image250x310.jpg"))) {

            startActivity(new Intent(this, ActivityShowDetailsOfJob.class));

        } else{
            startActivity(new Intent(this, JobDetailsHaveNoImageActivity.class));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops a later screen's onResume from treating this category's list as
        // loaded.
        StaticData.TypeFlagUseInResumeMethod=false;
    }
}
