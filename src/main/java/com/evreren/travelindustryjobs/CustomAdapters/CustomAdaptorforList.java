/*
 * Lists cities by name and tints the row of the currently chosen city. That row is found by
 * comparing each City id, as text, with StaticData.cityId. Each row is a freshly inflated view, so
 * the tint never stays on other rows.
 */
package com.evreren.travelindustryjobs.CustomAdapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evreren.travelindustryjobs.DataStructures.City;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.R;

import java.util.ArrayList;

public class CustomAdaptorforList extends BaseAdapter {
    private Context context;
    private ArrayList<City> myDataList;
    /**
     * Holds the text view of the most recently built row only.
     */
    TextView textView;
    public CustomAdaptorforList(ArrayList<City> mylist,Context context){
        this.myDataList=mylist;
        this.context=context;
    }
    @Override
    public int getCount() {
        return myDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return myDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View customview= View.inflate(context, R.layout.customadaptor_forlist,null);
        textView=(TextView)customview.findViewById(R.id.myText);
        // The id is turned into a string first, e.g. id 12 matches only when cityId is "12".
        if((myDataList.get(position).getId()+"").equals(StaticData.cityId)){
        textView.setBackgroundColor(context.getResources().getColor(R.color.GreenLight));}
        textView.setText(myDataList.get(position).getName());
        return customview;
    }
}
