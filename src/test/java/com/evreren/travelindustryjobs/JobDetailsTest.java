/*
 * Robolectric tests of the job details screens opened from the Latest and Favourites tabs, and of
 * the full-screen image viewer. Each test taps a row on the main screen, captures the intent that
 * the tap starts, and launches the target activity from it, so the details screen gets exactly the
 * extras the main screen built. Pager pages are read through the page helper. On the Latest tab a
 * bold title marks a job not yet viewed, and the first test checks that mark before and after a
 * restart. Favourites are stored through DatabaseHandler, which the tests seed and read directly.
 */
package com.evreren.travelindustryjobs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evreren.travelindustryjobs.Activities.ActivityShowDetailsOfJob;
import com.evreren.travelindustryjobs.Activities.FullImageView;
import com.evreren.travelindustryjobs.Activities.LatestActivityPage;
import com.evreren.travelindustryjobs.DataStructures.JobData;
import com.evreren.travelindustryjobs.DataStructures.StaticData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobDetailsTest extends AppTest {
    /** Taps the card of a Latest row and opens the details screen that the tap starts. */
    static ActivityShowDetailsOfJob openLatestJob(LatestActivityPage main, int index) {
        LatestActivityPageTest.row(main, index).findViewById(R.id.card_view).performClick();
        // The click only records the started intent, so the details activity is launched from that
        // intent by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityShowDetailsOfJob.class.getName(), intent.getComponent().getClassName());
        ActivityShowDetailsOfJob details = launch(ActivityShowDetailsOfJob.class, intent).get();
        waitFor(() -> true);
        return details;
    }

    /**
     * Returns the view of the fragment on the pager's current page.
     * FragmentStatePagerAdapter.instantiateItem hands back the fragment already held for that
     * position instead of building a new one, so this is the view the screen is showing.
     */
    static View page(ActivityShowDetailsOfJob details) {
        ViewPager pager = details.findViewById(R.id.ShowdDetalisofJobPager);
        Fragment fragment = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
        return fragment.getView();
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aLatestRowOpensItsDetailsAndCountsAsViewed() throws Exception {
        LatestActivityPage main = LatestActivityPageTest.startMain();
        // Index 5 becomes adapter position 6 inside LatestActivityPageTest.row, because position 0
        // is the list header.
        ActivityShowDetailsOfJob details = openLatestJob(main, 5);
        View page = page(details);
        assertEquals("Visa Processing Officer, travel section", text(page, R.id.titlesTv));
        assertEquals("13 Dec 2026", text(page, R.id.jobATv));
        assertEquals("18 Jan 2027", text(page, R.id.jobDTv));
        assertEquals("2", text(page, R.id.jobDVocan));
        assertEquals("0", text(page, R.id.commentCounterTv));
        // its department has no logo: the placeholder shows
        waitFor(() -> ((ImageView) page.findViewById(R.id.logoTv)).getDrawable() != null);
        assertEquals(R.drawable.nologo, shadowOf(((ImageView) page.findViewById(R.id.logoTv)).getDrawable()).getCreatedFromResId());

        // swiping shows the neighbouring job, whose image the service doesn't have
        ((ViewPager) details.findViewById(R.id.ShowdDetalisofJobPager)).setCurrentItem(4);
        waitFor(() -> true);
        // Pager position 4 is Latest row 4, the row that is later found marked as viewed.
        View previous = page(details);
        assertEquals("Travel Sales Executive", text(previous, R.id.titlesTv));
        // rlImage becomes visible only once the image request has finished; here it finishes with
        // the noimage placeholder.
        waitFor(() -> previous.findViewById(R.id.rlImage).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.noimage, shadowOf(((ImageView) previous.findViewById(R.id.jobLargeIv)).getDrawable()).getCreatedFromResId());

        // the opened row and the neighbour swiped to are viewed; a row never shown is not
        assertFalse(isBold(LatestActivityPageTest.row(main, 5).findViewById(R.id.CustomAdoptorJobName)));
        assertFalse(isBold(LatestActivityPageTest.row(main, 4).findViewById(R.id.CustomAdoptorJobName)));
        assertTrue(isBold(LatestActivityPageTest.row(main, 0).findViewById(R.id.CustomAdoptorJobName)));
        // viewed, also after a restart
        resetStaticData();
        LatestActivityPage restarted = LatestActivityPageTest.startMain();
        assertFalse(isBold(LatestActivityPageTest.row(restarted, 5).findViewById(R.id.CustomAdoptorJobName)));
        assertTrue(isBold(LatestActivityPageTest.row(restarted, 0).findViewById(R.id.CustomAdoptorJobName)));
    }

    @Test
    public void shareZoomAndDownloadOfTheDetailsPage() {
        // Row 0 is job 101, as the share text's link shows, and its image file name is
        // advert1.png.
        ActivityShowDetailsOfJob details = openLatestJob(LatestActivityPageTest.startMain(), 0);
        page(details).findViewById(R.id.shareIv).performClick();
        // The share tap starts a chooser, and the job text sits in the Intent carried in its
        // EXTRA_INTENT extra.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Travel Industry Jobs Travel Consultant Last Date 16 Dec 2026 Visit Link for Details http://www.jobsportal.example/jobs/101",
                share.getStringExtra(Intent.EXTRA_TEXT));
        page(details).findViewById(R.id.zoomIv).performClick();
        Intent zoom = shadowOf(details).getNextStartedActivity();
        assertEquals(FullImageView.class.getName(), zoom.getComponent().getClassName());
        assertEquals("http://www.jobsportal.example/images/advert1.png", zoom.getStringExtra("img"));
        // The download saves the image under the last segment of its URL, advert1.png, in the
        // public Pictures directory, then raises a toast starting "Image saved".
        page(details).findViewById(R.id.download).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Image saved"));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "advert1.png").exists());

        // a permission prompt that was cancelled answers with empty arrays
        Fragment fragment = SwipeDetailsTest.current(details.findViewById(R.id.ShowdDetalisofJobPager));
        // Clearing the toasts first means only a toast raised after the permission callback can
        // end the wait below.
        ShadowToast.reset();
        fragment.onRequestPermissionsResult(1, new String[0], new int[0]);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Image saved"));
    }

    @Test
    public void theHeartSavesAFavouriteThatOutlivesTheScreen() {
        // The main activity is held through its controller so it can be paused, stopped and
        // destroyed after the tap, which shows the favourite does not need the screen to stay
        // alive.
        ActivityController<LatestActivityPage> controller = launch(LatestActivityPage.class);
        // Waits only for the job list, not for the city list that startMain also waits for.
        waitFor(() -> !StaticData.latestList.isEmpty());
        // Row 2 is job 104, the favourite checked below.
        ActivityShowDetailsOfJob details = openLatestJob(controller.get(), 2);
        page(details).findViewById(R.id.heartIv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Add to favorite list?", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        controller.pause().stop().destroy();

        // A fresh DatabaseHandler reads the favourite back, and each field checked must have been
        // stored, not only the name.
        ArrayList<JobData> saved = new DatabaseHandler(RuntimeEnvironment.getApplication()).getAllFavourites();
        assertEquals(1, saved.size());
        JobData job = saved.get(0);
        assertEquals(104, job.getId());
        assertEquals("Hotel Front Desk Manager, travel lounge", job.getName());
        assertEquals("http://www.jobsportal.example/images/CompanyLogo/silkroute.png", job.getDepartmentLogo());
        assertEquals("http://www.jobsportal.example/jobs/104", job.getJobUrl());
        assertEquals("20 Jan 2027", job.getJoblastdate());
        assertEquals(1, job.getNumberOfVacancies());
    }

    @Test
    public void favouritesTabOpensAFavouriteWithoutHeartAndALongPressRemovesIt() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        LatestActivityPage main = LatestActivityPageTest.startMain();
        // Latest jobs 3 and 6 are written straight to the database after the main screen has
        // loaded; the tab is opened afterwards and lists both.
        db.addFavourite(StaticData.latestList.get(3));
        db.addFavourite(StaticData.latestList.get(6));
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        // Pager page 3 is the favourites tab, and its list view exists only once the pager has
        // created that page.
        waitFor(() -> main.findViewById(R.id.FavoritesListView) != null);
        ListView favourites = main.findViewById(R.id.FavoritesListView);
        assertEquals(2, favourites.getAdapter().getCount());

        // a tap on the card opens that favourite, not the latest job at that index, with no heart
        touch(shownRow(favourites, 1).findViewById(R.id.card_view), 50);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityShowDetailsOfJob details = launch(ActivityShowDetailsOfJob.class, intent).get();
        assertEquals("Travel Marketing Manager", text(page(details), R.id.titlesTv));
        assertEquals(View.GONE, page(details).findViewById(R.id.heartIv).getVisibility());

        // a long press on the card asks, and opens nothing
        View card = shownRow(favourites, 0).findViewById(R.id.card_view);
        touch(card, 1000);
        // A long press must start no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        // The negative button keeps both favourites.
        assertEquals(2, db.getAllFavourites().size());
        touch(card, 1000);
        AlertDialog remove = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove from favorite list ?", ((TextView) remove.findViewById(R.id.alertTitle)).getText().toString());
        remove.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // The positive button removes row 0, Latest job 3, from the adapter and the database,
        // leaving the favourite made from job 6.
        assertEquals(1, favourites.getAdapter().getCount());
        assertEquals(1, db.getAllFavourites().size());
        assertEquals("Travel Marketing Manager", db.getAllFavourites().get(0).getName());
    }

    @Test
    public void fullImageDownloadSavesTheImageOrSaysItFailed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImageView.class)
                .putExtra("img", "http://www.jobsportal.example/images/advert2.png");
        // The WebView is given the URL from the img extra unchanged.
        FullImageView full = launch(FullImageView.class, intent).get();
        assertEquals("http://www.jobsportal.example/images/advert2.png", shadowOf((android.webkit.WebView) full.findViewById(R.id.fullimageview)).getLastLoadedUrl());
        full.findViewById(R.id.download).performClick();
        // The expected file is named after the last segment of the image URL.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "advert2.png");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);

        // The same intent is reused with an image URL whose download fails. The first viewer is
        // left open.
        intent.putExtra("img", "http://www.jobsportal.example/images/missing.png");
        FullImageView missing = launch(FullImageView.class, intent).get();
        // Cleared so the earlier "Image saved" toast cannot satisfy the wait.
        ShadowToast.reset();
        missing.findViewById(R.id.download).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image download failed", ShadowToast.getTextOfLatestToast());
    }
}
