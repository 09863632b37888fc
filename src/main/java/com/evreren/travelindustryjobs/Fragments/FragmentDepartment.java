/*
 * Shows a three-column grid of departments held in StaticData.deparmentList, loading them page by
 * page from a web service. Each received page is appended to both deparmentList and
 * deparmentListCopy. Searches rebuild deparmentList from the copy, and the reset button restores
 * it. The scroll listener requests the next page when the last item becomes visible and isLoading
 * is false. CallWebservice sets isLoading to true before each request, and a successful parse
 * clears it. setView attaches a fresh adapter over deparmentList each time the list changes; its
 * item clicks open the job listing for the chosen department.
 */
package com.evreren.travelindustryjobs.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.travelindustryjobs.Activities.JobsListing_Activity;
import com.evreren.travelindustryjobs.CustomAdapters.CustomAdaptor_Deparments;
import com.evreren.travelindustryjobs.DataStructures.DeparmentDs;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.R;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FragmentDepartment extends Fragment {
    RecyclerView listView;
    ProgressBar progressBar;
    CustomAdaptor_Deparments customAdaptor_deparments;
    LinearLayoutManager mLayoutManager;
    TextView errorText;
    /**
     * Page number sent to the service. It starts at 1, and the scroll listener increments it
     * before each further request; nothing here resets it.
     */
    int pageCount = 1;
    int scrolledY = 12;
    Boolean FlagForStopWebserviceCallTwiceInScroll = true;
    int currentFirstVisibleItem, currentVisibleItemCount, currentTotalItemCount, currentScrollState;

    /**
     * Starts true and becomes false only after a response page with departments parses.
     */
    Boolean isLoading = true;
    RelativeLayout filterReset;
    EditText searchET;
    ImageView search;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentdeparmentsearch, container, false);
        listView = (RecyclerView) view.findViewById(R.id.recyclerListView);
        errorText = (TextView) view.findViewById(R.id.errortext);
        searchET = (EditText) view.findViewById(R.id.serchET);
        search = (ImageView) view.findViewById(R.id.search);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        filterReset = (RelativeLayout) view.findViewById(R.id.filterReset);
        // The three-column grid that setView attaches; the scroll listener reads its positions.
        mLayoutManager = new GridLayoutManager(getActivity(), 3);

        // An active filter reuses the filtered list and shows the reset bar. An empty list
        // triggers the first page request. Otherwise the cached list is shown without any network
        // call.
        if (StaticData.isFilter) {
            filterReset.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            setView();
        } else if (StaticData.deparmentList.isEmpty()) {
            CallWebservice();
        } else {
            setView();
            progressBar.setVisibility(View.GONE);
        }

        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Matching is a case-insensitive substring test of the lowercased query
                    // against each name in deparmentListCopy. For example, "tra" matches "Travel
                    // Desk". An empty query leaves the list as it is.
                    String query = searchET.getText().toString().toLowerCase();
                    if (!query.equals("")) {
                        StaticData.deparmentList.clear();
                        // Filtering reads from the copy, so each search starts from every
                        // department loaded so far, not from the previous result.
                        for (DeparmentDs deparmentDs : StaticData.deparmentListCopy) {
                            if (deparmentDs.getName().toLowerCase().contains(query)) {
                                StaticData.deparmentList.add(deparmentDs);
                            }
                        }
                        StaticData.isFilter = true;
                        filterReset.setVisibility(View.VISIBLE);
                        setView();
                    }
                }
                // Returning false leaves the keyboard action unconsumed, so the system's default
                // handling still runs.
                return false;
            }
        });
        // The search icon applies the same filter as the keyboard's search action.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String query = searchET.getText().toString().toLowerCase();
                if (!query.equals("")) {
                    StaticData.deparmentList.clear();
                    for (DeparmentDs deparmentDs : StaticData.deparmentListCopy) {
                        if (deparmentDs.getName().toLowerCase().contains(query)) {
                            StaticData.deparmentList.add(deparmentDs);
                        }
                    }
                    StaticData.isFilter = true;
                    filterReset.setVisibility(View.VISIBLE);
                    setView();
                }
            }
        });


        filterReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refills the visible list from the copy and clears the filter flag and the query
                // text, undoing any search.
                StaticData.deparmentList.clear();
                StaticData.deparmentList.addAll(StaticData.deparmentListCopy);
                filterReset.setVisibility(View.GONE);
                StaticData.isFilter = false;
                searchET.setText("");
                setView();
            }
        });

        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 100 items, the last index is 99. When findLastVisibleItemPosition
                // returns 99 and nothing is loading, pageCount goes from 1 to 2 and page 2 is
                // requested.
                int tempLastPositionOfList = mLayoutManager.getItemCount();
                int tempFirstVisiblePositionOfList = mLayoutManager.findFirstVisibleItemPosition();
                int tempLastVisiblePositionOfList = mLayoutManager.findLastVisibleItemPosition();
                // Because CallWebservice sets isLoading to true first, later scroll events skip
                // this block until a parsed non-empty page clears it.
                if (!isLoading && tempLastPositionOfList > 0) {
                    tempLastPositionOfList--;
                    if (tempLastPositionOfList == tempLastVisiblePositionOfList) {
                        pageCount++;
                        CallWebservice();
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
        return view;
    }

    public void CallWebservice() {
        progressBar.setVisibility(View.VISIBLE);
        // Set before the request goes out, so scroll events during the request cannot start a
        // second one.
        isLoading = true;

        String URLS = "http://jobs.example/API/jobs/JobsFunctions.asmx/GetAllCompanyByCategory";

        RequestParams params = new RequestParams();
        // Each request asks for up to 100 departments of the current page, with category -1 and
        // the fixed title "travel".
        params.put("PageNumber", pageCount);
        params.put("PageSize", 100);
        params.put("CategoryId", -1);
        params.put("Title", "travel");


        AsyncHttpClient client = new AsyncHttpClient();
        client.get(URLS, params,
                new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseString) {
                        Log.e("list", "djhsij");

                        progressBar.setVisibility(View.GONE);
                        try {
                            // TypeToken keeps the generic ArrayList<DeparmentDs> type, which Gson
                            // needs to build the list from JSON.
                            Type type = new TypeToken<ArrayList<DeparmentDs>>() {
                            }.getType();
                            // The page joins the visible list and the copy, so both grow with
                            // every page received.
                            ArrayList<DeparmentDs> page = new Gson().fromJson(responseString, type);
                            StaticData.deparmentList.addAll(page);
                            StaticData.deparmentListCopy.addAll(page);
                            Log.e("sucess", "success");
                            // After an empty page there is nothing more to load, so scrolling
                            // stops asking.
                            isLoading = page.isEmpty();

                            setView();
                        } catch (JsonSyntaxException ex) {
                            // On malformed JSON, a toast is shown and isLoading stays true, so
                            // scrolling requests no further pages.
                            Toast.makeText(getActivity(), "server error", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // When error occured
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        progressBar.setVisibility(View.GONE);
                        // When Http response code is '404'
                        if (statusCode == 404) {
                            errorText.setText("Something went wrong at server end");
                        }
                        // When Http response code is '500'
                        else if (statusCode == 500) {
                            errorText.setText("Something went wrong at server end" + "   ______  " + throwable.getMessage() + "   ___   " + throwable.toString());
                        }
                        // When Http response code other than 404, 500
                        else {
                            errorText
                                    .setText("Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]");
                        }
                    }
                });
    }

    public void setView() {
        // The adapter wraps StaticData.deparmentList itself, so a click position indexes the same
        // list that is shown.
        customAdaptor_deparments = new CustomAdaptor_Deparments(StaticData.deparmentList, getActivity());
        listView.setAdapter(customAdaptor_deparments);
        // A new adapter is attached on every call, so each filter or reset rebuilds the grid
        // laid out by mLayoutManager's three columns.
        listView.setLayoutManager(mLayoutManager);

        customAdaptor_deparments.setOnListItemClickedListener(new CustomAdaptor_Deparments.OnListItemClickedListener() {
            @Override
            public void OnListItemClicked(int position, DeparmentDs deparmentDs) {

                // Opens the job listing for the department at the clicked position. Category and
                // newspaper are fixed at "-1", the city comes from StaticData.cityId, and the
                // department's name becomes the toolbar title.
                Intent intent = new Intent(getActivity(), JobsListing_Activity.class);
                intent.putExtra("CategoryID", "-1");
                intent.putExtra("NewsPaperID", "-1");
                intent.putExtra("CityID", "" + StaticData.cityId);
                intent.putExtra("CompanyId", "" + StaticData.deparmentList.get(position).getId());
                intent.putExtra("Title", "travel");
                intent.putExtra("ToolbarTitle", "" + StaticData.deparmentList.get(position).getName());
                startActivity(intent);
            }
        });
    }
}
