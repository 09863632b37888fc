/*
 * Shows one saved job from StaticData.ListUsedInJobsDetailsActivityPageForShowData as a detail
 * page. newInstance stores the list index in the arguments, and onCreateView reads it back, hides
 * the toolbar and favourite icon, then calls SetValues. SetValues fills the text and image views
 * from the entry at that index and wires the buttons. Those buttons either open full2 for a larger
 * view or send the job as shared text. The list must already hold an entry at that index when the
 * view is built.
 */
package com.evreren.travelindustryjobs.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evreren.travelindustryjobs.Activities.full2;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.R;

public class FragmentForFav extends Fragment
{
    ImageView jobdetailsImage;
    TextView jobdetailsName;
    TextView jobdetailsDate;
    TextView jobdetailsCompanyname;
    ImageView Zoom;
    ImageView Share;
    ImageView Fav;
    Toolbar toolbar;
    LinearLayout jobsdetailProgressbar;
    /**
     * Index into the shared list; it is set from the arguments in onCreateView, used by every
     * later lookup and passed on to full2.
     */
    int position;


    // newInstance constructor for creating fragment with arguments
    public  static FragmentForFav newInstance(int position)
    {
        FragmentForFav fragment = new FragmentForFav();
        Bundle args = new Bundle();
        // Arguments are kept when the system recreates the fragment, so the index travels this way
        // rather than through a constructor; onCreateView reads the same "msg" key.
        args.putInt("msg",position);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.jobdetailsforfavourites, container, false);

        position= getArguments().getInt("msg");


        toolbar = (Toolbar)view.findViewById(R.id.ShowdDetalisofJobToolbar);
        toolbar.setVisibility(View.GONE);

        jobdetailsName =(TextView)view.findViewById(R.id.jobdetailsName);
        jobdetailsDate=(TextView) view.findViewById(R.id.jobdetailsDate);
        jobdetailsCompanyname=(TextView) view.findViewById(R.id.jobdetailsCompanyName);
        jobdetailsImage=(ImageView) view.findViewById(R.id.jobdetailsImage);
        Zoom=(ImageView)view.findViewById(R.id.jobdetailpageserachZoom);
        Share=(ImageView) view.findViewById(R.id.jobdetailpageserachShare);
        // The casts require both icons to sit directly in a LinearLayout; the margins are 10
        // pixels on every side.
        LinearLayout.LayoutParams params1=(LinearLayout.LayoutParams)Zoom.getLayoutParams();
        params1.setMargins(10, 10, 10, 10);
        Zoom.setLayoutParams(params1);
        LinearLayout.LayoutParams params2=(LinearLayout.LayoutParams)Share.getLayoutParams();
        params2.setMargins(10, 10, 10, 10);
        Share.setLayoutParams(params2);
        Fav=(ImageView)view.findViewById(R.id.jobdetailpageserachFavs);
        Fav.setVisibility(View.GONE);

        SetValues();

        return view;
    }
    public void SetValues()
    {
        jobdetailsName.setText(StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getName());
        jobdetailsDate.setText(StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getJobPostingDated());

        // A blank company name shows "Not Mention" instead of an empty field.
        if(!StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getCompanyName().equals(""))
        {
            jobdetailsCompanyname.setText(StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getCompanyName());
        }
        else
        {
            jobdetailsCompanyname.setText("Not Mention");
        }

        // Concatenating with an empty string yields a String whose spaces are then replaced by
        // %20, so a path such as "my job.jpg" becomes "my%20job.jpg" before Glide loads it.
        String image = "" + StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getImage();
        image=image.replaceAll(" ","%20");
        Glide.with(getActivity()).load(image).into(jobdetailsImage);
        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareIntent();
            }
        });
        // Tapping the zoom icon and tapping the image do the same thing: open full2 with the
        // current index under the "pos" extra.
        Zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getActivity(),full2.class);
                i.putExtra("pos",position);
                startActivity(i);
            }
        });
        jobdetailsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getActivity(),full2.class);
                i.putExtra("pos",position);
                startActivity(i);
            }
        });

    }
    /**
     * Builds a plain-text ACTION_SEND intent with a fixed subject and lets the user pick the
     * target app through a chooser titled "Share using".
     */
    private void shareIntent()
    {
        Intent shareIntent = new Intent( Intent.ACTION_SEND );
        shareIntent.setType( "text/plain" );

        shareIntent.putExtra( Intent.EXTRA_SUBJECT,
                "Trave Industry Jobs" );

        StringBuilder extraText = new StringBuilder();
        // The name, posting date, company and job URL are read at the current position and joined
        // with fixed labels into one line of text.
        extraText.append("Job "+StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getName() + "  ");
        extraText.append("Date " + StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getJobPostingDated());
        extraText.append(" Company: "+StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getCompanyName());
        extraText.append(" Visit Link for Details "+StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getJobUrl());


        shareIntent.putExtra( android.content.Intent.EXTRA_TEXT, extraText.toString());

        startActivity( Intent.createChooser( shareIntent, "Share using"));
    }
}
