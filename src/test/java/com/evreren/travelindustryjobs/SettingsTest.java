/*
 * Robolectric tests of the settings screen, which saves a category and city filter. Each test
 * opens settings from the main screen's menu, fills the two name fields and the checkbox, and
 * presses save. A valid save writes ids and names to the default preferences, finishes both
 * screens and starts a new main screen, which restartedMain follows. Unknown names, or empty
 * fields with the box ticked, leave the preferences untouched and the screen open.
 */
package com.evreren.travelindustryjobs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evreren.travelindustryjobs.Activities.LatestActivityPage;
import com.evreren.travelindustryjobs.Activities.Settings_Activity;
import com.evreren.travelindustryjobs.DataStructures.JobData;
import com.evreren.travelindustryjobs.DataStructures.StaticData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
    /**
     * Main screen of the current test, kept so restartedMain can check that saving finished it.
     */
    LatestActivityPage main;
    SharedPreferences preferences;

    @Before
    public void reset() throws Exception {
        // The preferences that the settings screen writes, read after each save.
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    Settings_Activity openSettings() {
        main = LatestActivityPageTest.startMain();
        shadowOf(main).clickMenuItem(R.id.settings);
        // Launched from the intent that the menu click started.
        return launch(Settings_Activity.class, shadowOf(main).getNextStartedActivity()).get();
    }

    /**
     * The text is set directly, so any ", " a caller wants after the last name must be in the
     * argument.
     */
    static void fill(Settings_Activity settings, String categories, String cities, boolean check) {
        ((TextView) settings.findViewById(R.id.categoyMAC)).setText(categories);
        ((TextView) settings.findViewById(R.id.cityMAC)).setText(cities);
        ((CheckBox) settings.findViewById(R.id.settingCheckBox)).setChecked(check);
        settings.findViewById(R.id.saveSettings).performClick();
    }

    LatestActivityPage restartedMain(Settings_Activity settings) {
        // A valid save finishes both screens and starts a main screen, which is launched here from
        // the captured intent.
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LatestActivityPage.class.getName(), intent.getComponent().getClassName());
        LatestActivityPage restarted = launch(LatestActivityPage.class, intent).get();
        waitFor(() -> !StaticData.latestList.isEmpty());
        return restarted;
    }

    @Test
    public void aSavedFilterReachesTheLatestTab() {
        Settings_Activity settings = openSettings();
        // the cities without the ", " that the tokenizer puts after the last one
        fill(settings, "Marketing & Sales, Civil Aviation, ", "Lahore, Multan", true);
        // The categories map to ids 2 and 43 and the cities to 8 and 16, in the order they were
        // typed.
        assertEquals("2,43", preferences.getString("categoryLevel", null));
        assertEquals("8,16", preferences.getString("cityId", null));
        // The saved names drop the trailing ", ".
        assertEquals("Marketing & Sales, Civil Aviation", preferences.getString("SaveCati", null));
        assertEquals("Lahore, Multan", preferences.getString("SaveCity", null));
        assertTrue(preferences.getBoolean("Check", false));

        LatestActivityPage restarted = restartedMain(settings);
        // A saved, ticked filter leaves three tabs instead of four.
        assertEquals(3, ((TabLayout) restarted.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals("8,16", StaticData.cityId);
        assertEquals(10, StaticData.latestList.size());
        for (JobData job : StaticData.latestList) {
            // Wrapped in commas so that only whole ids 8 or 16 match.
            String cities = "," + job.getCityID() + ",";
            assertTrue(job.getCityID(), cities.contains(",8,") || cities.contains(",16,"));
        }

        // the screen shows what was saved
        Settings_Activity again = launch(Settings_Activity.class).get();
        // The screen shows each saved name followed by ", ".
        assertEquals("Marketing & Sales, Civil Aviation, ", ((TextView) again.findViewById(R.id.categoyMAC)).getText().toString());
        assertEquals("Lahore, Multan, ", ((TextView) again.findViewById(R.id.cityMAC)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.settingCheckBox)).isChecked());
    }

    @Test
    public void aNameItDoesNotKnowSavesNothing() {
        Settings_Activity settings = openSettings();
        // With both names unknown, the city error is the one shown.
        fill(settings, "M", "L", true);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Wrong Format of City!"));
        // A known category with an unknown city still fails on the city.
        fill(settings, "Marketing & Sales, ", "Atlantis, ", true);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Wrong Format of City!"));
        // An unknown category with a known city fails on the category.
        fill(settings, "Deep Sea Fishing, ", "Lahore, ", true);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Wrong Format of Category!"));
        // None of the failed saves wrote anything.
        assertNull(preferences.getString("cityId", null));
        assertFalse(preferences.contains("Check"));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void emptyFieldsAskForThemWhenTickedAndClearTheFilterWhenNot() {
        // Seeds a ticked filter for Multan, id 16, before the main screen starts, so
        // StaticData.cityId starts at 16.
        preferences.edit().putBoolean("Check", true).putString("cityId", "16").putString("SaveCity", "Multan")
                .putString("SaveCati", "Misc Jobs").putString("categoryLevel", "37").commit();
        Settings_Activity settings = openSettings();
        assertEquals("16", StaticData.cityId);
        // Ticked with empty fields shows a toast and keeps the screen open.
        fill(settings, "", "", true);
        assertEquals("Please fillout required fields", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());

        // Unticked with empty fields clears the filter: the stored strings become empty, and the
        // restarted main screen falls back to city -1 with all four tabs.
        fill(settings, "", "", false);
        assertEquals("", preferences.getString("cityId", null));
        assertEquals("", preferences.getString("SaveCity", null));
        assertFalse(preferences.getBoolean("Check", true));
        LatestActivityPage restarted = restartedMain(settings);
        assertEquals("-1", StaticData.cityId);
        assertEquals(4, ((TabLayout) restarted.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(10, StaticData.latestList.size());
    }
}
