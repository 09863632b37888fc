/*
 * Builds the cards for the latest-jobs list and marks jobs the user has already opened. A job
 * counts as seen when its id appears in StaticData.TempList or its status flag is set, and seen
 * rows get a normal typeface on title and date. A tap stores the job through
 * DatabaseHandler.addJobState and sets its status. It then copies this list into
 * StaticData.JobsDataList with MyPosition pointing at the row, and either lets the host
 * AdapterView handle the click or opens ActivityShowDetailsOfJob.
 */
package com.evreren.travelindustryjobs.CustomAdapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evreren.travelindustryjobs.Activities.ActivityShowDetailsOfJob;
import com.evreren.travelindustryjobs.DataStructures.JobData;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.DatabaseHandler;
import com.evreren.travelindustryjobs.R;

import java.util.ArrayList;

public class LatestCustomAdaptor extends BaseAdapter  {

    CardView cardView;
    DatabaseHandler db;
    LinearLayout linearLayout;

    private Context context;
    private ArrayList<JobData> mylist;

    public LatestCustomAdaptor(ArrayList<JobData> lst, Context context){
        this.mylist=lst;
        this.context=context;
    }

    @Override
    public int getCount() {
        return mylist.size();
       }

    @Override
    public Object getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
    return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view=View.inflate(context,R.layout.customadoptor, null);
        cardView=(CardView)view.findViewById(R.id.card_view) ;
        TextView title=(TextView)view.findViewById(R.id.CustomAdoptorJobName);
        TextView jobaddedDate=(TextView)view.findViewById(R.id.CustomAdoptorJobDate);
        TextView vacancy=(TextView)view.findViewById(R.id.vocancies);
        TextView commentscount=(TextView)view.findViewById(R.id.commentsCount);
        final ImageView Image=(ImageView)view.findViewById(R.id.jobsdetailsrelative14CustomAdoptorJobImage14);
        final ImageView deparmentImage=(ImageView)view.findViewById(R.id.deparmentlogo);
        // Rebuilt on every call, and all rows are checked, not only this one.
        ArrayList<Integer> viewedPositions=new ArrayList<Integer>();
        linearLayout=(LinearLayout)view.findViewById(R.id.jobsdetailsrelative14Progressbar);
        if(StaticData.TempList!=null) {
            // Nested scan of every job against every TempList entry, so each getView costs list
            // size times TempList size; e.g. ids [10, 11, 12] with TempList holding 11 give
            // viewedPositions [1].
            for (int k = 0; k <= mylist.size() - 1; k++) {
                for (int p = 0; p < StaticData.TempList.size(); p++) {
                    if (mylist.get(k).getId() == StaticData.TempList.get(p).getId()) {
                        viewedPositions.add(k); //position of the viewed items in the latest adaptor.
                    }
                }
            }
        }
        // Rows not matched here or below keep the typeface set in the layout.
        for(int i=0;i<=viewedPositions.size()-1;i++){
            if(position==viewedPositions.get(i)){
                title.setTypeface(null,Typeface.NORMAL);
                jobaddedDate.setTypeface(null,Typeface.NORMAL);
            }
        }
        // The status flag, set on tap below, marks the row as seen even when TempList has no entry
        // for it.
        if(mylist.get(position).getStatus()){
            title.setTypeface(null,Typeface.NORMAL);
            jobaddedDate.setTypeface(null,Typeface.NORMAL);
        }
        // Any comma means several cities, e.g. "Rome, Paris" shows as the date followed by " -
        // Multiple Cities"; a single city is shown by name.
        if(!mylist.get(position).getJobAddsCities().contains(",")) {
            jobaddedDate.setText(mylist.get(position).getJobPostingDated() + " - " + mylist.get(position).getJobAddsCities());
        }else
            jobaddedDate.setText(mylist.get(position).getJobPostingDated() + " - Multiple Cities");

        title.setText(mylist.get(position).getName());
        vacancy.setText(mylist.get(position).getNumberOfVacancies()+"\nJobs");
        if(mylist.get(position).getNumberOfComment()==0){
            commentscount.setVisibility(View.GONE);
        }
        commentscount.setText(""+mylist.get(position).getNumberOfComment());

        String image=""+mylist.get(position).getImage();
       image=image.replaceAll(" ", "%20");
             Glide.with(context).load(image).into(Image);

        String dep=mylist.get(position).getDepartmentLogo();
        // The placeholder URL stands for no logo, so the local nologo drawable is shown without a
        // fetch.
        if(!dep.equals("https://www.jobsportal.example/images/CompanyLogo/no-image-college-available.jpg")) {
            dep=dep.replaceAll(" ","%20");
            Glide.with(context).load(dep).into(deparmentImage);
        }else{
            deparmentImage.setImageResource(R.drawable.nologo);
        }

        // JobsDataList is replaced with this adapter's own list so that MyPosition indexes the
        // tapped job. The view is then stored and marked on the item before the details screen
        // opens.
        cardView.setOnClickListener(new View.OnClickListener() {//set onClick event on CardView
                    @Override
                          public void onClick(View v) {
                 StaticData.MyPosition=position;
                 StaticData.isFavList=false;
                 // mylist must be a different object from JobsDataList, since clear() runs before
                 // addAll reads from it.
                 StaticData.JobsDataList.clear();
                 StaticData.JobsDataList.addAll(mylist);
                          // The job state is written before the branch below, so it is saved
                          // whether the list or this listener opens the details.
                          db=new DatabaseHandler(context);
                          db.addJobState(mylist.get(position));
                         // The flag changes only the model; the row shows the normal typeface once
                         // it is rebound.
                         mylist.get(position).setStatus(true);
                         // A list with its own OnItemClickListener gets the tap for this row.
                         if(((AdapterView<?>)parent).performItemClick(view,position,getItemId(position))) return;
                       Intent intent=new Intent(context,ActivityShowDetailsOfJob.class);
                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                            }
               });
        view.setTag(mylist.get(position).getId());
        return view;
    }
}
