/*
 * Lets the user pick job categories and cities for the job list and save them. Both
 * comma-separated autocomplete fields are filled from StaticData.courseList and
 * StaticData.CityList, and any names saved earlier are restored from the default
 * SharedPreferences. On save, each typed name is matched to its id. The ids, the names and the
 * checkbox state are stored, StaticData.count and latestFlag are reset, and a new
 * LatestActivityPage is started in place of this screen.
 */
package com.evreren.travelindustryjobs.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Toast;

import com.evreren.travelindustryjobs.DataStructures.City;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.DataStructures.courseStructure;
import com.evreren.travelindustryjobs.R;

import java.util.ArrayList;
import java.util.List;

public class Settings_Activity extends AppCompatActivity {
    Toolbar toolbar;
    ActionBar actionBar;
    CheckBox settingCheckBox;
    MultiAutoCompleteTextView categoryMultiAC,cityMultiAC;
    Button saveSettings;
    SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // The same default preferences file is read here to restore the fields and written by the
        // save button, under the keys SaveCity, SaveCati, cityId, categoryLevel and Check.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.Jobs);
            actionBar.setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        saveSettings = (Button) findViewById(R.id.saveSettings);
        settingCheckBox = (CheckBox) findViewById(R.id.settingCheckBox);
        cityMultiAC = (MultiAutoCompleteTextView) findViewById(R.id.cityMAC);
        categoryMultiAC = (MultiAutoCompleteTextView) findViewById(R.id.categoyMAC);
        // Suggestions are the course names in courseList order, so the adapter offers exactly the
        // names the save step can match back to ids.
        List<String> ListCati = new ArrayList<String>();
        for (courseStructure rc : StaticData.courseList) {
            ListCati.add(rc.getName());
        }
        ArrayAdapter<String> typeCati = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_itemone, ListCati);
        categoryMultiAC.setAdapter(typeCati);
        categoryMultiAC.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        List<String> ListCity = new ArrayList<String>();
        for (City rc : StaticData.CityList) {
            ListCity.add(rc.getName());
        }
        ArrayAdapter<String> Citi = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_itemone, ListCity);
        cityMultiAC.setAdapter(Citi);
        cityMultiAC.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        // saving filter stuff

        if (!preferences.getString("SaveCity", "").equals("")) {

            // The saved names never end in ", ", because that is trimmed before saving. Appending
            // it lets the tokenizer start a new entry after the restored ones, e.g. "Lahore,
            // Karachi" is shown as "Lahore, Karachi, ".
            cityMultiAC.setText(preferences.getString("SaveCity", "") + ", ");

        }
        if (!preferences.getString("SaveCati", "").equals("")) {

            categoryMultiAC.setText(preferences.getString("SaveCati", "") + ", ");

        }
        // Moves the cursor to the end of each restored text so that typing adds to the list rather
        // than inserting into it.
        cityMultiAC.setSelection(cityMultiAC.getText().length());
        categoryMultiAC.setSelection(categoryMultiAC.getText().length());

        if (preferences.getBoolean("Check", false)) {
            settingCheckBox.setChecked(true);
        }
        saveSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty branch is taken when either field is empty. Checking the box makes
                // both fields required. Leaving it unchecked clears every saved filter value and
                // restarts the list with no filter.
                if (categoryMultiAC.getText().toString().equals("") || cityMultiAC.getText().toString().equals("")) {
                    if (settingCheckBox.isChecked()) {
                        Toast.makeText(getApplicationContext(), "Please fillout required fields", Toast.LENGTH_SHORT).show();
                    } else {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("categoryLevel", "");
                        editor.putString("cityId", "");
                        editor.putString("SaveCati", "");
                        editor.putString("SaveCity", "");
                        editor.putBoolean("Check", false);
                        editor.apply();
                        // finishActivities is called first, then StaticData.count is set to 0 and
                        // latestFlag to true, and only after that is a fresh LatestActivityPage
                        // started and this screen finished.
                        LatestActivityPage.finishActivities();
                        StaticData.count = 0;
                        StaticData.latestFlag = true;
                        Intent myintent = new Intent(Settings_Activity.this, LatestActivityPage.class);
                        startActivity(myintent);
                        finish();

                    }

                } else {
                    ArrayList<String> stringCati = new ArrayList<>();
                    String categoryLevel = "", selectedCati = categoryMultiAC.getText().toString();
                    Log.e("selectCati", selectedCati);
                    // Drops the ", " the comma tokenizer appends, where the text ends with it. For
                    // "Marketing & Sales, Consultancy Services, " this gives "Marketing & Sales,
                    // Consultancy Services", which splits into two names.
                    String cati = selectedCati.endsWith(", ") ? selectedCati.substring(0, selectedCati.length() - 2) : selectedCati;
                    Log.e("splite", cati);
                    // Splits only on a comma followed by a space. "Lahore,Karachi" stays a single
                    // name that matches no city, and the save then falls into the "-1" branch
                    // below.
                    for (String string : cati.split(", ")) {
                        stringCati.add(string);
                        Log.e("string", string);
                    }
                    // Ids are collected in courseList order, not typed order, and the match is
                    // exact and case-sensitive. If "Consultancy Services" has id 7 and "Marketing
                    // & Sales" has id 3, and courseList holds them in that order, typing them in
                    // either order gives "7,3,", which is then trimmed to "7,3". A name typed
                    // twice adds its id twice.
                    for (courseStructure lc : StaticData.courseList) {
                        for (int i = 0; i < stringCati.size(); i++) {
                            if (stringCati.get(i).equals(lc.getName() + "")) {
                                categoryLevel = (categoryLevel + lc.getCourseId() + ",");
                                Log.e("SelectedCatiId", lc.getCourseId() + "");
                            }
                        }
                    }
                    Log.e("Id", "" + categoryLevel);
                    if (!categoryLevel.equals("")) {
                        categoryLevel = categoryLevel.substring(0, categoryLevel.length() - 1);
                        Log.e("After Id", "" + categoryLevel);

                    } else {
                        // When no name matched, cati is emptied. The check on both texts further
                        // down then stops anything from being saved, so the "-1" is never stored.
                        categoryLevel = "-1";
                        cati = "";
                        Toast.makeText(getApplicationContext(), "Wrong Format of Category! \n (, )cuma and space required after ever category eg 'Marketing & Sales, Consultancy Services, '", Toast.LENGTH_SHORT).show();
                    }
                    ArrayList<String> stringCity = new ArrayList<>();
                    String cityId = "", selectedcity = cityMultiAC.getText().toString();
                    Log.e("selectCity", selectedcity);
                    // Same trailing ", " rule as for categories: "Lahore, Karachi, " becomes
                    // "Lahore, Karachi", and "Lahore, Karachi" stays as it is.
                    String city = selectedcity.endsWith(", ") ? selectedcity.substring(0, selectedcity.length() - 2) : selectedcity;
                    Log.e("splite", city);
                    for (String string : city.split(", ")) {
                        stringCity.add(string);
                        Log.e("string", string);
                    }
                    // Builds cityId the same way as categoryLevel: in CityList order, with an
                    // exact name match, as a comma-joined string of ids.
                    for (City lc : StaticData.CityList) {
                        for (int i = 0; i < stringCity.size(); i++) {
                            if (stringCity.get(i).equals(lc.getName() + "")) {
                                cityId = (cityId + lc.getId() + ",");

                                Log.e("SelectedCityId", lc.getId() + "");
                            }
                        }
                    }
                    Log.e("Id", "" + cityId);
                    if (!cityId.equals("")) {
                        cityId = cityId.substring(0, cityId.length() - 1);
                        Log.e("After Id", "" + cityId);
                    } else {
                        cityId = "-1";
                        city = "";
                        Toast.makeText(getApplicationContext(), "Wrong Format of City! \n (, )cuma and space required after ever city eg 'Lahore, Karachi, '", Toast.LENGTH_SHORT).show();
                    }
                    // Saves only when both fields matched at least one name. Otherwise the error
                    // toasts shown above are the only result and the screen stays open.
                    if (!city.equals("") && !cati.equals("")) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("categoryLevel", categoryLevel);
                        editor.putString("cityId", cityId);
                        // Stores the trimmed names without their trailing ", ", which is why
                        // onCreate adds it back when restoring.
                        editor.putString("SaveCati", "" + cati);
                        editor.putString("SaveCity", "" + city);

                        if (settingCheckBox.isChecked()) {
                            editor.putBoolean("Check", true);

                        } else {
                            editor.putBoolean("Check", false);

                        }
                        editor.apply();
                        LatestActivityPage.finishActivities();
                        StaticData.count = 0;
                        StaticData.latestFlag = true;

                        Intent myintent = new Intent(Settings_Activity.this, LatestActivityPage.class);
                        startActivity(myintent);
                        finish();

                    }
                }
            }
        });
    }

    /**
     * Any menu item, not just Up, closes this screen without saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }


}
