/*
 * Builds job cards for a list widget from the JobData list it is given: title, posting date with
 * cities, vacancy count, comment count, job image and department logo. Tapping a card records the
 * row in StaticData.MyPosition, clears StaticData.isFavList and opens ActivityShowDetailsOfJob.
 * Each card is tagged with its job id.
 */
package com.evreren.travelindustryjobs.CustomAdapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evreren.travelindustryjobs.Activities.ActivityShowDetailsOfJob;
import com.evreren.travelindustryjobs.DataStructures.JobData;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.R;

import java.util.ArrayList;

public class JobListingCustomAdaptor extends BaseAdapter  {

    private Context context;
    private ArrayList<JobData> mylist;
    /**
     * cardView and linearLayout are overwritten on each getView, so they only refer to the last
     * row built.
     */
    CardView cardView;
 LinearLayout linearLayout;
    public JobListingCustomAdaptor(ArrayList<JobData> lst, Context context){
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
        linearLayout=(LinearLayout)view.findViewById(R.id.jobsdetailsrelative14Progressbar);
        jobaddedDate.setText(mylist.get(position).getJobPostingDated()+ " - "+mylist.get(position).getJobAddsCities());
        title.setText(mylist.get(position).getName());
        vacancy.setText(mylist.get(position).getNumberOfVacancies()+"\nJobs");
       // A zero count hides the badge; the text is still set, so 0 sits in a gone view.
       if(mylist.get(position).getNumberOfComment()==0){
            commentscount.setVisibility(View.GONE);
        }
        commentscount.setText(""+mylist.get(position).getNumberOfComment());
        // Concatenation makes a null image the text "null"; spaces are then encoded as %20.
        String image=""+mylist.get(position).getImage();
        image=image.replaceAll(" ", "%20");
        Glide.with(context).load(image).into(Image);
        String dep=mylist.get(position).getDepartmentLogo();
        // This exact placeholder URL means no department logo, so the bundled nologo drawable is
        // used and nothing is fetched.
        if(!dep.equals("https://www.jobsportal.example/images/CompanyLogo/no-image-college-available.jpg")) {
            dep=dep.replaceAll(" ","%20");
            Log.e("DepLOgo",dep);
            Glide.with(context).load(dep).into(deparmentImage);
        }else{
            deparmentImage.setImageResource(R.drawable.nologo);
        }
        cardView.setOnClickListener(new View.OnClickListener() {//set onClick event on CardView
            @Override
            public void onClick(View v) {
                // MyPosition is the row index in this adapter's list; StaticData.JobsDataList is
                // left unchanged here.
                StaticData.MyPosition=position;
                StaticData.isFavList=false;
                Intent intent=new Intent(context,ActivityShowDetailsOfJob.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context given to the
                // adapter is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });

        // The tag carries the job id, so code holding only the row view can tell which job it
        // shows.
        view.setTag(mylist.get(position).getId());
        return view;
    }
}
