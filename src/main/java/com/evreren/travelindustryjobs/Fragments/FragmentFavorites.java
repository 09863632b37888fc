/*
 * Lists the favourite jobs stored through DatabaseHandler, keeping them in StaticData.MyFavList
 * behind a LatestCustomAdaptor. onCreateView loads the list from the database and sets
 * FavFlagUseInResumeMethod, so every later onResume reloads it. A tap copies the favourites into
 * JobsDataList and opens the detail screen with isFavList set. A long press confirms, then deletes
 * the entry from the database and from the in-memory list.
 */
package com.evreren.travelindustryjobs.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evreren.travelindustryjobs.Activities.ActivityShowDetailsOfJob;
import com.evreren.travelindustryjobs.CustomAdapters.LatestCustomAdaptor;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.DatabaseHandler;
import com.evreren.travelindustryjobs.R;

public class FragmentFavorites extends Fragment {
    ListView listView;
    ProgressBar progressBar;
    /**
     * The adapter and database handler are static, so the static DeleteFavouriteListData can reach
     * them; any new instance replaces both.
     */
    static LatestCustomAdaptor customAdaptor;
    static DatabaseHandler db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragment_favorites, container, false);
        listView = (ListView) view.findViewById(R.id.FavoritesListView);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_Favorites);

        // Clearing this flag makes the next setListView call build a new adapter instead of
        // refilling the current list.
        StaticData.flagforscrollfavorites = false;
        db = new DatabaseHandler(getActivity());
        GetDataForFavirotesListFromDataBase();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // JobsDataList is replaced by the favourites, so the detail pages index the same
                // entries in the same order as this list.
                StaticData.MyPosition = i;
                StaticData.JobsDataList.clear();
                StaticData.JobsDataList.addAll(StaticData.MyFavList);
                StaticData.isFavList = true;
                Intent goTo = new Intent(getActivity(), ActivityShowDetailsOfJob.class);
                getActivity().startActivity(goTo);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int i, long id) {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("Remove from favorite list ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // The row is removed from the database first, then from the
                                // in-memory list through its adapter item.
                                db.deleteFavourite(StaticData.MyFavList.get(i));
                                DeleteFavouriteListData(i);
                                Toast.makeText(getActivity(), "Removed!", Toast.LENGTH_SHORT).show();

                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
                alertDialog.show();
                // Returning true consumes the long press, so the item click handler does not also
                // fire.
                return true;
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set by GetDataForFavirotesListFromDataBase. From then on, each resume
        // reloads the favourites and attaches a new adapter, including the resume right after
        // onCreateView.
        if (StaticData.FavFlagUseInResumeMethod) {
            StaticData.MyFavList = db.getAllFavourites();
            customAdaptor = new LatestCustomAdaptor(StaticData.MyFavList, getActivity());
            listView.setAdapter(customAdaptor);
        }
    }

    public void setListView() {
        if (StaticData.flagforscrollfavorites) {
            // Refilled in place, as the adapter holds this list.
            StaticData.MyFavList.clear();
            StaticData.MyFavList.addAll(db.getAllFavourites());
            customAdaptor.notifyDataSetChanged();
            Toast.makeText(getActivity(), "First", Toast.LENGTH_LONG).show();
        } else {
            // The first call replaces the list with a fresh database result and then sets the
            // flag.
            StaticData.MyFavList = db.getAllFavourites();
            customAdaptor = new LatestCustomAdaptor(StaticData.MyFavList, getActivity());
            listView.setAdapter(customAdaptor);
            StaticData.flagforscrollfavorites = true;
        }

    }



    public void GetDataForFavirotesListFromDataBase() {
        progressBar.setVisibility(View.GONE);
        // Empties the current list object before a new database result replaces the reference.
        StaticData.MyFavList.clear();
        StaticData.MyFavList = db.getAllFavourites();

        customAdaptor = new LatestCustomAdaptor(StaticData.MyFavList, getActivity());
        listView.setAdapter(customAdaptor);
        StaticData.FavFlagUseInResumeMethod = true;
    }

    public static void DeleteFavouriteListData(int position) {

        // obj is declared as Object, so remove(Object) runs rather than remove(int). It removes
        // the first equal element, not the element at that index.
        Object obj = customAdaptor.getItem(position);
        StaticData.MyFavList.remove(obj);
        customAdaptor.notifyDataSetChanged();

    }

}
