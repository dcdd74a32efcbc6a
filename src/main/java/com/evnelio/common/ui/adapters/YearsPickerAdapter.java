/*
 * Shows a list of year strings in a RecyclerView, highlights the row at the position given at
 * construction, and reports taps by position to an OnYearClickListener. onCreateViewHolder
 * inflates a row, and its holder records the default styling of the text view; onBindViewHolder
 * sets the text, applies selected or default styling, then attaches the click handler.
 */
package com.evnelio.common.ui.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.common.R;

import java.util.ArrayList;
import java.util.List;

public class YearsPickerAdapter extends RecyclerView.Adapter<YearsPickerAdapter.YearPickerViewHolder> {
    /**
     * Replaced by the list passed to the constructor, which is held by reference.
     */
    private List<String> yearList = new ArrayList<>();
    /**
     * Index highlighted by setSelectedYear; nothing in this class changes it after construction.
     */
    private int selectedPosition;
    private Activity parent;
    private OnYearClickListener listener;

    public YearsPickerAdapter(Activity parent, List<String> yearList, int selectedPosition, OnYearClickListener listener) {
        this.yearList = yearList;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
        this.parent = parent;
    }

    @Override
    public int getItemCount() {
        return yearList.size();
    }

    @Override
    public void onBindViewHolder(YearPickerViewHolder holder, int position) {
        holder.yearNumber.setText(yearList.get(position));
        setSelectedYear(holder, position);
        holder.bind(position, listener);
    }

    /**
     * Styling is applied to the selected row; other rows get the color, weight and size that the
     * layout gave them.
     */
    private void setSelectedYear(YearPickerViewHolder holder, int position) {
        // Both branches are needed because holders are recycled: a row that once showed the
        // selected year would otherwise keep red, bold, 35dp text. The restore uses pixels because
        // getTextSize reported the default in pixels, while the selected size is given in dp.
        if (selectedPosition == position) {
            holder.yearNumber.setTextColor(parent.getResources().getColor(R.color.action_red));
            holder.yearNumber.setTypeface(null, Typeface.BOLD);
            holder.yearNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
        } else {
            holder.yearNumber.setTextColor(holder.defaultTextColors);
            holder.yearNumber.setTypeface(holder.defaultTypeface);
            holder.yearNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
        }
    }

    @Override
    public YearPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.year_list_view_item, parent, false);
        return new YearPickerViewHolder(view);
    }

    public class YearPickerViewHolder extends RecyclerView.ViewHolder {
        public TextView yearNumber;
        private final ColorStateList defaultTextColors;
        private final Typeface defaultTypeface;
        private final float defaultTextSize;

        public YearPickerViewHolder(View itemView) {
            super(itemView);
            yearNumber = (TextView) itemView.findViewById(R.id.year_selection_item_list);
            // Defaults are captured once per holder, before any binding changes them, so
            // setSelectedYear can restore them on recycled rows.
            defaultTextColors = yearNumber.getTextColors();
            defaultTypeface = yearNumber.getTypeface();
            defaultTextSize = yearNumber.getTextSize();
        }

        /**
         * A new listener is set on each bind and captures the bound position. The listener gets
         * the index, not the year text, and must be non-null when a row is tapped.
         */
        public void bind(final int position, final OnYearClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onYearClicked(position);
                }
            });
        }
    }

    public interface OnYearClickListener {
        void onYearClicked(int position);
    }
}
