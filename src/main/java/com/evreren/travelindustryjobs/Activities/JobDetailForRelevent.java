/*
 * Shows one job from the shared StaticData.ShowDatainRelavent list at index
 * StaticData.releventpos: its name, posting date, company and image. The zoom icon and the image
 * both open full with that index as "pos". Share sends a text summary through a chooser, and the
 * favourite icon stores a JobData copy through DatabaseHandler. Each handler reads the shared list
 * and index at the moment it runs, so both must be set before this screen starts and stay
 * unchanged while it is open.
 */
package com.evreren.travelindustryjobs.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evreren.travelindustryjobs.DataStructures.JobData;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.DatabaseHandler;
import com.evreren.travelindustryjobs.R;

public class JobDetailForRelevent extends AppCompatActivity {
    TextView jobdetailsName, jobdetailsDate, jobdetailsCompanyname;
    ImageView jobdetailsImage;
    LinearLayout jobsdetailProgressbar;
    ImageView Zoom, Share, Fav;
    int position;
    Toolbar toolbar;
    ActionBar actionBar;
    Menu menu;
    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jobdetailsforfavourites);
        toolbar = (Toolbar) findViewById(R.id.ShowdDetalisofJobToolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();


        if (actionBar != null) {
            actionBar.setTitle("Relevent Job");
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.listtoolbarbackbuttonlogo);
        }

        jobdetailsName = (TextView) findViewById(R.id.jobdetailsName);
        jobdetailsDate = (TextView) findViewById(R.id.jobdetailsDate);
        jobdetailsCompanyname = (TextView) findViewById(R.id.jobdetailsCompanyName);
        jobdetailsImage = (ImageView) findViewById(R.id.jobdetailsImage);
        Zoom = (ImageView) findViewById(R.id.jobdetailpageserachZoom);
        Share = (ImageView) findViewById(R.id.jobdetailpageserachShare);
        Fav = (ImageView) findViewById(R.id.jobdetailpageserachFavs);

        // Must run after the views above are looked up, because it writes straight into them.
        SetValues();

        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareIntent();
            }
        });

        Zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zoom icon and a tap on the image do the same thing. full receives only the
                // index and must read the job from shared state itself.
                Intent intent = new Intent(getApplicationContext(), full.class);
                intent.putExtra("pos", StaticData.releventpos);
                startActivity(intent);
            }
        });
        jobdetailsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), full.class);
                intent.putExtra("pos", StaticData.releventpos);
                startActivity(intent);
            }
        });

        Fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap calls addFavourite again, and nothing here checks whether the job is
                // already saved.
                DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                 // Each text field has "" appended, so a null value is saved as the text "null".
                 // The id is passed on as it is.
                 db.addFavourite(new JobData(StaticData.ShowDatainRelavent.get(StaticData.releventpos).getId(), StaticData.ShowDatainRelavent.get(StaticData.releventpos).getName() + "",
                         StaticData.ShowDatainRelavent.get(StaticData.releventpos).getImage() + "", StaticData.ShowDatainRelavent.get(StaticData.releventpos).getLargeImage() + "",
                         StaticData.ShowDatainRelavent.get(StaticData.releventpos).getCompanyName() + "", StaticData.ShowDatainRelavent.get(StaticData.releventpos).getJobAddsCities() + "",
                         StaticData.ShowDatainRelavent.get(StaticData.releventpos).getJobPostingDated() + ""));
                Toast.makeText(getApplicationContext(), "Successfully Added To Favourites List", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void SetValues() {
        jobdetailsName.setText(StaticData.ShowDatainRelavent.get(StaticData.releventpos).getName());
        jobdetailsDate.setText(StaticData.ShowDatainRelavent.get(StaticData.releventpos).getJobPostingDated());
        // An empty company name is shown as the fixed "Not Mention" text.
        if (!StaticData.ShowDatainRelavent.get(StaticData.releventpos).getCompanyName().equals(""))
            jobdetailsCompanyname.setText(StaticData.ShowDatainRelavent.get(StaticData.releventpos).getCompanyName());
        else
            jobdetailsCompanyname.setText("Not Mention");
        // The image URL gets the same treatment as in FullImageView: "" is appended and spaces
        // become %20. Glide then loads it into the view in the background.
        String img = StaticData.ShowDatainRelavent.get(StaticData.releventpos).getImage()+"";
        img=img.replaceAll(" ","%20");
        Glide.with(getApplicationContext()).load(img).into(jobdetailsImage);

    }

    private void shareIntent() {
        // Builds a plain-text share with a fixed subject and a body made of name, date, company
        // and the job URL, then lets the user choose the target app through a chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Pakistan Jobs");
        intent.putExtra(Intent.EXTRA_TEXT, "Job " + StaticData.ShowDatainRelavent.get(StaticData.releventpos).getName() + "  Date " + StaticData.ShowDatainRelavent.get(StaticData.releventpos).getJobPostingDated() + " Company: "
                + StaticData.ShowDatainRelavent.get(StaticData.releventpos).getCompanyName() + " Visit Link for Details " + StaticData.ShowDatainRelavent.get(StaticData.releventpos).getJobUrl());
        startActivity(Intent.createChooser(intent, "Share using"));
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
