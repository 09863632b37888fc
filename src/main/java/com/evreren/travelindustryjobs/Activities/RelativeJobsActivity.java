/*
 * Builds a search request from the category of the job at StaticData.MyPosition in
 * StaticData.ListUsedInJobsDetailsActivityPageForShowData. It asks for the first page only, with
 * no city, newspaper or title filter. Each job in the response becomes a two-line text row in a
 * plain ArrayAdapter. A tap stores the row's position in StaticData.releventpos for the next
 * screen to read. The activity reuses the jobs list layout.
 */
package com.evreren.travelindustryjobs.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.travelindustryjobs.DataStructures.JobData;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.DataStructures.WebData;
import com.evreren.travelindustryjobs.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * The jobs of the category of the job shown on JobsDetailsActivityPage, kept in
 * StaticData.ShowDatainRelavent. A tap opens JobDetailForRelevent.
 */
public class RelativeJobsActivity extends AppCompatActivity {
    ListView listView;
    Toolbar toolbar;
    ActionBar actionBar;
    RelativeLayout JobsListRealativeLayoutForProgressBar, JobsListRealativeLayoutForRetrybutton;
    TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jobslist);
        listView = (ListView) findViewById(R.id.JobslistListView);
        errorText = (TextView) findViewById(R.id.errortext);
        JobsListRealativeLayoutForProgressBar = (RelativeLayout) findViewById(R.id.JobsListRealativeLayoutForProgressBar);
        JobsListRealativeLayoutForRetrybutton = (RelativeLayout) findViewById(R.id.JobsListRealativeLayoutForRetrybutton);
        // The layout's Retry button is hidden because nothing here sends the request again; on
        // failure the retry panel shows only the error text.
        findViewById(R.id.errorbutton).setVisibility(View.GONE);
        toolbar = (Toolbar) findViewById(R.id.JobListtoolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Relative Jobs");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.listtoolbarbackbuttonlogo);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row positions match ShowDatainRelavent, because the row texts are built from
                // that list in the same order.
                StaticData.releventpos = i;
                startActivity(new Intent(RelativeJobsActivity.this, JobDetailForRelevent.class));
            }
        });

        RequestParams params = new RequestParams();
        // Row 0 asks for the first page only; this screen loads no further pages on scroll.
        params.put("Row", 0);
        // MyPosition must be a valid index into ListUsedInJobsDetailsActivityPageForShowData when
        // this screen opens, because the request is built at once in onCreate.
        params.put("CategoryID", StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(StaticData.MyPosition).getJobCategory());
        params.put("NewsPaperID", "-1");
        params.put("CityID", "-1");
        params.put("Title", "");
        new AsyncHttpClient().get("http://m.jobsportal.example/API/Jobs/JobsFunctions.asmx/AdvancedSearch", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                JobsListRealativeLayoutForProgressBar.setVisibility(View.GONE);
                // Only the jobs list of the parsed WebData is kept, and it replaces any earlier
                // list.
                StaticData.ShowDatainRelavent = new Gson().fromJson(responseString, WebData.class).jobs;
                if (StaticData.ShowDatainRelavent.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                }
                ArrayList<String> names = new ArrayList<>();
                for (JobData jobData : StaticData.ShowDatainRelavent) {
                    // The name and the posting date are joined by a newline, so each row shows two
                    // lines.
                    names.add(jobData.getName() + "\n" + jobData.getJobPostingDated());
                }
                // An empty result still gets an adapter, so the list shows no rows after the
                // toast.
                listView.setAdapter(new ArrayAdapter<>(RelativeJobsActivity.this, R.layout.spinner_itemone, names));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                JobsListRealativeLayoutForProgressBar.setVisibility(View.GONE);
                JobsListRealativeLayoutForRetrybutton.setVisibility(View.VISIBLE);
                // Every failure shows the same message, whatever the status code.
                errorText.setText("Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]");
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
