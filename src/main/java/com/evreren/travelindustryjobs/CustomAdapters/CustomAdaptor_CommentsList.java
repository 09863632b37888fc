/*
 * Adapts top-level comments for a list widget. Each row shows the comment, the author name with
 * the date, and a count of the replies held in the comment's child list. Rows are inflated fresh
 * for every position, and the list given to the constructor is read directly.
 */
package com.evreren.travelindustryjobs.CustomAdapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evreren.travelindustryjobs.DataStructures.CommentsDataStructure;
import com.evreren.travelindustryjobs.R;

import java.util.ArrayList;

public class CustomAdaptor_CommentsList extends BaseAdapter{
    private Context context;
    private ArrayList<CommentsDataStructure> myDataList;

    public CustomAdaptor_CommentsList(ArrayList<CommentsDataStructure> mylist, Context context){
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
        // convertView is ignored; each call inflates a new row.
        View customView= View.inflate(context, R.layout.customadaptor_commentlist,null);
        TextView comments=(TextView)customView.findViewById(R.id.CourseName);
        TextView commentsinfo=(TextView)customView.findViewById(R.id.commentsinfo);
        TextView likes=(TextView)customView.findViewById(R.id.LikeUser);
        comments.setText(myDataList.get(position).getComments());
        commentsinfo.setText(myDataList.get(position).getName()+"  "+myDataList.get(position).getDate());
        // Only counts above one take the plural, so 3 gives "3\nReplies" while both 1 and 0 give
        // the singular label, e.g. "0\nReply".
        if(myDataList.get(position).getChildComments().size()>1){
        likes.setText(myDataList.get(position).getChildComments().size()+"\nReplies");
        }else{
            likes.setText(myDataList.get(position).getChildComments().size()+"\nReply");
        }
        return customView;
    }
}
