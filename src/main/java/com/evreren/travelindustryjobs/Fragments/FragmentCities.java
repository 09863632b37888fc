/*
 * Inflates the cities list and fills it straight from StaticData.CityList, so a row's position is
 * its index in that list. A tap writes two StaticData fields and only then shows the frag_filter
 * dialog, so both values are already in place when it opens.
 */
package com.evreren.travelindustryjobs.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evreren.travelindustryjobs.Activities.frag_filter;
import com.evreren.travelindustryjobs.CustomAdapters.CustomAdaptorforList;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.R;

/**
 * The cities tab: StaticData.CityList with the current city highlighted. A tap keeps that city in
 * the Copy fields and asks through frag_filter whether to show its jobs only.
 */
public class FragmentCities extends Fragment {
    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentcities, container, false);
        listView = (ListView) view.findViewById(R.id.citiesListView);
        // The adapter and the click handler both index CityList directly, so the list must not
        // change order while this screen shows it.
        listView.setAdapter(new CustomAdaptorforList(StaticData.CityList, getActivity()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // String concatenation turns the id into its decimal text, so an id of 7 is stored
                // as "7".
                StaticData.cityIdCopy = "" + StaticData.CityList.get(i).getId();
                // The category level is copied together with the city, so the two Copy fields
                // describe the same moment.
                StaticData.categoryLevelCopy = StaticData.categoryLevel;
                // The dialog goes on the platform FragmentManager from getActivity(), under the
                // tag "filter".
                new frag_filter().show(getActivity().getFragmentManager(), "filter");
            }
        });
        return view;
    }
}
