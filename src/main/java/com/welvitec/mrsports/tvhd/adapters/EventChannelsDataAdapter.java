/*
 * Shows a list of CategoryChannels as rows, each with a name and an image, and passes the tapped
 * channel to an OnItemClick callback. Each bind sets the text, loads the image with Glide and
 * gives the row a click listener that holds the bound item.
 */
package com.welvitec.mrsports.tvhd.adapters;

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
import com.welvitec.mrsports.tvhd.modelClasses.CategoryChannels;

import java.util.List;

public class EventChannelsDataAdapter  extends RecyclerView.Adapter<EventChannelsDataAdapter.ViewHolder> {
    Context context;
    List<CategoryChannels> modelList;
    /**
     * Read at bind time; replacing it through onItemClickListener affects only rows bound after
     * that.
     */
    OnItemClick onitemClick;
    public interface OnItemClick {
        void OnItem(CategoryChannels category);
    }
    public  EventChannelsDataAdapter(Context context, List<CategoryChannels> modelList, OnItemClick onitemClick) {
        this.context=context;
        this.modelList=modelList;
        this.onitemClick=onitemClick;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.channels_single_row,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listener captures this model object, so a click reports the item shown at the last
        // bind.
        holder.bind(modelList.get(position),onitemClick);
        CategoryChannels model=modelList.get(position);
        // Concatenating with "" turns a null name into the text "null".
        holder.textView.setText(""+model.getName());
        // With a null or empty URL the row shows the app icon, also when recycled.
        if(model.getImageUrl()!=null &&!model.getImageUrl().equals("") && !model.getImageUrl().isEmpty()) {
            // The URL passed to the later load call replaces the app icon as the model, so the
            // loader drawable shows until the URL image arrives, and the memory cache is skipped.
            Glide.with(context).load(R.drawable.appicon)
                    .placeholder(R.drawable.loder)
                    .load(model.getImageUrl())
                    .skipMemoryCache(true)
                    .into( holder.imageView);
        } else {
            Glide.with(context).load(R.drawable.appicon).into(holder.imageView);
        }

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public void onItemClickListener(OnItemClick onitemClick){
        this.onitemClick=onitemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        TextView textView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView= itemView.findViewById(R.id.imageViewchannel);
            textView = itemView.findViewById(R.id.textViewchannel);
        }

        public void bind(final CategoryChannels category, final OnItemClick listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnItem(category);
                }
            });
        }
    }
}
