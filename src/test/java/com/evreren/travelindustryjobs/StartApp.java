/*
 * Starts the stub service, then the launcher activity through Robolectric's full setup, and waits
 * for the first Latest page. It prints one line per job row and then draws the window into a PNG.
 * The stub is stopped in finally, so it does not keep running if any step throws.
 */
package com.evreren.travelindustryjobs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evreren.travelindustryjobs.Activities.LatestActivityPage;
import com.evreren.travelindustryjobs.DataStructures.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import jobsportal.JobsPortalStub;

import static com.evreren.travelindustryjobs.AppTest.waitFor;

/**
 * The app's start here (README): the stub service, then the launcher activity as the phone opens
 * it. Prints the rows of the Latest tab's first page and saves the screen in target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        JobsPortalStub stub = new JobsPortalStub().start();
        try {
            // setup takes the activity through create, start, resume and visible, so it is
            // attached to a window whose decor view can be drawn later.
            LatestActivityPage activity = Robolectric.buildActivity(LatestActivityPage.class).setup().get();
            waitFor(() -> !StaticData.latestList.isEmpty());
            ListView list = activity.findViewById(R.id.LatestListView);
            ListAdapter adapter = list.getAdapter();
            System.out.println("Latest jobs for city " + StaticData.cityId + ":");
            // Only positions between the first and the last are printed; position 0 is the header
            // that LatestActivityPageTest.row also skips.
            for (int i = 1; i < adapter.getCount() - 1; i++) {
                View row = adapter.getView(i, null, list);
                // The badge's newline is replaced so "3\nJobs" prints as "3 Jobs", and a hidden
                // comment counter prints as "-".
                System.out.println("  " + text(row, R.id.CustomAdoptorJobName) + " | " + text(row, R.id.CustomAdoptorJobDate)
                        + " | " + text(row, R.id.vocancies).replace('\n', ' ') + " | comments: "
                        + (row.findViewById(R.id.commentsCount).getVisibility() == View.VISIBLE ? text(row, R.id.commentsCount) : "-"));
            }
            Thread.sleep(1000);
            waitFor(() -> true);
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's size, and in NATIVE graphics mode drawing into it
            // produces real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target directory must already
            // exist or the stream fails to open.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved in target/screen.png");
        } finally {
            stub.stop();
        }
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
