/*
 * Shows one job at a time from the shared list
 * StaticData.ListUsedInJobsDetailsActivityPageForShowData, at index StaticData.MyPosition, and
 * lets the user swipe through it. onCreate binds the views, wires the toolbar buttons and calls
 * SetValues, which fills the text fields from the current row and loads its image with Picasso. A
 * right-to-left swipe past the last row clamps the index and calls one of four loaders, chosen by
 * StaticData.PositionTOFindOutWhoCallJobsDetailsActivityPage. Each loader fetches the next page
 * over HTTP, appends it to a per-source list and rebuilds the shown list from that list. The list
 * must already hold a row at MyPosition when this screen starts.
 */
package com.evreren.travelindustryjobs.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.travelindustryjobs.DataStructures.JobData;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.DataStructures.WebData;
import com.evreren.travelindustryjobs.DatabaseHandler;
import com.evreren.travelindustryjobs.OnSwipeTouchListener;
import com.evreren.travelindustryjobs.R;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

/**
 * Implements View.OnClickListener so clicks on the job panel reach onClick, where the swipes
 * recorded by onSwipeTouchListener become moves through the list.
 */
public class JobsDetailsActivityPage extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    TextView jobdetailsName, jobdetailsDate, jobdetailsCompanyname,ViewAllRelativeJobs,ViewAllRelativeCitiesJobs;
    ImageView jobdetailsImage, Zoom, Share, Fav,MainImage;
    LinearLayout L1, L2,jobsdetailProgressbar;
    /**
     * Set as the touch listener of linearLayout; onClick asks it whether the last gesture was a
     * swipe and in which direction.
     */
    OnSwipeTouchListener onSwipeTouchListener;
    /**
     * The options menu, stored by onCreateOptionsMenu so the popup listener in showPopupMenu can
     * collapse the search item; it is null until the menu has been created.
     */
    Menu menu;
    /**
     * Slide animations played on linearLayout: nextAnim when moving forward and previousAnim when
     * moving back.
     */
    Animation previousAnim, nextAnim;
    ActionBar actionBar;
    ScrollView scrollView;
    DatabaseHandler db;
    SearchView searchView;
    /**
     * Each load method replaces this dialog before its request and dismisses it in both callbacks,
     * so only the dialog of the latest request is held here.
     */
    ProgressDialog progressBar;

    LinearLayout linearLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jobsdetails);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        jobdetailsName = (TextView) findViewById(R.id.jobdetailsName);

        jobdetailsDate = (TextView) findViewById(R.id.jobdetailsDate);
        jobdetailsCompanyname = (TextView) findViewById(R.id.jobdetailsCompanyName);

        jobdetailsImage = (ImageView) findViewById(R.id.jobdetailsImage);
        Zoom = (ImageView) findViewById(R.id.jobdetailpageserachZoom);
        Share = (ImageView) findViewById(R.id.jobdetailpageserachShare);
        Fav = (ImageView) findViewById(R.id.jobdetailpageserachFav);
        ViewAllRelativeJobs=(TextView)findViewById(R.id.JobDetailsviewallrelativejob);
        ViewAllRelativeCitiesJobs=(TextView)findViewById(R.id.jobsdetailsRelativeCitiesJobs);
        // Uses the same view id as jobdetailsImage, so both fields refer to the same ImageView.
        MainImage=(ImageView)findViewById(R.id.jobdetailsImage);
        MainImage.setFitsSystemWindows(true);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        linearLayout = (LinearLayout) findViewById(R.id.jobsdetailslinearlayoutinsidelinearlayout);
        onSwipeTouchListener = new OnSwipeTouchListener();
        L1 = (LinearLayout) findViewById(R.id.L1);
        L2 = (LinearLayout) findViewById(R.id.L2);

        jobsdetailProgressbar=(LinearLayout)findViewById(R.id.jobsdetailProgressbar);

        // Loaded once here and reused for every swipe, so onClick only has to start them.
        previousAnim = AnimationUtils.loadAnimation(this, R.anim.backword);
        nextAnim = AnimationUtils.loadAnimation(this, R.anim.forward);

        scrollView = (ScrollView) findViewById(R.id.jobsdetailslinearlayoutinsidescrollview);

        // The touch listener sees the gesture first and the click listener then reads what it
        // recorded; onClick does nothing unless swipeDetected reports a swipe, so both listeners
        // are needed.
        linearLayout.setOnTouchListener(onSwipeTouchListener);
        linearLayout.setOnClickListener(this);
        // Used only by the Fav button to store favourites.
        db = new DatabaseHandler(getApplicationContext());

        StaticData.FavForUseJobDetailsLayoutsChangings.booleanValue();

        // getSupportActionBar can return null, so the title and the custom back arrow are set only
        // when an action bar exists.
        if (actionBar != null) {
            actionBar.setTitle("Jobs Details");
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.listtoolbarbackbuttonlogo);
        }


        // SetValues reads the row at StaticData.MyPosition at once, so the caller must have filled
        // the list and set a valid index before starting this screen.
        SetValues();

        // Opens FullImageView with the current job's image value under the key "img"; the row is
        // read at click time, so it follows any swipes made since onCreate.
        Zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(JobsDetailsActivityPage.this, FullImageView.class);
                myIntent.putExtra("img", StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(StaticData.MyPosition).getImage());
                JobsDetailsActivityPage.this.startActivity(myIntent);

            }
        });

        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares a fixed subject and text through the system chooser; nothing from the job
                // on screen is included in the message.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                String shareBodyText = "Visit this app on play store  https://play.google.com/store/apps/details?id=com.example.careerapp";
                String shareBody = "Consultants App";

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(sharingIntent, "Share using"));

            }
        });

        Fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current row is copied field by field into a new JobData. The "" + prefixes
                // store null fields as the text "null". Every tap calls addFavourite again, and
                // nothing here checks whether the job is already saved.
                db.addFavourite(new JobData(StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(StaticData.MyPosition).getId(), "" + StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(StaticData.MyPosition).getName(), "" + StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(StaticData.MyPosition).getImage(), "" + StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(StaticData.MyPosition).getImageURl(), "" + StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(StaticData.MyPosition).getCompanyName(), "" + StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(StaticData.MyPosition).getJobAddsCities(), "" + StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(StaticData.MyPosition).getJobPostingDated()));

                Toast.makeText(getApplicationContext(), "Successfully Added To Favourites List", Toast.LENGTH_SHORT).show();
            }
        });

        // Starts RelativeJobsActivity with no extras, so nothing about the job on screen is passed
        // to it.
        ViewAllRelativeJobs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(JobsDetailsActivityPage.this, RelativeJobsActivity.class);
                JobsDetailsActivityPage.this.startActivity(myIntent);


            }
        });

        ViewAllRelativeCitiesJobs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(JobsDetailsActivityPage.this, CitiesJobListPageActivity.class);
                // Passes row number 0 and city id "8" as fixed extras; neither value depends on
                // the job being shown.
                myIntent.putExtra("rownumberofwebservice",0);
                myIntent.putExtra("CityIDofwebservice","8");
                JobsDetailsActivityPage.this.startActivity(myIntent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Kept in the field so showPopupMenu can reach the search item later.
        this.menu = menu;

        // menu_main must hold an item with id search whose action view is a SearchView; otherwise
        // findItem returns null or the cast fails.
        searchView = (SearchView) menu.findItem(R.id.search).
                getActionView();
        searchView.setQueryHint("Search By Name");
        // Shown as an open field instead of an icon, and kept from taking focus so it does not
        // grab input when the screen opens.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only clears focus; the query text is not used here, and returning
                // true marks the submit as handled.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView's default handling.
                return false;
            }
        });
        return true;
    }

    /**
     * Must run after onCreateOptionsMenu, because the popup is anchored on searchView and its
     * listener uses the menu field; both are null before the menu exists.
     */
    public void showPopupMenu() {
        final PopupMenu menu = new PopupMenu(this, searchView);
        final MenuInflater inflater = menu.getMenuInflater();
        inflater.inflate(R.menu.menu_popup, menu.getMenu());
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Every popup item leads to the same place: the search action view is collapsed
                // and AdvanceSearch starts; the item id is not checked.
                JobsDetailsActivityPage.this.menu.findItem(R.id.search).collapseActionView();

                Intent i = new Intent(JobsDetailsActivityPage.this, AdvanceSearch.class);
                JobsDetailsActivityPage.this.startActivity(i);

                // Returning false reports the click as not consumed.
                return false;
            }
        });


        menu.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Search opens the advanced-search popup; the home arrow leaves the screen. All ids, these
        // two included, still reach super, and its result is returned.
        switch (id) {
            case R.id.search:
                showPopupMenu();
                break;
            case android.R.id.home:
                // The normal back handling runs first and finish is then called as well.
                onBackPressed();
                finish();
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the name, posting date and company views from the row at StaticData.MyPosition and
     * starts the image load; every value is read fresh from the shared list, so the index must be
     * in range on each call.
     */
    public void SetValues() {

        jobdetailsName.setText(StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(StaticData.MyPosition).getName());
        jobdetailsDate.setText(StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(StaticData.MyPosition).getJobPostingDated());
        // An empty company name shows a fixed placeholder message instead; getCompanyName must not
        // return null here, since equals is called on its result.
        if(!StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(StaticData.MyPosition).getCompanyName().equals("")) {
            jobdetailsCompanyname.setText(StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(StaticData.MyPosition).getCompanyName());
        }else{
            jobdetailsCompanyname.setText("Campany Name Mention in Image");
        }

        // Spaces in the image address become %20 so the URL can be loaded; for example "a b.jpg"
        // becomes "a%20b.jpg". The "" + turns a null value into the text "null".
        String encodedURL = ("" + StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(StaticData.MyPosition).getImage()).replaceAll(" ", "%20");

        // Picasso loads the image off the main thread and reports through this callback; both
        // outcomes hide the progress layout and show the image view, so the spinner never stays up
        // after a load ends.
        Picasso.with(getApplicationContext()).load(encodedURL).into(jobdetailsImage, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

                jobsdetailProgressbar.setVisibility(View.GONE);
                jobdetailsImage.setVisibility(View.VISIBLE);

            }

            @Override
            public void onError() {

                jobsdetailProgressbar.setVisibility(View.GONE);
                jobdetailsImage.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Turns a recorded swipe into a move: RL moves forward one row and LR moves back one; a plain
     * click with no swipe does nothing.
     */
    @Override
    public void onClick(View view) {

        if (onSwipeTouchListener.swipeDetected()) {

            if (onSwipeTouchListener.getAction() == OnSwipeTouchListener.Action.RL) {

                // Example: with 10 rows and MyPosition 9, the increment gives 10, which is not
                // below 10, so the else branch sets it back to 9 and asks for the next page. If
                // that page adds 10 rows, the next swipe gives 10 < 20 and shows the eleventh job.
                StaticData.MyPosition++;
                if (StaticData.MyPosition < StaticData.ListUsedInJobsDetailsActivityPageForShowData.size()) {
                    linearLayout.startAnimation(nextAnim);
                    SetValues();
                } else {

                    // Past the end of the list: load the next page for the screen that opened this one
                    StaticData.MyPosition = StaticData.ListUsedInJobsDetailsActivityPageForShowData.size() - 1;
                    // The value in StaticData.PositionTOFindOutWhoCallJobsDetailsActivityPage
                    // picks the loader: 1 latest jobs, 2 by category, 3 by newspaper, 4 by city.
                    // Each case raises its row counter before loading so the request asks for the
                    // next page, and any other value loads nothing.
                    switch (StaticData.PositionTOFindOutWhoCallJobsDetailsActivityPage) {
                        case 1:
                            StaticData.count++;
                            loadLatestPage();
                            break;
                        case 2:
                            StaticData.typesrownumberofwebservice++;
                            loadTypesPage();
                            break;
                        case 3:
                            StaticData.Paperrownumberofwebservice++;
                            loadPaperPage();
                            break;
                        case 4:
                            StaticData.Cityrownumberofwebservices++;
                            loadCitiesPage();
                            break;


                    }
                }

            } else if (onSwipeTouchListener.getAction() == OnSwipeTouchListener.Action.LR) {

                // Example: at MyPosition 0 the decrement gives -1, so a toast is shown and the
                // index goes back to 0.
                StaticData.MyPosition--;
                if (StaticData.MyPosition >= 0) {
                    linearLayout.startAnimation(previousAnim);
                } else {

                    Toast.makeText(getApplicationContext(), "Data Not Fount ", Toast.LENGTH_SHORT).show();
                    StaticData.MyPosition = 0;

                }
                // Runs in both branches, so at the first row the same job is redrawn without an
                // animation.
                SetValues();
            }

        }

    }

    /**
     * Fetches the page of latest jobs at StaticData.count, appends it to StaticData.latestList and
     * refills the shown list from every page loaded so far; onClick has already raised count
     * before calling it.
     */
    public void loadLatestPage() {



        progressBar = new ProgressDialog(this);
        progressBar.setMessage("Loading....");
        // Not cancelable, so the back key cannot close the dialog; it stays up until one of the
        // callbacks dismisses it.
        progressBar.setCancelable(false);
        progressBar.show();

        RequestParams params = new RequestParams();

        // RowNumber is the only filter for this service, so the page depends on StaticData.count
        // alone.
        params.put("RowNumber", StaticData.count);


        // Make RESTful webservice call using AsyncHttpClient object
        AsyncHttpClient client = new AsyncHttpClient();
        // AsyncHttpClient sends the params as a GET query and returns at once; the result arrives
        // later in one of the two callbacks below.
        client.get("http://jobs-api.example/API/Jobs/JobsFunctions.asmx/WSForGetLatestJobs", params,
                new TextHttpResponseHandler() {
                    // When the response returned by REST has Http
                    // response code '200'
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // Hide Progress Dialog
                        if (progressBar != null)
                            progressBar.dismiss();

                        Gson gson = new Gson();
                        // The parsed response replaces any earlier one in StaticData.job.
                        StaticData.job = gson.fromJson(responseString, WebData.class);



                        // An empty jobs list means no more rows; the else branch lowers count so
                        // the same row number is asked for on the next try.
                        if (!StaticData.job.jobs.isEmpty()) {

                            StaticData.latestList.addAll(StaticData.job.jobs);


                            // Clearing and refilling from the whole accumulated list, not just
                            // appending the page, keeps the shown list equal to latestList, so
                            // indexes into earlier pages still point at the same jobs. The screen
                            // is not redrawn here; the new rows appear on the next forward swipe.
                            StaticData.ListUsedInJobsDetailsActivityPageForShowData.clear();
                            StaticData.ListUsedInJobsDetailsActivityPageForShowData.addAll(StaticData.latestList);

                        } else {
                            Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                            StaticData.count--;


                        }

                    }

                    // When the response returned by REST has Http
                    // response code other than '200'
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable error) {
                        // Hide Progress Dialog
                        if (progressBar != null)
                            progressBar.dismiss();
                        // The page was not loaded, so the next swipe past the end asks for it again.
                        StaticData.count--;
                        // When Http response code is '404'
                        if (statusCode == 404) {
                            Toast.makeText(getApplicationContext(),
                                    "Requested resource not found",
                                    Toast.LENGTH_LONG).show();
                        }
                        // When Http response code is '500'
                        else if (statusCode == 500) {
                            // The Throwable's text is appended to the message.
                            Toast.makeText(getApplicationContext(),
                                    "Something went wrong at server end   " + error,
                                    Toast.LENGTH_LONG).show();
                        }
                        // When Http response code other than 404, 500
                        else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }


    /**
     * Same flow as loadLatestPage for jobs filtered by StaticData.CategoryIDofwebservice, paging
     * with typesrownumberofwebservice and collecting the pages in MyTypesList.
     */
    public void loadTypesPage() {



        progressBar = new ProgressDialog(this);
        progressBar.setMessage("Loading....");
        progressBar.setCancelable(false);
        progressBar.show();

        RequestParams params = new RequestParams();

        params.put("RowNumber", StaticData.typesrownumberofwebservice);
        // The category id is sent with every page, so all pages of one run share the same filter.
        params.put("CategoryID", StaticData.CategoryIDofwebservice);


        // Make RESTful webservice call using AsyncHttpClient object
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://jobs-api.example/API/Jobs/JobsFunctions.asmx/WSForGetJobsByCategory", params,
                new TextHttpResponseHandler() {
                    // When the response returned by REST has Http
                    // response code '200'
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // Hide Progress Dialog
                        if (progressBar != null)
                            progressBar.dismiss();

                        Gson gson = new Gson();
                        StaticData.job = gson.fromJson(responseString, WebData.class);

                        // An empty jobs list shows a toast and leaves the shown list as it was.
                        if (!StaticData.job.jobs.isEmpty()) {

                            StaticData.MyTypesList.addAll(StaticData.job.jobs);

                            StaticData.ListUsedInJobsDetailsActivityPageForShowData.clear();
                            // Rebuilt from all category pages so far, keeping earlier indexes
                            // valid; the new rows are reached by the next forward swipe.
                            StaticData.ListUsedInJobsDetailsActivityPageForShowData.addAll(StaticData.MyTypesList);

                        } else {
                            Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();


                        }

                    }

                    // When the response returned by REST has Http
                    // response code other than '200'
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable error) {
                        // Hide Progress Dialog
                        if (progressBar != null)
                            progressBar.dismiss();
                        // The page was not loaded, so the next swipe past the end asks for it again.
                        StaticData.typesrownumberofwebservice--;
                        // When Http response code is '404'
                        if (statusCode == 404) {
                            Toast.makeText(getApplicationContext(),
                                    "Requested resource not found",
                                    Toast.LENGTH_LONG).show();
                        }
                        // When Http response code is '500'
                        else if (statusCode == 500) {
                            Toast.makeText(getApplicationContext(),
                                    "Something went wrong at server end   " + error,
                                    Toast.LENGTH_LONG).show();
                        }
                        // When Http response code other than 404, 500
                        else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Same flow as loadLatestPage for jobs filtered by StaticData.NewsPaperIDofwebservice, paging
     * with Paperrownumberofwebservice and collecting the pages in MyPaperList.
     */
    public void loadPaperPage() {



        progressBar = new ProgressDialog(this);
        progressBar.setMessage("Loading....");
        progressBar.setCancelable(false);
        progressBar.show();

        RequestParams params = new RequestParams();

        params.put("RowNumber", StaticData.Paperrownumberofwebservice);
        params.put("NewsPaperID", StaticData.NewsPaperIDofwebservice);



        // Make RESTful webservice call using AsyncHttpClient object
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://jobs-api.example/API/Jobs/JobsFunctions.asmx/WSForGetJobsByNewsPapers", params,
                new TextHttpResponseHandler() {
                    // When the response returned by REST has Http
                    // response code '200'
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // Hide Progress Dialog
                        if (progressBar != null)
                            progressBar.dismiss();

                        Gson gson = new Gson();
                        StaticData.job = gson.fromJson(responseString, WebData.class);

                        // An empty jobs list shows a toast and leaves the shown list as it was.
                        if (!StaticData.job.jobs.isEmpty()) {

                            StaticData.MyPaperList.addAll(StaticData.job.jobs);

                            StaticData.ListUsedInJobsDetailsActivityPageForShowData.clear();
                            // Rebuilt from all newspaper pages so far, keeping earlier indexes
                            // valid; the new rows are reached by the next forward swipe.
                            StaticData.ListUsedInJobsDetailsActivityPageForShowData.addAll(StaticData.MyPaperList);

                        } else {
                            Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();


                        }

                    }

                    // When the response returned by REST has Http
                    // response code other than '200'
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable error) {
                        // Hide Progress Dialog
                        if (progressBar != null)
                            progressBar.dismiss();
                        // The page was not loaded, so the next swipe past the end asks for it again.
                        StaticData.Paperrownumberofwebservice--;
                        // When Http response code is '404'
                        if (statusCode == 404) {
                            Toast.makeText(getApplicationContext(),
                                    "Requested resource not found",
                                    Toast.LENGTH_LONG).show();
                        }
                        // When Http response code is '500'
                        else if (statusCode == 500) {
                            Toast.makeText(getApplicationContext(),
                                    "Something went wrong at server end   " + error,
                                    Toast.LENGTH_LONG).show();
                        }
                        // When Http response code other than 404, 500
                        else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Same request flow as the other loaders for jobs filtered by StaticData.CityIDofwebservices,
     * paging with Cityrownumberofwebservices; the response here is read through its CategoryJobs
     * and CityJobs lists rather than jobs.
     */
    public void loadCitiesPage() {



        progressBar = new ProgressDialog(this);
        progressBar.setMessage("Loading....");
        progressBar.setCancelable(false);
        progressBar.show();

        RequestParams params = new RequestParams();

        params.put("RowNumber", StaticData.Cityrownumberofwebservices);
        params.put("CityID", StaticData.CityIDofwebservices);



        // Make RESTful webservice call using AsyncHttpClient object
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://jobs-api.example/API/Jobs/JobsFunctions.asmx/WSForGetJobsByCity", params,
                new TextHttpResponseHandler() {
                    // When the response returned by REST has Http
                    // response code '200'
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // Hide Progress Dialog
                        if (progressBar != null)
                            progressBar.dismiss();

                        Gson gson = new Gson();
                        // The parsed response replaces any earlier one in StaticData.job.
                        StaticData.job = gson.fromJson(responseString, WebData.class);

                        // CategoryJobs and CityJobs are checked one after the other, so a response
                        // with both lists empty shows two "Data Not Found" toasts.
                        if (!StaticData.job.CategoryJobs.isEmpty()) {

                            StaticData.categoryJobs.addAll(StaticData.job.CategoryJobs);

                            StaticData.ListUsedInJobsDetailsActivityPageForShowData.clear();
                            StaticData.ListUsedInJobsDetailsActivityPageForShowData.addAll(StaticData.MyCitiesList);

                        } else {
                            Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();


                        }
                        if (!StaticData.job.CityJobs.isEmpty()) {

                            StaticData.cityJobs.addAll(StaticData.job.CityJobs);
                            // The city's page also joins MyCitiesList, which the show list is
                            // rebuilt from.
                            StaticData.MyCitiesList.addAll(StaticData.job.CityJobs);

                            // Rebuilt after MyCitiesList has grown, so the new city rows are
                            // reachable by the next forward swipe past the old last index.
                            StaticData.ListUsedInJobsDetailsActivityPageForShowData.clear();
                            StaticData.ListUsedInJobsDetailsActivityPageForShowData.addAll(StaticData.MyCitiesList);

                        } else {
                            Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();


                        }

                    }

                    // When the response returned by REST has Http
                    // response code other than '200'
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable error) {
                        // Hide Progress Dialog
                        if (progressBar != null)
                            progressBar.dismiss();
                        // The page was not loaded, so the next swipe past the end asks for it again.
                        StaticData.Cityrownumberofwebservices--;
                        // When Http response code is '404'
                        if (statusCode == 404) {
                            Toast.makeText(getApplicationContext(),
                                    "Requested resource not found",
                                    Toast.LENGTH_LONG).show();
                        }
                        // When Http response code is '500'
                        else if (statusCode == 500) {
                            Toast.makeText(getApplicationContext(),
                                    "Something went wrong at server end   " + error,
                                    Toast.LENGTH_LONG).show();
                        }
                        // When Http response code other than 404, 500
                        else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
