/*
 * Shows courses as selectable cards in a RecyclerView. Selection lives in two places that the code
 * keeps in step: each item's isSelectedBox flag and the static courseId array. A position's slot
 * in that array holds the course id as text when the course is selected and an empty string when
 * it is not. Binding draws a card from the flag, and a tap on the card flips the flag, the slot,
 * the check icon and the background together.
 */
package com.evreren.travelindustryjobs.CustomAdapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evreren.travelindustryjobs.DataStructures.courseStructure;
import com.evreren.travelindustryjobs.R;

import java.util.List;

public class RecyclerViewAdapter1 extends RecyclerView.Adapter<RecyclerViewAdapter1.RecyclerViewHolders> {
    private Context context;
    private List<courseStructure> itemList;
      /**
       * Static, so all instances share it and it outlives the adapter; its length is fixed by this
       * initializer, so a list longer than the array throws ArrayIndexOutOfBoundsException on
       * bind.
       */
      public static String[] courseId={"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};

    public RecyclerViewAdapter1(Context context, List<courseStructure> itemList) {
        this.itemList = itemList;
        this.context = context;
    }


    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview, null);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {

        holder.coursePhoto.setImageResource(itemList.get(position).getImage());
        holder.courseName.setText(itemList.get(position).getName());
        // Each bind redraws the icon and background from the flag, which clears any selection look
        // left on a recycled holder, and rewrites the slot so courseId matches the list.
        if(!itemList.get(position).isSelectedBox)
        {
          holder.ImageSelect.setVisibility(View.INVISIBLE);
            itemList.get(position).isSelectedBox=false;
            courseId[position]="";
            holder.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.colowhite));
        }
        else
        {
           holder.ImageSelect.setVisibility(View.VISIBLE);
            itemList.get(position).isSelectedBox=true;
            courseId[position]=""+itemList.get(position).courseId;
            holder.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.GreenLight));
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: e.g. an unselected course with courseId 7 at position 2 becomes selected
                // with courseId[2] = "7", a visible check and a green background; a second tap
                // sets the slot back to "" and the background to white.
                if(itemList.get(position).isSelectedBox)
                {
                     holder.ImageSelect.setVisibility(View.INVISIBLE);
                    itemList.get(position).isSelectedBox=false;
                    courseId[position]="";
                    holder.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.colowhite));
                }
                else
                {
                    holder.ImageSelect.setVisibility(View.VISIBLE);
                   itemList.get(position).isSelectedBox=true;
                    courseId[position]=""+itemList.get(position).courseId;
                    holder.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.GreenLight));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    /**
     * Looks up the card's views once per holder, so binds only set values.
     */
    public static class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView coursePhoto,ImageSelect;
        public TextView courseName;
        public RelativeLayout relativeLayout;
        public RecyclerViewHolders(View itemView) {
            super(itemView);

            coursePhoto = (ImageView)itemView.findViewById(R.id.cardViewImage);
            courseName = (TextView)itemView.findViewById(R.id.cardViewTv);
            ImageSelect = (ImageView)itemView.findViewById(R.id.ImageSelect);
            cardView=(CardView)itemView.findViewById(R.id.card_view);
            relativeLayout=(RelativeLayout)itemView.findViewById(R.id.relativeLayout);
        }

    }
}
