/*
 * Robolectric tests of the swipe-driven details page and the screens it links to: related jobs, a
 * city's jobs, the favourites pager and the image viewers. The details page shows the job at
 * StaticData.MyPosition in StaticData.ListUsedInJobsDetailsActivityPageForShowData. A list
 * activity fills that list before the page is launched, so the tests set both static values
 * instead of passing extras. Swipes are synthetic touch sequences: right to left moves to the next
 * job, left to right moves back, and a swipe past the last loaded job asks the service for another
 * page. Favourites are seeded through DatabaseHandler and read back from it.
 */
package com.evreren.travelindustryjobs;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evreren.travelindustryjobs.Activities.AdvanceSearch;
import com.evreren.travelindustryjobs.Activities.CitiesJobListPageActivity;
import com.evreren.travelindustryjobs.Activities.FullImageView;
import com.evreren.travelindustryjobs.Activities.JobDetailForRelevent;
import com.evreren.travelindustryjobs.Activities.JobdetailsForFavouritesListActivity;
import com.evreren.travelindustryjobs.Activities.JobsDetailsActivityPage;
import com.evreren.travelindustryjobs.Activities.RelativeJobsActivity;
import com.evreren.travelindustryjobs.Activities.TypeJobsListPageActivity;
import com.evreren.travelindustryjobs.Activities.full;
import com.evreren.travelindustryjobs.Activities.full2;
import com.evreren.travelindustryjobs.DataStructures.JobData;
import com.evreren.travelindustryjobs.DataStructures.StaticData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jobsportal.JobsPortalStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SwipeDetailsTest extends AppTest {
    /** Loads the category list (all categories), then opens the swipe details page at a position. */
    static JobsDetailsActivityPage openSwipeDetails(int position) {
        // The category list activity fills the shared list with its first ten jobs; the returned
        // controller is not kept.
        launch(TypeJobsListPageActivity.class);
        waitFor(() -> StaticData.ListUsedInJobsDetailsActivityPageForShowData.size() == 10);
        // Set before the launch, because the page opens on the job at MyPosition: position 1 shows
        // Airline Ticketing Officer.
        StaticData.MyPosition = position;
        return launch(JobsDetailsActivityPage.class).get();
    }

    /**
     * Sends down, move and up events 50 ms apart at almost the same height, so the gesture is
     * horizontal; from 280 to 40 goes right to left.
     */
    static void swipe(JobsDetailsActivityPage page, float fromX, float toX) {
        View view = page.findViewById(R.id.jobsdetailslinearlayoutinsidelinearlayout);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 42, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 44, 0));
        waitFor(() -> true);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void swipesMoveThroughTheListAndItsLinksOpenTheirScreens() {
        JobsDetailsActivityPage page = openSwipeDetails(1);
        assertEquals("Airline Ticketing Officer", text(page, R.id.jobdetailsName));
        // A right-to-left swipe moves from position 1 to 2.
        swipe(page, 280, 40);
        assertEquals(2, StaticData.MyPosition);
        assertEquals("Tour Guide for Northern Areas travel", text(page, R.id.jobdetailsName));
        // Two left-to-right swipes go back from position 2 to 0, the first job.
        swipe(page, 40, 280);
        swipe(page, 40, 280);
        assertEquals("Travel Consultant", text(page, R.id.jobdetailsName));
        // One more at position 0 only shows a toast and keeps MyPosition at 0.
        swipe(page, 40, 280);
        assertEquals("Data Not Fount ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StaticData.MyPosition);

        // The heart stores the job being shown, Travel Consultant.
        page.findViewById(R.id.jobdetailpageserachFav).performClick();
        assertEquals("Travel Consultant", new DatabaseHandler(page).getAllFavourites().get(0).getName());
        page.findViewById(R.id.jobdetailpageserachShare).performClick();
        // The share tap starts a chooser that carries the text in an Intent under EXTRA_INTENT.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Visit this app on play store"));
        page.findViewById(R.id.jobdetailpageserachZoom).performClick();
        Intent zoom = shadowOf(page).getNextStartedActivity();
        assertEquals(FullImageView.class.getName(), zoom.getComponent().getClassName());
        assertEquals("http://www.jobsportal.example/images/advert1.png", zoom.getStringExtra("img"));
        page.findViewById(R.id.JobDetailsviewallrelativejob).performClick();
        assertEquals(RelativeJobsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The search item opens a popup whose first item leads to advanced search; its click
        // listener is called directly.
        shadowOf(page).clickMenuItem(R.id.search);
        MenuItem advanced = ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0);
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(advanced);
        assertEquals(AdvanceSearch.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // the relative cities link lists the jobs of city 8
        page.findViewById(R.id.jobsdetailsRelativeCitiesJobs).performClick();
        Intent city = shadowOf(page).getNextStartedActivity();
        assertEquals(CitiesJobListPageActivity.class.getName(), city.getComponent().getClassName());
        // Cleared so that only the launched activity's own load can satisfy the wait below.
        StaticData.MyCitiesList.clear();
        launch(CitiesJobListPageActivity.class, city);
        waitFor(() -> !StaticData.MyCitiesList.isEmpty());
        // The list is for city 8, and every job in it names Lahore among its cities.
        assertEquals("8", StaticData.CityIDofwebservices);
        for (JobData job : StaticData.MyCitiesList) {
            assertTrue(job.getJobAddsCities(), job.getJobAddsCities().contains("Lahore"));
        }
    }

    @Test
    public void aSwipePastTheLastJobLoadsTheNextPageOfTheList() throws Exception {
        // Position 9 is the last of the ten jobs loaded.
        JobsDetailsActivityPage page = openSwipeDetails(9);
        // a page that failed to load is asked for again by the next swipe
        stub.stop();
        try {
            swipe(page, 280, 40);
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Unexpected Error"));
        } finally {
            stub = new JobsPortalStub().start();
        }
        // The failed request leaves the page counter at 0, so the next swipe asks for the same
        // page again.
        assertEquals(0, StaticData.typesrownumberofwebservice);
        swipe(page, 280, 40);
        // That swipe appends the next ten jobs and raises the counter to 1, while the position
        // stays at 9.
        waitFor(() -> StaticData.ListUsedInJobsDetailsActivityPageForShowData.size() == 20);
        assertEquals(1, StaticData.typesrownumberofwebservice);
        assertEquals(9, StaticData.MyPosition);
        // The next swipe moves to index 10, which matches MyTypesList, so the shared list and
        // MyTypesList line up.
        swipe(page, 280, 40);
        assertEquals(StaticData.MyTypesList.get(10).getName(), text(page, R.id.jobdetailsName));

        // and the next page of a city list, all cities here
        launch(CitiesJobListPageActivity.class);
        // Waiting for size 10 relies on the city list replacing the twenty category jobs in the
        // shared list.
        waitFor(() -> StaticData.ListUsedInJobsDetailsActivityPageForShowData.size() == 10);
        StaticData.MyPosition = 9;
        JobsDetailsActivityPage city = launch(JobsDetailsActivityPage.class).get();
        swipe(city, 280, 40);
        waitFor(() -> StaticData.ListUsedInJobsDetailsActivityPageForShowData.size() == 20);
        swipe(city, 280, 40);
        assertEquals(StaticData.MyCitiesList.get(10).getName(), text(city, R.id.jobdetailsName));
    }

    @Test
    public void relativeJobsListTheCategorysJobsAndOpenThem() {
        JobsDetailsActivityPage page = openSwipeDetails(1);
        page.findViewById(R.id.JobDetailsviewallrelativejob).performClick();
        RelativeJobsActivity relative = launch(RelativeJobsActivity.class, shadowOf(page).getNextStartedActivity()).get();
        waitFor(() -> ((ListView) relative.findViewById(R.id.JobslistListView)).getAdapter() != null);
        // Five related jobs, each in category 43.
        assertEquals(5, StaticData.ShowDatainRelavent.size());
        for (JobData job : StaticData.ShowDatainRelavent) {
            assertEquals("43", job.getJobCategory());
        }
        ListView list = relative.findViewById(R.id.JobslistListView);
        // performItemClick at position 1 opens the second related job.
        list.performItemClick(null, 1, 1);
        JobDetailForRelevent details = launch(JobDetailForRelevent.class, shadowOf(relative).getNextStartedActivity()).get();
        assertEquals("Cabin Crew for travel routes", text(details, R.id.jobdetailsName));
        assertEquals("14 Dec 2026", text(details, R.id.jobdetailsDate));
        assertEquals("Not Mention", text(details, R.id.jobdetailsCompanyName));
        details.findViewById(R.id.jobdetailpageserachFavs).performClick();
        // The heart on this page stores the job shown, id 105.
        assertEquals(105, new DatabaseHandler(details).getAllFavourites().get(0).getId());

        details.findViewById(R.id.jobdetailpageserachZoom).performClick();
        // The zoom starts the full viewer, and its download saves advert1.png to Pictures.
        full image = launch(full.class, shadowOf(details).getNextStartedActivity()).get();
        image.findViewById(R.id.download).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Image saved"));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "advert1.png").exists());
    }

    @Test
    public void theFavouritesPagerPagesThroughTheFavourites() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        launch(TypeJobsListPageActivity.class);
        // Waits on MyTypesList, then makes favourites of its jobs 2, 3 and 5.
        waitFor(() -> StaticData.MyTypesList.size() == 10);
        db.addFavourite(StaticData.MyTypesList.get(2));
        db.addFavourite(StaticData.MyTypesList.get(3));
        db.addFavourite(StaticData.MyTypesList.get(5));
        // MyFavList and MyPosition are set before the launch; position 1 is the second favourite,
        // taken from job 3.
        StaticData.MyFavList = db.getAllFavourites();
        StaticData.MyPosition = 1;
        JobdetailsForFavouritesListActivity pager = launch(JobdetailsForFavouritesListActivity.class).get();
        ViewPager viewPager = pager.findViewById(R.id.ShowdDetalisofJobPager);
        assertEquals(3, viewPager.getAdapter().getCount());
        assertEquals("Hotel Front Desk Manager, travel lounge", name(viewPager));
        // Page 2 is the third favourite, taken from job 5.
        viewPager.setCurrentItem(2);
        waitFor(() -> true);
        assertEquals("Travel Sales Executive", name(viewPager));

        // Zoom on a favourites page starts full2, whose download reports failure for this image.
        current(viewPager).getView().findViewById(R.id.jobdetailpageserachZoom).performClick();
        Intent zoom = shadowOf(pager).getNextStartedActivity();
        assertEquals(full2.class.getName(), zoom.getComponent().getClassName());
        full2 image = launch(full2.class, zoom).get();
        image.findViewById(R.id.download).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image download failed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * instantiateItem hands back the fragment already held for the current position, so its view
     * is the page on screen.
     */
    static Fragment current(ViewPager pager) {
        return (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
    }

    static String name(ViewPager pager) {
        return ((TextView) current(pager).getView().findViewById(R.id.jobdetailsName)).getText().toString();
    }
}
