/*
 * Covers the comment list that the details page opens. One test checks the rows, their reply
 * counts and the replies dialog. One checks that the comment total flows back to the details page
 * when it resumes, and one covers a job with no comments. Each test reaches the list through its
 * comments icon and a launch of the recorded intent.
 */
package com.evreren.travelindustryjobs;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evreren.travelindustryjobs.Activities.ActivityShowDetailsOfJob;
import com.evreren.travelindustryjobs.Activities.Activity_CommentList;
import com.evreren.travelindustryjobs.Activities.LatestActivityPage;
import com.evreren.travelindustryjobs.DataStructures.StaticData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentsTest extends AppTest {
    /**
     * Clicks the comments icon on the page that JobDetailsTest.page returns, checks where the
     * intent points, and launches that screen by hand.
     */
    static Activity_CommentList openComments(ActivityShowDetailsOfJob details) {
        JobDetailsTest.page(details).findViewById(R.id.commnetsIv).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(Activity_CommentList.class.getName(), intent.getComponent().getClassName());
        return launch(Activity_CommentList.class, intent).get();
    }

    @Test
    public void aJobsCommentsShowWithTheirReplies() {
        ActivityShowDetailsOfJob details = JobDetailsTest.openLatestJob(LatestActivityPageTest.startMain(), 0);
        Activity_CommentList comments = openComments(details);
        assertEquals("Travel Consultant", comments.getSupportActionBar().getTitle());
        ListView list = comments.findViewById(R.id.commentsListView);
        // The adapter is set only once the answer arrives, so a non-null adapter means the rows
        // are there.
        waitFor(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount());
        View first = adapter.getView(0, null, list);
        assertEquals("Is a degree in tourism required?", ((TextView) first.findViewById(R.id.CourseName)).getText().toString());
        // The info line is the author's name, two spaces, then the date.
        assertEquals("Ayesha  16 Dec 2026", ((TextView) first.findViewById(R.id.commentsinfo)).getText().toString());
        // The count and the word are on separate lines, and the word is "Replies" for 2 but
        // "Reply" for 1.
        assertEquals("2\nReplies", ((TextView) first.findViewById(R.id.LikeUser)).getText().toString());
        assertEquals("1\nReply", ((TextView) adapter.getView(1, null, list).findViewById(R.id.LikeUser)).getText().toString());

        // Clicking position 0 with a null view opens a dialog listing that comment's two replies.
        list.performItemClick(null, 0, 0);
        AlertDialog replies = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView replyList = replies.getListView();
        assertEquals(2, replyList.getAdapter().getCount());
        View reply = replyList.getAdapter().getView(0, null, replyList);
        assertEquals("No, experience counts as well.", ((TextView) reply.findViewById(R.id.childCommentsTv)).getText().toString());
        assertEquals("Globe Travel Agency  16 Dec 2026", ((TextView) reply.findViewById(R.id.childCommentInfo)).getText().toString());
    }

    @Test
    public void theTotalComesBackToTheDetailsPage() {
        // The controller is built now but set up only after the row tap, so its onCreate reads the
        // StaticData that the tap leaves.
        ActivityController<ActivityShowDetailsOfJob> controller = track(Robolectric.buildActivity(ActivityShowDetailsOfJob.class));
        LatestActivityPage main = LatestActivityPageTest.startMain();
        // the service's count is older than the comments that the job has now
        StaticData.latestList.get(0).setNumberOfComment(1);
        LatestActivityPageTest.row(main, 0).findViewById(R.id.card_view).performClick();
        ActivityShowDetailsOfJob details = controller.setup().get();
        TextView counter = JobDetailsTest.page(details).findViewById(R.id.commentCounterTv);
        assertEquals("1", counter.getText().toString());

        // Pausing before opening the comments and resuming after finish() mirrors leaving the
        // details page and coming back to it.
        controller.pause();
        Activity_CommentList comments = openComments(details);
        // isComment becomes true once the comments have loaded, so the total is known before the
        // resume.
        waitFor(() -> StaticData.isComment);
        comments.finish();
        controller.resume();
        // Both the counter on the page and the job's stored count must show the new total.
        assertEquals("3", counter.getText().toString());
        assertEquals(3, StaticData.latestList.get(0).getNumberOfComment());
    }

    @Test
    public void aJobWithoutCommentsSaysDataNotFound() {
        // Latest job 1 has no comments on the stub.
        ActivityShowDetailsOfJob details = JobDetailsTest.openLatestJob(LatestActivityPageTest.startMain(), 1);
        Activity_CommentList comments = openComments(details);
        ListView list = comments.findViewById(R.id.commentsListView);
        waitFor(() -> list.getAdapter() != null);
        // Even an empty answer sets an adapter, alongside the toast and a hidden progress bar.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("Data Not Found", ShadowToast.getTextOfLatestToast());
        assertTrue(comments.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }
}
