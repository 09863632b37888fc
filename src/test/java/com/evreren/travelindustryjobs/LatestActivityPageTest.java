package com.evreren.travelindustryjobs;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evreren.travelindustryjobs.Activities.LatestActivityPage;
import com.evreren.travelindustryjobs.DataStructures.StaticData;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jobsportal.JobsPortalStub;

import static com.evreren.travelindustryjobs.AppTestHelper.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LatestActivityPageTest {
    static JobsPortalStub stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new JobsPortalStub().start();
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @Before
    public void reset() throws Exception {
        AppTestHelper.resetStaticData();
    }

    @Test
    public void startShowsFirstPageOfLatestJobs() {
        LatestActivityPage activity = Robolectric.buildActivity(LatestActivityPage.class).setup().get();
        waitFor(() -> StaticData.latestList.size() > 0);
        ListView list = activity.findViewById(R.id.LatestListView);
        assertEquals(10, StaticData.latestList.size());
        assertEquals("-1", StaticData.cityId);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Travel Consultant", ((TextView) row.findViewById(R.id.CustomAdoptorJobName)).getText().toString());
    }
}
