/*
 * Feeds a RecyclerView with rows built from a list of EventChannels, each row showing the channel
 * name and an image loaded through Glide. Tapping a row hands that row's channel to the
 * OnItemClick callback that was current when the row was last bound. That callback comes from the
 * constructor or from a later onItemClickListener call.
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
import com.welvitec.mrsports.tvhd.modelClasses.EventChannels;

import java.util.List;

public class SubEventChannelAdapter extends RecyclerView.Adapter<SubEventChannelAdapter.ViewHolder> {
    private static final String TAG = "EventChannelAdapter";
    List<EventChannels> channelList;
    public OnItemClick onitemClick;
    Context context;


    interface OnItemClick{
        void OnItem(EventChannels channel);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewchannel);
            textView = itemView.findViewById(R.id.textViewchannel);
        }

        /**
         * Sets a new click listener on every bind, so a recycled row view reports the channel at
         * its current position, not the one it showed before.
         */
        public void bind(final EventChannels item, final OnItemClick listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.OnItem(item);
                }
            });

        }
    }

    public SubEventChannelAdapter(Context context, List<EventChannels> channelList, OnItemClick onitemClick) {
        this.context = context;
        this.channelList = channelList;
        this.onitemClick = onitemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channels_single_row, parent, false);
        return new SubEventChannelAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.bind(channelList.get(position), onitemClick);

        EventChannels channel = channelList.get(position);
        // Concatenating with an empty string turns a null name into the text "null" rather than
        // passing null to setText.
        holder.textView.setText("" + channel.getName());
        // A non-null, non-empty URL is loaded with the app icon as placeholder. Otherwise the row
        // shows the app icon, also when recycled.
        if (channel.getImageUrl() != null && !channel.getImageUrl().equals(""))
            Glide.with(context)
                    .load(channel.getImageUrl())
                    .placeholder(R.drawable.appicon)
                    .into(holder.imageView);
        else
            Glide.with(context).load(R.drawable.appicon).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return channelList == null ? 0 : channelList.size();
    }

    /**
     * Rows already bound keep the listener captured in bind until they are bound again.
     */
    public void onItemClickListener(OnItemClick onitemClick) {
        this.onitemClick = onitemClick;
    }
}
