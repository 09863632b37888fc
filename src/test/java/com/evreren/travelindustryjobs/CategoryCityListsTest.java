/*
 * Exercises the category and city job lists against the stub service. A screen is opened with or
 * without an id extra, the test waits for the list that the screen fills in StaticData, and then
 * it checks the rows, the screens a tap starts, paging on scrolling to the end, and the error and
 * retry views. Tests that stop the stub restart it in a finally block. That way later assertions
 * and later tests find a running service.
 */
package com.evreren.travelindustryjobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evreren.travelindustryjobs.Activities.ActivityShowDetailsOfJob;
import com.evreren.travelindustryjobs.Activities.CitiesJobListPageActivity;
import com.evreren.travelindustryjobs.Activities.JobDetailsHaveNoImageActivity;
import com.evreren.travelindustryjobs.Activities.TypeJobsListPageActivity;
import com.evreren.travelindustryjobs.DataStructures.JobData;
import com.evreren.travelindustryjobs.DataStructures.StaticData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import jobsportal.JobsPortalStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryCityListsTest extends AppTest {
    /**
     * A null extra puts nothing in the intent, which is how the tests reach the all-cities and
     * all-categories cases. launch tracks the screen, so it is destroyed after the test.
     */
    static <T extends Activity> T start(Class<T> screen, String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return launch(screen, intent).get();
    }

    /**
     * Builds a fresh row with a null convertView, so the name can be read for any position, shown
     * or not.
     */
    static String name(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.CustomAdoptorJobName)).getText().toString();
    }

    @Test
    public void categoryJobsOpenTheirDetailsOrTheNoImageScreen() {
        TypeJobsListPageActivity types = start(TypeJobsListPageActivity.class, "CategoryIDofwebservice", "7");
        // The answer arrives from another thread, so the list is read only once it has been
        // filled.
        waitFor(() -> !StaticData.MyTypesList.isEmpty());
        ListView list = types.findViewById(R.id.JobslistListView);
        assertEquals(4, list.getAdapter().getCount());
        for (JobData job : StaticData.MyTypesList) {
            assertEquals("7", job.getJobCategory());
        }

        // A 50 ms hold is a tap, not a long press. Robolectric only records the started intent, so
        // the test launches the next screen from it by hand.
        touch(shownRow(list, 0).findViewById(R.id.card_view), 50);
        Intent details = shadowOf(types).getNextStartedActivity();
        assertEquals(ActivityShowDetailsOfJob.class.getName(), details.getComponent().getClassName());
        ActivityShowDetailsOfJob page = launch(ActivityShowDetailsOfJob.class, details).get();
        assertEquals(name(list, 0), ((TextView) JobDetailsTest.page(page).findViewById(R.id.titlesTv)).getText().toString());

        // Row 1 is expected to open the screen without an image, not the full details page.
        touch(shownRow(list, 1).findViewById(R.id.card_view), 50);
        Intent noImage = shadowOf(types).getNextStartedActivity();
        assertEquals(JobDetailsHaveNoImageActivity.class.getName(), noImage.getComponent().getClassName());
        JobDetailsHaveNoImageActivity text = launch(JobDetailsHaveNoImageActivity.class, noImage).get();
        assertEquals("Reservations Agent, travel bookings", ((TextView) text.findViewById(R.id.jobdetailsName)).getText().toString());
        assertEquals("Takes room and travel bookings by phone and e-mail.", ((TextView) text.findViewById(R.id.jobDescription)).getText().toString());
        assertEquals("Contact: Hiring desk, Silk Route Hotels", ((TextView) text.findViewById(R.id.contactPerson)).getText().toString());
        assertEquals("jobs@silk.example", ((TextView) text.findViewById(R.id.contactEmail)).getText().toString());
    }

    @Test
    public void cityJobsAreTheCitysOrAllCitiesWithoutTheExtra() throws Exception {
        ActivityController<CitiesJobListPageActivity> karachi = launch(CitiesJobListPageActivity.class,
                new Intent().putExtra("CityIDofwebservice", "7"));
        waitFor(() -> !StaticData.MyCitiesList.isEmpty());
        // Six jobs for city 7. The assertion message prints the job's cities if one of them lacks
        // Karachi.
        assertEquals(6, StaticData.MyCitiesList.size());
        for (JobData job : StaticData.MyCitiesList) {
            assertTrue(job.getJobAddsCities(), job.getJobAddsCities().contains("Karachi"));
        }
        ListView list = karachi.get().findViewById(R.id.JobslistListView);
        touch(shownRow(list, 2).findViewById(R.id.card_view), 50);
        // The tap sets MyPosition so that JobsDataList at that index is the tapped job, row 2.
        assertEquals(StaticData.MyCitiesList.get(2), StaticData.JobsDataList.get(StaticData.MyPosition));
        // back from the details, the swipe details list is this city's again
        StaticData.ListUsedInJobsDetailsActivityPageForShowData.clear();
        karachi.pause().resume();
        assertEquals(StaticData.MyCitiesList, StaticData.ListUsedInJobsDetailsActivityPageForShowData);

        // Without this reset, MyCitiesList would still hold Karachi's jobs and the wait below
        // would end at once.
        resetStaticData();
        start(CitiesJobListPageActivity.class, null, null);
        waitFor(() -> !StaticData.MyCitiesList.isEmpty());
        // With no extra the screen uses "-1" as the city id, and its first page holds 10 jobs.
        assertEquals("-1", StaticData.CityIDofwebservices);
        assertEquals(10, StaticData.MyCitiesList.size());
    }

    @Test
    public void categoryPagingLoadsTheNextPageAndStepsBackAfterAnEmptyOne() throws Exception {
        TypeJobsListPageActivity types = start(TypeJobsListPageActivity.class, null, null);
        waitFor(() -> StaticData.MyTypesList.size() == 10);
        ListView list = types.findViewById(R.id.JobslistListView);
        // Each scroll to the end asks for the next page: 10, then 20, then 24 rows (10 + 10 + 4),
        // with the counter at 2 for the third page.
        scrollToEnd(list);
        waitFor(() -> StaticData.MyTypesList.size() == 20);
        scrollToEnd(list);
        waitFor(() -> StaticData.MyTypesList.size() == 24);
        assertEquals(2, StaticData.typesrownumberofwebservice);
        scrollToEnd(list);
        waitFor(() -> "Data Not Found".equals(ShadowToast.getTextOfLatestToast()));
        // The empty fourth page leaves the counter back at 2, so the next scroll asks for that
        // page again.
        assertEquals(2, StaticData.typesrownumberofwebservice);
    }

    @Test
    public void cityPagingSkipsAheadAfterAnEmptyPageAndKeepsTheRowAfterAFailure() throws Exception {
        CitiesJobListPageActivity cities = start(CitiesJobListPageActivity.class, "CityIDofwebservice", "7");
        waitFor(() -> StaticData.MyCitiesList.size() == 6);
        ListView list = cities.findViewById(R.id.JobslistListView);
        scrollToEnd(list);
        waitFor(() -> "Data Not Found".equals(ShadowToast.getTextOfLatestToast()));
        // For cities, the empty page leaves the counter at 2 instead.
        assertEquals(2, StaticData.Cityrownumberofwebservices);

        // With the stub stopped, the next page request fails. The stub is reassigned in finally
        // because stopStub stops whichever instance the field holds.
        stub.stop();
        try {
            scrollToEnd(list);
            TextView error = cities.findViewById(R.id.errortext);
            waitFor(() -> error.getText().toString().startsWith("Unexpected Error"));
        } finally {
            stub = new JobsPortalStub().start();
        }
        // The failed request keeps the counter at 3, the row it tried to load.
        assertEquals(3, StaticData.Cityrownumberofwebservices);
        assertEquals(View.VISIBLE, cities.findViewById(R.id.JobsListRealativeLayoutForRetrybutton).getVisibility());
    }

    @Test
    public void aFailedCategoryPageShowsTheErrorAndRetryLoadsIt() throws Exception {
        // Declared outside the try so the assertions after the finally block can use it.
        TypeJobsListPageActivity types;
        stub.stop();
        try {
            types = start(TypeJobsListPageActivity.class, "CategoryIDofwebservice", "43");
            TextView error = types.findViewById(R.id.errortext);
            waitFor(() -> error.getText().toString().startsWith("Unexpected Error"));
        } finally {
            stub = new JobsPortalStub().start();
        }
        assertEquals(View.VISIBLE, types.findViewById(R.id.JobsListRealativeLayoutForRetrybutton).getVisibility());
        // With the stub running again, Retry loads category 43's five jobs from the first row, 0.
        types.findViewById(R.id.errorbutton).performClick();
        waitFor(() -> StaticData.MyTypesList.size() == 5);
        assertEquals(0, StaticData.typesrownumberofwebservice);
    }
}
