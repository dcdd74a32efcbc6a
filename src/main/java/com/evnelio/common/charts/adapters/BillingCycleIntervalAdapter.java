/*
 * Lists billing cycle interval labels and marks one row as selected with an image. A tap on a row
 * stores its position as the selection and reports it to the BillingCycleActivity listener. It
 * then rebinds every row so only the tapped one shows the mark. The selection index lives in the
 * adapter, and the inner view holder reads and writes it directly.
 */
package com.evnelio.common.charts.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.common.R;
import com.evnelio.common.charts.activities.BillingCycleActivity;

import java.util.List;

public class BillingCycleIntervalAdapter extends RecyclerView.Adapter<BillingCycleIntervalAdapter.BillingCycleIntervalViewHolder> {

    private List<String> intervalData;
    /**
     * Index into intervalData; a value outside the list, such as -1, leaves every row unmarked.
     */
    private int selectedItem;
    private BillingCycleActivity.BillingCycleIntervalListener billingCycleIntervalListener;


    public BillingCycleIntervalAdapter(List<String> intervalData, BillingCycleActivity.BillingCycleIntervalListener billingCycleIntervalListener, int selectedItem) {
        this.intervalData = intervalData;
        this.billingCycleIntervalListener = billingCycleIntervalListener;
        this.selectedItem = selectedItem;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return intervalData != null ? intervalData.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BillingCycleIntervalViewHolder holder, int position) {
        holder.selectedText.setText(intervalData.get(position));
        // The click listener is reattached on every bind and captures that bind's position.
        holder.bindConnection(position);
        if (selectedItem == position) {
            holder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so unselected rows keep the same
            // layout as the selected one.
            holder.selectedImage.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public BillingCycleIntervalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.billing_cycle_interval_item, parent, false);
        return new BillingCycleIntervalViewHolder(view);
    }

    public class BillingCycleIntervalViewHolder extends RecyclerView.ViewHolder {

        public TextView selectedText;
        public ImageView selectedImage;

        public BillingCycleIntervalViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedText = itemView.findViewById(R.id.selected_interval_text);
            selectedImage = itemView.findViewById(R.id.selected_interval_image);
        }

        /**
         * With no listener, taps do nothing, not even move the mark. Otherwise
         * notifyDataSetChanged rebinds all rows, e.g. tapping row 2 while row 0 was selected hides
         * row 0's image and shows row 2's.
         */
        public void bindConnection(int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (billingCycleIntervalListener != null) {
                        selectedItem = position;
                        billingCycleIntervalListener.onIntervalClickListener(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
