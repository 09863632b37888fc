/*
 * Tests the departments tab, the second page of the main screen's pager. It shows a grid of
 * departments, and a tap opens JobsListing_Activity with that department's jobs. The tests also
 * check grid paging that stops at an empty page, the name filter and its reset, and the error text
 * when the service is down. The advanced search screen is covered too: its spinners decide the
 * extras of the listing intent and its results.
 */
package com.evreren.travelindustryjobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evreren.travelindustryjobs.Activities.ActivityShowDetailsOfJob;
import com.evreren.travelindustryjobs.Activities.AdvanceSearch;
import com.evreren.travelindustryjobs.Activities.JobsListing_Activity;
import com.evreren.travelindustryjobs.Activities.LatestActivityPage;
import com.evreren.travelindustryjobs.CustomAdapters.CustomAdaptor_Deparments;
import com.evreren.travelindustryjobs.DataStructures.JobData;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.Fragments.FragmentDepartment;

import org.junit.Test;

import java.lang.reflect.Field;

import jobsportal.JobsPortalStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DepartmentsTest extends AppTest {
    /**
     * Item 1 is the departments page. The wait ends once the departments have arrived.
     */
    static LatestActivityPage openDepartmentsTab() {
        LatestActivityPage main = LatestActivityPageTest.startMain();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        waitFor(() -> !StaticData.deparmentList.isEmpty());
        return main;
    }

    /**
     * Creates and binds a new holder for the position instead of reading a shown child, so any
     * position can be checked whatever fits on screen.
     */
    static CustomAdaptor_Deparments.ViewHolder card(LatestActivityPage main, int position) {
        RecyclerView grid = main.findViewById(R.id.recyclerListView);
        CustomAdaptor_Deparments adapter = (CustomAdaptor_Deparments) grid.getAdapter();
        CustomAdaptor_Deparments.ViewHolder holder = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * The adapter's count reflects the current filter, so filter tests read it directly.
     */
    static int count(LatestActivityPage main) {
        return ((RecyclerView) main.findViewById(R.id.recyclerListView)).getAdapter().getItemCount();
    }

    @Test
    public void aDepartmentsTapListsItsJobs() {
        LatestActivityPage main = openDepartmentsTab();
        // Five departments; Globe Travel Agency is at position 1 with six jobs.
        assertEquals(5, count(main));
        CustomAdaptor_Deparments.ViewHolder globe = card(main, 1);
        assertEquals("Globe Travel Agency", globe.name.getText().toString());
        assertEquals("6 Jobs", globe.count.getText().toString());
        // the portal's bare logo folder shows the logo placeholder
        CustomAdaptor_Deparments.ViewHolder northern = card(main, 4);
        // Checks that the logo drawable was created from R.drawable.logo.
        assertEquals(R.drawable.logo, shadowOf(northern.logo.getDrawable()).getCreatedFromResId());

        // The tap opens a listing titled with the department's name, and the listing fills
        // AdvanceSearchList with that department's six jobs.
        globe.card_view.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        JobsListing_Activity listing = launch(JobsListing_Activity.class, intent).get();
        assertEquals("Globe Travel Agency", listing.getSupportActionBar().getTitle());
        waitFor(() -> StaticData.AdvanceSearchList.size() == 6);
        ListView list = listing.findViewById(R.id.JobslistListView);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Travel Consultant", ((TextView) row.findViewById(R.id.CustomAdoptorJobName)).getText().toString());
        // The date line is the date, " - ", then the city.
        assertEquals("16 Dec 2026 - Lahore", ((TextView) row.findViewById(R.id.CustomAdoptorJobDate)).getText().toString());

        // a tap opens that job's details
        list.getAdapter().getView(2, null, list).findViewById(R.id.card_view).performClick();
        // Row 2 is expected to open its full details page.
        Intent details = shadowOf(listing).getNextStartedActivity();
        assertEquals(ActivityShowDetailsOfJob.class.getName(), details.getComponent().getClassName());
        ActivityShowDetailsOfJob page = launch(ActivityShowDetailsOfJob.class, details).get();
        assertEquals("Corporate Travel Coordinator", ((TextView) JobDetailsTest.page(page).findViewById(R.id.titlesTv)).getText().toString());
    }

    @Test
    public void theGridsEndAsksForTheNextPageAndKeepsTheDepartmentsShown() throws Exception {
        LatestActivityPage main = openDepartmentsTab();
        // get() throws if no FragmentDepartment is attached, which fails the test.
        Fragment grid = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentDepartment).findFirst().get();
        // pageCount is private, so it is read through reflection.
        Field page = FragmentDepartment.class.getDeclaredField("pageCount");
        page.setAccessible(true);
        // all five fit on the screen, so the grid's end shows at once; page 2 of the service is empty
        waitFor(() -> pageOf(page, grid) == 2);
        // waitFor(() -> true) returns after one 20 ms idle, so ten calls give the looper about 200
        // ms; any further request in that time would move pageCount past 2.
        for (int i = 0; i < 10; i++) {
            waitFor(() -> true);
        }
        assertEquals(2, pageOf(page, grid));
        assertEquals(5, count(main));
    }

    /**
     * Wraps the checked exception so the lambda passed to waitFor, a BooleanSupplier, can call
     * this.
     */
    static int pageOf(Field page, Fragment grid) {
        try {
            return page.getInt(grid);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void theNameFilterKeepsTheMatchingDepartmentsAndResetShowsAll() {
        LatestActivityPage main = openDepartmentsTab();
        EditText name = main.findViewById(R.id.serchET);
        // Upper-case "TRAVEL" is expected to keep 3 of the 5, so the match ignores case.
        name.setText("TRAVEL");
        main.findViewById(R.id.search).performClick();
        assertEquals(3, count(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.filterReset).getVisibility());

        // Reset clears the field as well as showing all five again.
        main.findViewById(R.id.filterReset).performClick();
        assertEquals(5, count(main));
        assertEquals("", name.getText().toString());

        name.setText("sky");
        // The keyboard's search action also applies the filter; "sky" keeps only Skyways Airlines.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, count(main));
        assertEquals("Skyways Airlines", card(main, 0).name.getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheErrorText() throws Exception {
        // The stub is restarted in finally, so the later tests have a service.
        stub.stop();
        try {
            LatestActivityPage main = launch(LatestActivityPage.class).get();
            ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
            // The error view may not exist until the fragment's view is created, hence the null
            // check before reading it.
            waitFor(() -> main.findViewById(R.id.errortext) != null
                    && ((TextView) main.findViewById(R.id.errortext)).getText().toString().startsWith("Unexpected Error"));
        } finally {
            stub = new JobsPortalStub().start();
        }
    }

    @Test
    public void advancedSearchListsTheJobsOfTheChosenCityNewspaperAndDepartment() {
        AdvanceSearch search = launch(AdvanceSearch.class).get();
        Spinner departments = search.findViewById(R.id.AdvanceSearchSpinnerDepartments);
        // Six entries: "All Departments" plus the five departments.
        waitFor(() -> departments.getAdapter().getCount() == 6);
        assertEquals("All Departments", departments.getItemAtPosition(0));
        select(search.findViewById(R.id.AdvanceSearchSpinnerCities), "Lahore");
        select(search.findViewById(R.id.AdvanceSearchSpinnerNews), "JANG");
        select(departments, "Globe Travel Agency");
        search.findViewById(R.id.AdvanceSearchSearchButton).performClick();

        Intent intent = shadowOf(search).getNextStartedActivity();
        JobsListing_Activity listing = launch(JobsListing_Activity.class, intent).get();
        assertEquals("Advanced Search", listing.getSupportActionBar().getTitle());
        waitFor(() -> !StaticData.AdvanceSearchList.isEmpty());
        // Lahore, JANG and Globe Travel Agency give three jobs, each with "8" among its city ids.
        assertEquals(3, StaticData.AdvanceSearchList.size());
        for (JobData job : StaticData.AdvanceSearchList) {
            assertTrue(job.getName(), job.getCityID().contains("8"));
        }
        // The search results are also what JobsDataList holds.
        assertEquals(StaticData.AdvanceSearchList, StaticData.JobsDataList);

        // back to all departments, in a city of its own id
        select(departments, "All Departments");
        select(search.findViewById(R.id.AdvanceSearchSpinnerCities), "Kallar Syedan");
        // This time a real tap through the window starts the search. "All Departments" sends
        // CompanyId "-1", and Kallar Syedan sends CityID "116".
        touch(search.findViewById(R.id.AdvanceSearchSearchButton), 50);
        intent = shadowOf(search).getNextStartedActivity();
        assertEquals("-1", intent.getStringExtra("CompanyId"));
        assertEquals("116", intent.getStringExtra("CityID"));

        // The home button in the action bar finishes the screen.
        shadowOf(search).clickMenuItem(android.R.id.home);
        assertTrue(search.isFinishing());
    }

    /**
     * Matches the item's text with equals and selects the first match. An item that is missing
     * fails the test.
     */
    static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError(item + " not in the spinner");
    }
}
