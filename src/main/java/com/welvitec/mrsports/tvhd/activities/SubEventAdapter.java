/*
 * Binds a list of sub-events to rows of the channels_single_row layout. onBindViewHolder sets each
 * row's name and loads its image through Glide when the URL is non-empty. It also wires a tap to
 * hand that row's SubEvents to the OnItemClick the caller gave. The list is read in place, so
 * after changing it the caller must call the adapter's notify methods.
 */
package com.welvitec.mrsports.tvhd.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvitec.mrsports.tvhd.R;
import com.welvitec.mrsports.tvhd.modelClasses.SubEvents;

import java.util.List;

/**
 * Adapter for SubEvents rows, like SubEventChannelAdapter: each row shows the sub-event's name and,
 * when it has an image URL, its image; a tap reports the sub-event.
 */
public class SubEventAdapter extends RecyclerView.Adapter<SubEventAdapter.ViewHolder> {
    List<SubEvents> subEventList;
    OnItemClick onitemClick;
    Context context;

    /**
     * Without a modifier this interface is package-private, so only classes in this package can
     * implement it.
     */
    interface OnItemClick {
        void OnItem(SubEvents subEvent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewchannel);
            textView = itemView.findViewById(R.id.textViewchannel);
        }
    }

    public SubEventAdapter(Context context, List<SubEvents> subEventList, OnItemClick onitemClick) {
        this.context = context;
        this.subEventList = subEventList;
        this.onitemClick = onitemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channels_single_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured at each bind, so a tap reports the item this holder showed when it was last
        // bound.
        final SubEvents subEvent = subEventList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onitemClick.OnItem(subEvent);
            }
        });
        // The concatenation always yields a String, and a null name shows as the text "null".
        holder.textView.setText("" + subEvent.getName());
        // Both a null URL and an empty URL skip the load.
        if (subEvent.getImageUrl() != null && !subEvent.getImageUrl().equals("")) {
            Glide.with(context).load(subEvent.getImageUrl()).into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return subEventList.size();
    }
}
