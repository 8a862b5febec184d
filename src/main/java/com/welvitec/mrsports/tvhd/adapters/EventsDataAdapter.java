/*
 * Shows a list of EventClass items as rows, each with a name and an image, and reports a tap as
 * the row's list index through OnItemClick. Rows use the events layout and their own view ids, and
 * the image falls back to the app icon when the URL is null or empty.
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
import com.welvitec.mrsports.tvhd.modelClasses.EventClass;

import java.util.List;

public class EventsDataAdapter extends RecyclerView.Adapter<EventsDataAdapter.ViewHolder> {
    Context context;
    List<EventClass> modelList;
    /**
     * Passed to each row in bind; a new one set by onItemClickListener reaches only rows bound
     * afterwards.
     */
    OnItemClick onitemClick;
    public interface OnItemClick {
        void OnItem(int pos);
    }
    public EventsDataAdapter (Context context, List<EventClass> modelList, OnItemClick onitemClick) {
        this.context=context;
        this.modelList=modelList;
        this.onitemClick=onitemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.events_single_row,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position,onitemClick);
        EventClass model=modelList.get(position);
        // A null name is shown as the text "null" through the string concatenation.
        holder.textView.setText(""+model.getName());
        // With a null or empty URL the row shows the app icon, also when recycled.
        if(model.getImageUrl()!=null &&!model.getImageUrl().equals("") && !model.getImageUrl().isEmpty()) {
            // The final load(String) sets the model, so the URL is fetched with the loader
            // placeholder and no memory caching.
            Glide.with(context).load(R.drawable.appicon)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.loder)
                    .load(model.getImageUrl())
                   .into(holder.imageView);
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
            imageView= itemView.findViewById(R.id.imageViewevents);
            textView = itemView.findViewById(R.id.textViewevents);
        }

        /**
         * The index is fixed at bind time; if items move and the row is not rebound, a click
         * reports the old index.
         */
        public void bind(final int position, final OnItemClick listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnItem(position);
                }
            });
        }
    }
}
