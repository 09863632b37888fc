/*
 * Robolectric tests of the main screen: its tabs and menu, the Latest list rows, paging on scroll,
 * empty and failed loads, a dialog hidden behind the header, and the city filter on the Cities
 * tab. startMain, row and citiesTab are shared with the other test classes. The app fills the
 * shared StaticData lists and fields as pages load, so the tests wait on those values and assert
 * on them instead of polling views.
 */
package com.evreren.travelindustryjobs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evreren.travelindustryjobs.Activities.AdvanceSearch;
import com.evreren.travelindustryjobs.Activities.LatestActivityPage;
import com.evreren.travelindustryjobs.Activities.Settings_Activity;
import com.evreren.travelindustryjobs.DataStructures.City;
import com.evreren.travelindustryjobs.DataStructures.JobData;
import com.evreren.travelindustryjobs.DataStructures.StaticData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jobsportal.JobsPortalStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LatestActivityPageTest extends AppTest {
    /**
     * Waits for both the job list and the city list, so callers can use either one straight away.
     */
    static LatestActivityPage startMain() {
        LatestActivityPage activity = launch(LatestActivityPage.class).get();
        waitFor(() -> !StaticData.latestList.isEmpty() && !StaticData.CityList.isEmpty());
        return activity;
    }

    /**
     * Adds one to the index because adapter position 0 is the list header, so index -1 returns the
     * header. With no convertView, each call inflates a fresh row built from the current state,
     * such as TempList.
     */
    static View row(LatestActivityPage activity, int index) {
        ListView list = activity.findViewById(R.id.LatestListView);
        return list.getAdapter().getView(index + 1, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTabsAndMenuOpensAdvancedSearchAndSettings() {
        LatestActivityPage activity = startMain();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Four tabs with no filter saved; SettingsTest expects three once a ticked filter is
        // saved.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Cities", tabs.getTabAt(2).getText());
        shadowOf(activity).clickMenuItem(R.id.advanceSearch);
        assertEquals(AdvanceSearch.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.settings);
        assertEquals(Settings_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void latestRowsShowTheJobAndViewedJobsInNormalType() {
        LatestActivityPage activity = startMain();
        // The first page holds ten jobs.
        assertEquals(10, StaticData.latestList.size());
        View first = row(activity, 0);
        assertEquals("Travel Consultant", text(first, R.id.CustomAdoptorJobName));
        assertEquals("16 Dec 2026 - Lahore", text(first, R.id.CustomAdoptorJobDate));
        // The vacancy badge puts the count and the word Jobs on separate lines.
        assertEquals("3\nJobs", text(first, R.id.vocancies));
        assertEquals(View.VISIBLE, first.findViewById(R.id.commentsCount).getVisibility());
        // Bold marks a job that has not been viewed yet.
        assertTrue(isBold(first.findViewById(R.id.CustomAdoptorJobName)));
        View second = row(activity, 1);
        assertEquals("15 Dec 2026 - Multiple Cities", text(second, R.id.CustomAdoptorJobDate));
        assertEquals(View.GONE, second.findViewById(R.id.commentsCount).getVisibility());
        // a department without a logo shows the nologo placeholder
        View noLogo = row(activity, 5);
        assertEquals(R.drawable.nologo, shadowOf(((ImageView) noLogo.findViewById(R.id.deparmentlogo)).getDrawable()).getCreatedFromResId());

        // A JobData holding only the id 101 in TempList is enough to mark row 0 as viewed.
        JobData viewed = new JobData();
        viewed.setId(101);
        StaticData.TempList.add(viewed);
        assertFalse(isBold(row(activity, 0).findViewById(R.id.CustomAdoptorJobName)));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        LatestActivityPage activity = startMain();
        // Reaching the end requests the next page: count becomes 1 and ten more jobs are appended,
        // taking the list from 10 to 20.
        scrollToEnd(activity.findViewById(R.id.LatestListView));
        waitFor(() -> StaticData.latestList.size() > 10);
        assertEquals(1, StaticData.count);
        assertEquals(20, StaticData.latestList.size());
        assertEquals("Airport Travel Representative", StaticData.latestList.get(19).getName());
    }

    @Test
    public void anEmptyPageSaysDataNotFound() {
        // Writes the default preferences file, named after the package plus _preferences, with the
        // filter ticked and a city id for which the service returns no jobs.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0)
                .edit().putBoolean("Check", true).putString("cityId", "99").commit();
        launch(LatestActivityPage.class);
        // String.valueOf turns a missing toast into "null", so the check can run before any toast
        // exists.
        waitFor(() -> "Data Not Found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(StaticData.latestList.isEmpty());
    }

    @Test
    public void aFailedFirstPageShowsRetryAndRetryLoadsIt() throws Exception {
        // Stopping the stub makes the first page request fail.
        stub.stop();
        LatestActivityPage activity;
        try {
            activity = launch(LatestActivityPage.class).get();
            Button retry = activity.findViewById(R.id.errorbutton);
            waitFor(() -> retry.getVisibility() == View.VISIBLE);
        } finally {
            // Restarted in finally so that the retry below and later tests have the service, even
            // if the wait throws.
            stub = new JobsPortalStub().start();
        }
        // The retry loads the ten jobs and hides the button again.
        activity.findViewById(R.id.errorbutton).performClick();
        waitFor(() -> StaticData.latestList.size() == 10);
        assertEquals(View.GONE, activity.findViewById(R.id.errorbutton).getVisibility());
    }

    @Test
    public void theHeadersEleventhTapShowsTheDeveloperDialog() {
        LatestActivityPage activity = startMain();
        View headerText = row(activity, -1).findViewById(R.id.mainTv);
        // Ten taps must show nothing; the eleventh shows the dialog.
        for (int i = 0; i < 10; i++) {
            headerText.performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        headerText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aCityChosenOnTheCitiesTabRestartsWithItsJobsOnly() {
        LatestActivityPage activity = startMain();
        ListView cities = citiesTab(activity);
        assertEquals("Lahore", ((City) cities.getAdapter().getItem(0)).getName());

        // No changes nothing
        touch(shownRow(cities, 1), 50);
        // Answering No leaves cityId at -1 and the activity running.
        clickFilterButton(activity, R.id.noBt);
        assertEquals("-1", StaticData.cityId);
        assertFalse(activity.isFinishing());

        // Yes on Lahore, city row 0, finishes the activity and starts a new main screen, which the
        // test launches from the captured intent.
        touch(shownRow(cities, 0), 50);
        clickFilterButton(activity, R.id.yesBt);
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        StaticData.CityList.clear();
        LatestActivityPage restarted = launch(LatestActivityPage.class, restart).get();
        waitFor(() -> !StaticData.latestList.isEmpty());
        assertEquals("8", StaticData.cityId);
        for (JobData job : StaticData.latestList) {
            // Wrapping the comma list in commas lets ",8," match only the whole id 8, so a list
            // such as "18,80" does not pass.
            assertTrue(job.getCityID(), ("," + job.getCityID() + ",").contains(",8,"));
        }
        assertEquals(9, StaticData.latestList.size());
        // A city picked here keeps all four tabs.
        assertEquals(4, ((TabLayout) restarted.findViewById(R.id.tabLayout)).getTabCount());

        // No, or Back on the question, on another city, then a new start: the city applied with Yes stays
        touch(shownRow(citiesTab(restarted), 1), 50);
        clickFilterButton(restarted, R.id.noBt);
        restarted.finish();
        // A plain new start still has city 8, so the city applied with Yes is kept across starts.
        LatestActivityPage again = launch(LatestActivityPage.class).get();
        assertEquals("8", StaticData.cityId);
        touch(shownRow(citiesTab(again), 1), 50);
        waitFor(() -> again.getFragmentManager().findFragmentByTag("filter") != null);
        Dialog question = ((DialogFragment) again.getFragmentManager().findFragmentByTag("filter")).getDialog();
        // Back is sent to the dialog as key down followed by key up, which closes the question
        // without an answer.
        question.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        question.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> !question.isShowing());
        again.finish();
        launch(LatestActivityPage.class);
        assertEquals("8", StaticData.cityId);
    }

    /**
     * Switches the pager to page 2 without animation and waits until the cities list view exists.
     */
    static ListView citiesTab(LatestActivityPage activity) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2, false);
        waitFor(() -> activity.findViewById(R.id.citiesListView) != null);
        return activity.findViewById(R.id.citiesListView);
    }

    /**
     * Finds the filter question by its tag in the framework fragment manager, then clicks one of
     * its buttons by view id.
     */
    static void clickFilterButton(LatestActivityPage activity, int id) {
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("filter") != null);
        DialogFragment filter = (DialogFragment) activity.getFragmentManager().findFragmentByTag("filter");
        filter.getView().findViewById(id).performClick();
        waitFor(() -> true);
    }
}
