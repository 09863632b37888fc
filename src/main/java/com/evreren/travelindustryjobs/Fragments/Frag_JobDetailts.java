/*
 * Shows the details of one job from the shared StaticData.JobsDataList and offers actions on it:
 * full-size image, sharing, comments, adding to favourites and downloading the image. The pager
 * creates each page through newInstance, which stores the list index as an argument. onCreateView
 * reads that index, binds the views and calls setViews to fill them. Each click handler looks the
 * job up by the same index when it runs. checkPermissions and onRequestPermissionsResult both lead
 * to a DownloadImage task for the job's image URL, depending on the runtime-permission outcome.
 */
package com.evreren.travelindustryjobs.Fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evreren.travelindustryjobs.Activities.Activity_CommentList;
import com.evreren.travelindustryjobs.Activities.FullImageView;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.DatabaseHandler;
import com.evreren.travelindustryjobs.DownloadImage;
import com.evreren.travelindustryjobs.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Frag_JobDetailts extends Fragment {

    /**
     * Index into StaticData.JobsDataList, set from the "pos" argument. Every handler reads the
     * list at click time, so it acts on whatever entry sits at this index at that moment.
     */
    int position;
    ImageView largeImageIv, commnetsIv, shareIv, zoomIv, heartIv;
    ImageView logoTv, download;
    ProgressBar imagePb;
    Context context;
    /**
     * Created in onCreateView and replaced by a new handler each time the favourite dialog's Yes
     * button is pressed.
     */
    DatabaseHandler db;
    TextView titleTv, jobATv, jobDTv, commentsCounter, jobDVocan;
    RelativeLayout rlImage;

    /**
     * The index goes into the arguments Bundle rather than a field, so onCreateView and
     * setUserVisibleHint can recover it from getArguments.
     */
    public static Frag_JobDetailts newInstance(int i) {
        Frag_JobDetailts fragment = new Frag_JobDetailts();
        Bundle args = new Bundle();
        args.putInt("pos", i);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_jobsdetails, container, false);
        Bundle bundle = getArguments();
        // Assumes the fragment came from newInstance; otherwise getArguments would be null here.
        position = bundle.getInt("pos");
        context = getActivity();
        db = new DatabaseHandler(context);
        commentsCounter = (TextView) view.findViewById(R.id.commentCounterTv);
        jobATv = (TextView) view.findViewById(R.id.jobATv);
        jobDTv = (TextView) view.findViewById(R.id.jobDTv);
        titleTv = (TextView) view.findViewById(R.id.titlesTv);
        jobDVocan = (TextView) view.findViewById(R.id.jobDVocan);
        imagePb = (ProgressBar) view.findViewById(R.id.imagePb);
        rlImage = (RelativeLayout) view.findViewById(R.id.rlImage);
        download = (ImageView) view.findViewById(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();

            }
        });
        logoTv = (ImageView) view.findViewById(R.id.logoTv);
        largeImageIv = (ImageView) view.findViewById(R.id.jobLargeIv);
        commnetsIv = (ImageView) view.findViewById(R.id.commnetsIv);
        shareIv = (ImageView) view.findViewById(R.id.shareIv);
        zoomIv = (ImageView) view.findViewById(R.id.zoomIv);

        heartIv = (ImageView) view.findViewById(R.id.heartIv);
        // While isFavList is set, the heart is hidden, so jobs opened from the favourites list
        // cannot be added again from this page.
        if (StaticData.isFavList) {
            heartIv.setVisibility(View.GONE);
        }
        // Must come after every findViewById above, because setViews writes into those fields and
        // the Picasso callbacks use imagePb and rlImage.
        setViews();

        largeImageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap and zoom handlers open the large image URL, while setViews shows
                // getImage in this view.
                String url = StaticData.JobsDataList.get(position).getLargeImage();
                Intent intent = new Intent(getActivity(), FullImageView.class);
                intent.putExtra("img", url);
                startActivity(intent);
            }
        });

        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The share text joins the job name, its posting date and its URL into one
                // plain-text message, which is offered through the system chooser.
                String shareBody = "Travel Industry Jobs " + StaticData.JobsDataList.get(position).getName();
                shareBody = shareBody + " Last Date " + StaticData.JobsDataList.get(position).getJobPostingDated() + " Visit Link for Details " + StaticData.JobsDataList.get(position).getJobUrl();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Travel Industry Jobs");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share using"));
            }
        });

        commnetsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Activity_CommentList.class);
                // The comment screen receives the job URL and name as extras, which it uses to
                // identify the job.
                intent.putExtra("url", StaticData.JobsDataList.get(position).getJobUrl());
                intent.putExtra("name", StaticData.JobsDataList.get(position).getName());
                startActivity(intent);
            }
        });

        zoomIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = StaticData.JobsDataList.get(position).getLargeImage();
                Intent intent = new Intent(getActivity(), FullImageView.class);
                intent.putExtra("img", url);
                startActivity(intent);
            }
        });


        heartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("Add to favorite list?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button creates a fresh handler and stores it in the
                                // db field before saving the job at this index.
                                db = new DatabaseHandler(getActivity());
                                db.addFavourite(StaticData.JobsDataList.get(position));
                                Toast.makeText(getActivity(), "Saved!", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
                alertDialog.show();
            }
        });

        return view;

    }

    public void setViews() {
        // Records the job's state in the database each time the view is built, before any text is
        // set.
        db.addJobState(StaticData.JobsDataList.get(position));
        titleTv.setText(StaticData.JobsDataList.get(position).getName());
        jobATv.setText(StaticData.JobsDataList.get(position).getJobPostingDated());
        jobDTv.setText(StaticData.JobsDataList.get(position).getJoblastdate());
        commentsCounter.setText(StaticData.JobsDataList.get(position).getNumberOfComment() + "");
        jobDVocan.setText(StaticData.JobsDataList.get(position).getNumberOfVacancies() + "");
        // Only spaces are encoded. For example, "a b.png" becomes "a%20b.png"; other characters
        // reach Picasso unchanged.
        String logoURL = StaticData.JobsDataList.get(position).getDepartmentLogo().replaceAll(" ", "%20");
        Picasso.with(getActivity()).load(logoURL).into(logoTv, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                // If the logo fails to load, it falls back to the bundled nologo drawable; a
                // successful load needs no extra work.
                logoTv.setImageResource(R.drawable.nologo);
            }
        });
        final String imageURL = StaticData.JobsDataList.get(position).getImage().replaceAll(" ", "%20");
        // The progress bar stays up until one of these callbacks runs. Both callbacks hide it and
        // reveal rlImage, so the layout never stays in the loading state.
        Picasso.with(getActivity()).load(imageURL).into(largeImageIv, new Callback() {
            @Override
            public void onSuccess() {
                imagePb.setVisibility(View.GONE);
                rlImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                imagePb.setVisibility(View.GONE);
                rlImage.setVisibility(View.VISIBLE);
                largeImageIv.setImageResource(R.drawable.noimage);
                // On failure, a placeholder is shown and the user is pointed to the zoom button,
                // which tries the large image URL instead.
                Toast.makeText(context, "Click on zoom button", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On API 23 and above, it collects whichever of the three permissions are not yet granted. If
     * any are missing it asks for them, and the download then starts from
     * onRequestPermissionsResult. Otherwise the download starts at once.
     */
    private void checkPermissions() {
        //Check if build version is greater or equal to 6.0, create request permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            ArrayList<String> permissionsNeeded = new ArrayList<>();
            if (getActivity().checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.INTERNET);
            }
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            //If all permissions are allowed this condition will be false
            if (permissionsNeeded.size() > 0) {
                // Copies the missing permissions in order into the array that requestPermissions
                // takes.
                String[] strPermissions = new String[permissionsNeeded.size()];
                for (int loopCount = 0; loopCount < strPermissions.length; loopCount++) {
                    strPermissions[loopCount] = permissionsNeeded.get(loopCount);
                }
                // Request code 1 is passed but never checked in onRequestPermissionsResult.
                requestPermissions(strPermissions, 1);
            } else {
                new DownloadImage(getActivity()).execute(StaticData.JobsDataList.get(position).getImage());
            }
        } else {
            // Before API 23, permissions are granted at install time, so the download starts
            // directly.
            new DownloadImage(getActivity()).execute(StaticData.JobsDataList.get(position).getImage());

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is inspected, and only to write a log line.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission: ", permissions[0] + "was " + grantResults[0]);
        }
        // The download call follows any result, whether granted or denied.
        new DownloadImage(getActivity()).execute(StaticData.JobsDataList.get(position).getImage());

    }

    @Override
    public void onResume() {
        super.onResume();
        // When isComment is set, the counter is refreshed from the list entry and the flag
        // cleared, so later resumes leave the text alone.
        if (StaticData.isComment) {
            commentsCounter.setText(StaticData.JobsDataList.get(position).getNumberOfComment() + "");
            StaticData.isComment = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Marks the job as seen only when its page becomes visible to the user. The pager asks
            // before onCreateView has set position, so the index comes from the arguments.
            StaticData.JobsDataList.get(getArguments().getInt("pos")).setStatus(true);
        }
    }
}
