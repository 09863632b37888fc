/*
 * Fetches a job's comments from a web service by the job's URL and lists them, filling the shared
 * StaticData comment fields that the adapter and the reply dialog read. onCreate first reads the
 * url extra and wires the tap handler, then calls getComments. On success the handler hides the
 * progress bar and parses the JSON. It then copies the total onto each matching job in
 * StaticData.JobsDataList, sets the isComment and isCommentMain flags, and attaches the adapter.
 * On failure it hides the progress bar, shows a toast chosen by HTTP status, and leaves the list
 * without an adapter.
 */
package com.evreren.travelindustryjobs.Activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.travelindustryjobs.CustomAdapters.CustomAdaptorChildCommentList;
import com.evreren.travelindustryjobs.CustomAdapters.CustomAdaptor_CommentsList;
import com.evreren.travelindustryjobs.DataStructures.JobData;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.DataStructures.WebDataComments;
import com.evreren.travelindustryjobs.R;

import cz.msebera.android.httpclient.Header;

/**
 * The comments of the job whose URL comes in the "url" extra. A tap on a comment shows its
 * replies. The job's comment count takes the total that arrives with them.
 */
public class Activity_CommentList extends AppCompatActivity {
    Toolbar toolbar;
    ActionBar actionBar;
    ListView listView;
    ProgressBar progressBar;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        // Read before getComments runs, because it is both the request parameter and the key
        // matched against each job's URL when the comments arrive.
        url = getIntent().getStringExtra("url");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getIntent().getStringExtra("name"));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.listtoolbarbackbuttonlogo);
        }
        listView = (ListView) findViewById(R.id.commentsListView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes StaticData.commentsDataList, which is the same list given to
                // the adapter in onSuccess; the replies are stored in StaticData.childCommentPass
                // before the dialog's adapter is built from them.
                StaticData.childCommentPass = StaticData.commentsDataList.get(i).getChildComments();
                // The dialog is built with no item listener, and its Ok button only dismisses it.
                new AlertDialog.Builder(Activity_CommentList.this).setTitle("Replies")
                        .setAdapter(new CustomAdaptorChildCommentList(StaticData.childCommentPass, Activity_CommentList.this), null)
                        .setPositiveButton("Ok", null).create().show();
            }
        });
        getComments();
    }

    void getComments() {
        RequestParams params = new RequestParams();
        // The job URL is the only query parameter sent.
        params.put("url", url);
        new AsyncHttpClient().get("http://jobs-api.example/API/Jobs/JobsFunctions.asmx/GetCommentsByJobUrl", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                progressBar.setVisibility(View.GONE);
                // Gson maps the JSON onto WebDataComments, and its Comments field is the list used
                // from here on.
                StaticData.commentsData = new Gson().fromJson(responseString, WebDataComments.class);
                StaticData.commentsDataList = StaticData.commentsData.Comments;
                // The total is read from the first record's getTotalRecords only. The empty check
                // avoids calling get(0) on an empty list and gives 0 instead; for example, a first
                // record reporting 7 sets the job's count to 7.
                int total = StaticData.commentsDataList.isEmpty() ? 0 : StaticData.commentsDataList.get(0).getTotalRecords();
                // The details page and the latest list show the new count when they come back.
                for (JobData jobData : StaticData.JobsDataList) {
                    // Every job with this URL is updated, not only the first, so duplicate entries
                    // all get the same count.
                    if (jobData.getJobUrl().equals(url)) {
                        jobData.setNumberOfComment(total);
                    }
                }
                StaticData.isComment = true;
                StaticData.isCommentMain = true;
                if (StaticData.commentsDataList.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                }
                // The adapter is attached even when the list is empty, after the toast, so the
                // screen shows no rows.
                listView.setAdapter(new CustomAdaptor_CommentsList(StaticData.commentsDataList, Activity_CommentList.this));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                // Status codes 404 and 500 each get their own message; any other code, such as a
                // failure with no response, gets the connection message.
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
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
