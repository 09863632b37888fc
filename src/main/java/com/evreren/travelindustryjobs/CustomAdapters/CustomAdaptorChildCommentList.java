/*
 * Feeds reply comments into a list widget. Each row shows the comment text above a line made of
 * the author name, two spaces and the date string, all read straight from the
 * ChildCommentsDataStructure list passed to the constructor, which the adapter keeps as its field.
 */
package com.evreren.travelindustryjobs.CustomAdapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evreren.travelindustryjobs.DataStructures.ChildCommentsDataStructure;
import com.evreren.travelindustryjobs.R;

import java.util.ArrayList;

public class CustomAdaptorChildCommentList extends BaseAdapter {
    private Context context;
    private ArrayList<ChildCommentsDataStructure> myDataList;

    public CustomAdaptorChildCommentList(ArrayList<ChildCommentsDataStructure> mylist, Context context) {
        this.myDataList = mylist;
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
        // Row ids are just positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no old text carries
        // over between rows.
        View customView = View.inflate(context, R.layout.customadaptor_childcommentslist, null);
        TextView comments = (TextView) customView.findViewById(R.id.childCommentsTv);
        TextView commentsinfo = (TextView) customView.findViewById(R.id.childCommentInfo);
        comments.setText(myDataList.get(position).getComments());
        commentsinfo.setText(myDataList.get(position).getName() + "  " + myDataList.get(position).getDateStr());
        return customView;
    }
}
