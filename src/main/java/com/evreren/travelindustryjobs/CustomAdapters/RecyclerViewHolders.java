/*
 * Holds the image view of one row and, when that row is tapped, records a row number, a numeric ID
 * and a title chosen from the row's adapter position.
 */
package com.evreren.travelindustryjobs.CustomAdapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evreren.travelindustryjobs.R;

public class RecyclerViewHolders extends RecyclerView.ViewHolder {
    /**
     * Both start at zero and are written only by the click handler below, which sets
     * rownumberofwebservice to 0 for every handled position.
     */
    int rownumberofwebservice,NewsPaperIDofwebservice;
    public ImageView countryPhoto;
    String title;
    public RecyclerViewHolders(View itemView) {
        super(itemView);
        // The image view is looked up once, when the holder is created, so binding code can reuse
        // it without searching the layout again.
        countryPhoto = (ImageView)itemView.findViewById(R.id.country_photo);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getAdapterPosition is read at tap time, so the values follow the row's current
                // adapter position. Positions above 7, or RecyclerView.NO_POSITION (-1) while a
                // layout is pending, match no case and leave the fields unchanged. For example, a
                // tap on the third row (position 2) sets the ID to 1.
                switch (getAdapterPosition())
                {
                    case 0:
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice=2;
                        title = "Dawn";
                        break;
                    case 1:
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice=5;
                        title = "Express";
                        break;
                    case 2:
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice=1;
                        title = "Jung";
                        break;
                    case 3:
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice=8;
                        title = "Mashriq";
                        break;
                    case 4:
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice=4;
                        title = "TheNews";
                        break;
                    case 5:
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice=3;
                        title = "Nawa-e-Waqt";
                        break;
                    case 6:
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice=10;
                        title = "Dunya";
                        break;
                    case 7:
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice=11;
                        title = "Kaavish";
                        break;
                }
            }
        });
    }
}
