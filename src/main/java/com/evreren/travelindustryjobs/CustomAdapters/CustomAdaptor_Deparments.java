/*
 * Binds department cards in a RecyclerView. Each card shows the job count as "N Jobs", the name,
 * and a logo loaded with Glide. A tap on a card is handed, with its position and department, to
 * the OnListItemClickedListener registered through setOnListItemClickedListener, so the owner must
 * register one before any card can be tapped. The list passed to the constructor is read directly
 * for the count and for each bind.
 */
package com.evreren.travelindustryjobs.CustomAdapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evreren.travelindustryjobs.DataStructures.DeparmentDs;
import com.evreren.travelindustryjobs.R;

import java.util.ArrayList;

public class CustomAdaptor_Deparments extends RecyclerView.Adapter<CustomAdaptor_Deparments.ViewHolder> {

      private ArrayList<DeparmentDs> data;
       Context context;
    /**
     * Null until setOnListItemClickedListener is called; onClick calls it without a check.
     */
    OnListItemClickedListener listener;

    public CustomAdaptor_Deparments(  ArrayList<DeparmentDs> data,Context context)
    {
        this.data=data;
        this.context=context;
    }

    public interface OnListItemClickedListener {
        public void OnListItemClicked(int position,DeparmentDs department);
    }

    @Override
    public CustomAdaptor_Deparments.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_departments, null);
        return new ViewHolder(itemLayoutView);
    }

    // inner class to hold a reference to each item of RecyclerView
    public class  ViewHolder extends RecyclerView.ViewHolder  {

        public TextView  count,name;
        public ImageView logo;
        public CardView card_view;
        public  ViewHolder(View itemLayoutView)
        {
            super(itemLayoutView);
            count = (TextView) itemLayoutView.findViewById(R.id.jobsCount);
            name = (TextView) itemLayoutView.findViewById(R.id.nameTv);
            logo = (ImageView) itemLayoutView.findViewById(R.id.cardViewImage);
            card_view=(CardView)itemLayoutView.findViewById(R.id.card_view);
        }
    }

    @Override
    public void onBindViewHolder(final CustomAdaptor_Deparments.ViewHolder holder, final int position) {


        holder.count.setText(data.get(position).getJobsCount()+" Jobs");
        holder.name.setText(data.get(position).getName());

        // A URL equal to the bare logo folder with no file name means the department has no logo,
        // so the bundled drawable is shown instead of a Glide request.
        if(!data.get(position).getImage().equals("https://www.jobsportal.example/images/CompanyLogo/")) {


            String image="" + data.get(position).getImage();
            // Spaces become %20 so Glide gets a usable URL.
            image=image.replaceAll(" ", "%20");
            Glide.with(context).load(image).into(holder.logo);
        }
        else
        {
            // Setting the drawable explicitly also replaces any logo left on a recycled holder.
            holder.logo.setImageResource(R.drawable.logo);
        }
        holder.card_view.setOnClickListener(new View.OnClickListener() {   //set onClick event on CardView
            @Override
            public void onClick(View v)
            {
               // position is the one captured when this holder was bound.
               listener.OnListItemClicked(position,data.get(position));
            }
        });

    }

    public void setOnListItemClickedListener(OnListItemClickedListener listener){
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
