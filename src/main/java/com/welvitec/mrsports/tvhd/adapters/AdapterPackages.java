/*
 * Shows the purchasable packages: each SkuRowData in the given list becomes one
 * packages_single_row with its title, price and description. Taps go to the RVClickListener with
 * the holder's position, and the caller maps that position back into its own list. The list is
 * held by reference, so changes to it need a notify call.
 */
package com.welvitec.mrsports.tvhd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvitec.mrsports.tvhd.R;
import com.welvitec.mrsports.tvhd.billing.RVClickListener;
import com.welvitec.mrsports.tvhd.billing.SkuRowData;

import java.util.List;

/**
 * One row per subscription product: title, price and description. A tap reports the row's position.
 */
public class AdapterPackages extends RecyclerView.Adapter<AdapterPackages.ViewHolder> {
    Context context;
    List<SkuRowData> modelList;
    RVClickListener clickListener;

    public AdapterPackages(Context context, List<SkuRowData> modelList, RVClickListener clickListener) {
        this.context = context;
        this.modelList = modelList;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.packages_single_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The position indexes straight into modelList, whose size getItemCount reports, so the
        // two stay in step.
        SkuRowData row = modelList.get(position);
        holder.title.setText(row.getTitle());
        holder.price.setText(row.getPrice());
        holder.description.setText(row.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // follows any moves since binding. RecyclerView returns NO_POSITION (-1) when the
                // row is no longer in the adapter.
                clickListener.recyclerViewListClicked(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView price;
        TextView description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textViewTitle);
            price = itemView.findViewById(R.id.textViewPrice);
            description = itemView.findViewById(R.id.textViewDescription);
        }
    }
}
