package com.evreren.travelindustryjobs.Activities;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.R;

/**
 * Yes/No dialog that applies the copied filter values and restarts the latest-jobs list.
 */
public class frag_filter extends DialogFragment {
    Button noBt, yesBt;
    SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_filter, container, false);

        yesBt = (Button) view.findViewById(R.id.yesBt);
        noBt = (Button) view.findViewById(R.id.noBt);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());


        yesBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = preferences.edit();
                // "isFilter" is stored before the dialog closes, so the restarted list sees it.
                editor.putBoolean("isFilter", true);
                editor.apply();

                frag_filter.this.dismiss();


                //-----------Set flags for a full data refresh--------------


                StaticData.latestFlag = true;
                // The copied city and category values become the filter used for the reload.
                StaticData.cityId = StaticData.cityIdCopy;
                StaticData.categoryLevel = StaticData.categoryLevelCopy;
                StaticData.flagforscrolllatest = false;
                StaticData.LatestFlagUseInResumeMethod = false;
                // The list is cleared, count reset and scroll flags switched off so the restarted
                // screen loads from the start.
                StaticData.latestList.clear();
                StaticData.count = 0;
                Log.e("cityCopy", StaticData.cityIdCopy);
                getActivity().finish();
                Intent intent = new Intent(getActivity(), LatestActivityPage.class);

                startActivity(intent);
            }
        });

        // No closes the dialog and leaves every filter value as it was: the copy of the refused
        // city goes back to the city in force, so the next start of the main screen keeps that one.
        noBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticData.cityIdCopy = StaticData.cityId;

                frag_filter.this.dismiss();
            }
        });

        return view;
    }

    // Closing the question unanswered (Back, or a tap outside it) leaves the filter as No does.
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        StaticData.cityIdCopy = StaticData.cityId;
    }
}
