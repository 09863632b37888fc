/*
 * Shows a paged list of latest travel jobs, fetched from a remote JSON search service and kept in
 * StaticData.latestList so the list outlives the fragment's views. onCreateView adds a header and
 * a loading footer. It then either starts the first request, when StaticData.latestFlag is set, or
 * binds the list already held. Each request asks for the page in StaticData.count; a scroll
 * listener bumps that count when the user stops at the bottom, and
 * FlagForStopWebserviceCallTwiceInScroll blocks a second request until the first answers.
 * Responses are appended to the shared list, and setListView either builds the adapter or
 * refreshes it.
 */
package com.evreren.travelindustryjobs.Fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.travelindustryjobs.Activities.ActivityShowDetailsOfJob;
import com.evreren.travelindustryjobs.CustomAdapters.LatestCustomAdaptor;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.DataStructures.WebData;
import com.evreren.travelindustryjobs.DatabaseHandler;
import com.evreren.travelindustryjobs.R;

import cz.msebera.android.httpclient.Header;

public class FragmentLatest extends Fragment
{
    LatestCustomAdaptor customAdaptor;
    /**
     * True while no scroll-triggered request is pending; it is cleared just before a page is
     * requested and set again when a non-empty page arrives or a request fails.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll = true;
    SharedPreferences preferences;
    /**
     * Latest values reported by the scroll listener, kept so the end-of-list check can run when
     * the scroll state changes.
     */
    int currentFirstVisibleItem, currentVisibleItemCount, currentTotalItemCount, currentScrollState;
    Button button;
    ProgressBar progressBar;
    ListView listView;
    int headerTapCount=0;
    /**
     * Static, so all instances share one handler; each onCreateView replaces it with a new one
     * built on the current activity.
     */
    static DatabaseHandler db ;
    ProgressBar footerPb;
    TextView  textHeader;
    View myViewProgress, myViewHeader;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragmentlatest, container, false);

        listView = (ListView) view.findViewById(R.id.LatestListView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        button = (Button) view.findViewById(R.id.errorbutton);

        db =new DatabaseHandler(getActivity());

        GetViewedJobsFromDataBase();

        myViewProgress = getActivity().getLayoutInflater().inflate(R.layout.myfooter, null);
        footerPb = (ProgressBar) myViewProgress.findViewById(R.id.progresBarFooter);

        // Header and footer count as list items, so the totals the scroll listener sees include
        // both.
        listView.addFooterView(myViewProgress);

        myViewHeader = getActivity().getLayoutInflater().inflate(R.layout.maintextheader,null);
        textHeader=(TextView)myViewHeader.findViewById(R.id.mainTv);
        textHeader.setText("Latest Jobs");

        listView.addHeaderView(myViewHeader);


        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A set latestFlag means no list has been loaded yet, so leftover entries are dropped and
        // page StaticData.count is requested; otherwise the list already held in StaticData is
        // bound at once without a request.
        if(StaticData.latestFlag)
        {
            StaticData.latestList.clear();
            webserviceCall();
        }
        else
        {
            progressBar.setVisibility(View.GONE);
            customAdaptor = new LatestCustomAdaptor(StaticData.latestList, getActivity());
            listView.setAdapter(customAdaptor);

        }


        // onFailure shows this button only when the first page failed; it hides itself and shows
        // the full-screen spinner before requesting again.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                webserviceCall();

            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState)
            {
                currentScrollState = scrollState;
                isScrollCompleted();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                currentFirstVisibleItem = firstVisibleItem;
                currentVisibleItemCount = visibleItemCount;
                currentTotalItemCount = totalItemCount;
            }

            // Loads the next page once the list has been scrolled to the end and has come to rest
            private void isScrollCompleted()
            {
                // Example: with first visible item 20, 6 items visible and 26 in total, 20 + 6 >=
                // 26, so the bottom is reached; a load also needs the list at rest, something on
                // screen and no request already pending.
                if ((currentFirstVisibleItem + currentVisibleItemCount) >= currentTotalItemCount && FlagForStopWebserviceCallTwiceInScroll && currentVisibleItemCount > 0 && currentScrollState == SCROLL_STATE_IDLE)
                {

                    listView.post(new Runnable()
                    {
                        public void run()
                        {
                            // Posted so the selection runs after the current layout pass, moving
                            // to the end so the footer spinner is in view.
                            listView.setSelection(listView.getCount());
                        }
                    });
                    footerPb.setVisibility(View.VISIBLE);
                    // The page number is advanced before the call because webserviceCall sends
                    // StaticData.count as the row to fetch; onFailure steps it back.
                    StaticData.count = StaticData.count + 1;

                    FlagForStopWebserviceCallTwiceInScroll = false;

                    webserviceCall();

                }
            }

        });

        // Shows the developer dialog after repeated taps on the header
        textHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // headerTapCount is checked before it is incremented, so the first dialog appears on
                // the 11th tap and then on every 10th tap after that.
                if(headerTapCount==10){

                    headerTapCount=0;
                    // The dialog cannot be cancelled by back or outside taps, so it closes only
                    // through Ok, whose listener adds nothing to the default dismiss.
                    new AlertDialog.Builder(getActivity()).setTitle("Developer!").setMessage("Senior Android Developer\nJane Doe\nEmail : developer@mail.example").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).create().show();
                    

                }
                headerTapCount++;

            }
        });

        return view;
    }
    public void GetViewedJobsFromDataBase()
    {
        // clear() empties the list object held until now; the field is then pointed at the list
        // that getViewedJobs returns.
        StaticData.TempList.clear();
        StaticData.TempList=db.getViewedJobs();

    }

    public void webserviceCall() {

        final RequestParams params = new RequestParams();
        // Row carries the page counter; the other filters are fixed, so only the page and
        // StaticData.cityId change between requests.
        params.put("Row", StaticData.count);
        params.put("CategoryID", "-1");
        params.put("AssosiateCategoryID", "-1");
        params.put("NewsPaperID", -1);
        params.put("CityID", "" + StaticData.cityId);
        params.put("Title", "travel");
        params.put("CompanyId", "-1");

        // Kept for the toasts, as getActivity() is null once the user has left this tab or screen.
        final Context context = getActivity();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://jobs-api.example/API/Jobs/JobsFunctions.asmx/AdvancedSearchForGovtJobsOptimize", params,
                new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.e("AAAa","aaaadddd");
                        progressBar.setVisibility(View.GONE);
                        footerPb.setVisibility(View.GONE);

                        // The whole response is parsed into WebData and kept in StaticData.job;
                        // its jobs list holds the page just fetched.
                        StaticData.job = new Gson().fromJson(responseString, WebData.class);
                        // An empty page leaves the scroll flag false, so scrolling requests no
                        // more pages until a failed request resets it or a new fragment instance
                        // starts with it true.
                        if (!StaticData.job.jobs.isEmpty()) {
                            FlagForStopWebserviceCallTwiceInScroll = true;

                            StaticData.latestList.addAll(StaticData.job.jobs);

                            // When StaticData.isStarted is set, ActivityShowDetailsOfJob is
                            // notified through its static datasetchange after the page is
                            // appended.
                            if (StaticData.isStarted)
                                ActivityShowDetailsOfJob.datasetchange();
                            setListView();

                        } else {
                            Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                        FlagForStopWebserviceCallTwiceInScroll = true;
                        footerPb.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        // Only a failure on the first page (count 0) shows the retry button, since
                        // the list is then empty; later failures rely on the user scrolling again.
                        if (StaticData.count == 0) {
                            button.setVisibility(View.VISIBLE);
                        }

                        // Undoes the scroll listener's increment so the next scroll asks for the
                        // same page: a failed page 3 sets count back to 2, and the next
                        // bottom-of-list scroll requests 3 again.
                        if (StaticData.count != 0)
                            StaticData.count = StaticData.count - 1;
                        if (statusCode == 404) {
                            Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();
                        } else if (statusCode == 500) {
                            Toast.makeText(context, "Something went wrong at server end   " + throwable.getMessage().toString(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                        }

                    }
                });

    }
    /**
     * The first page creates the adapter over StaticData.latestList and clears latestFlag; later
     * pages only add to that same list object, so notifyDataSetChanged is enough.
     */
    public void setListView() {
        if (!StaticData.latestFlag) {
            customAdaptor.notifyDataSetChanged();

        } else {
            customAdaptor = new LatestCustomAdaptor(StaticData.latestList, getActivity());
            listView.setAdapter(customAdaptor);
            StaticData.latestFlag = false;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the adapter whenever the list holds entries, picking up changes made while the
        // fragment was not in front.
        if (!StaticData.latestList.isEmpty()) {

            customAdaptor.notifyDataSetChanged();

        }
        // StaticData.isCommentMain works as a one-shot signal: it forces one refresh and is reset
        // so later resumes don't repeat it.
        if (StaticData.isCommentMain) {
            customAdaptor.notifyDataSetChanged();

            StaticData.isCommentMain = false;
        }

    }
}
