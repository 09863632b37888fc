/*
 * Fills a fixed text layout with one job's fields once, in onCreate: name, posting date, company,
 * description, contact person and email. Nothing is fetched and nothing updates the views
 * afterwards, and the back arrow finishes the activity.
 */
package com.evreren.travelindustryjobs.Activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.evreren.travelindustryjobs.DataStructures.JobData;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.R;

/**
 * Shows, as text, a job of StaticData.MyTypesList at StaticData.MyPosition that has no image.
 */
public class JobDetailsHaveNoImageActivity extends AppCompatActivity {
    Toolbar toolbar;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jobdetailshavenoimage);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Job Details");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.listtoolbarbackbuttonlogo);
        }
        // The caller must set StaticData.MyTypesList and StaticData.MyPosition before starting
        // this screen; a position outside the list makes get throw IndexOutOfBoundsException.
        JobData jobData = StaticData.MyTypesList.get(StaticData.MyPosition);
        ((TextView) findViewById(R.id.jobdetailsName)).setText(jobData.getName());
        ((TextView) findViewById(R.id.jobdetailsDate)).setText(jobData.getJobPostingDated());
        ((TextView) findViewById(R.id.jobdetailsCompanyName)).setText(jobData.getCompanyName());
        ((TextView) findViewById(R.id.jobDescription)).setText(jobData.getJobDescription());
        ((TextView) findViewById(R.id.contactPerson)).setText("Contact: " + jobData.getContactPerson());
        ((TextView) findViewById(R.id.contactEmail)).setText(jobData.getContactEmail());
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
