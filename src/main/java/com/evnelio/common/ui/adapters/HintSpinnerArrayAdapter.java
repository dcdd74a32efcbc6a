/*
 * Spinner adapter that treats position 0 as a hint rather than a choice. The drop-down paints the
 * hint's text gray and every other row black, and isEnabled returns false for position 0. The
 * constructors only pass their arguments through to ArrayAdapter.
 */
package com.evnelio.common.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

public class HintSpinnerArrayAdapter extends ArrayAdapter {
    public HintSpinnerArrayAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // Recoloring happens only when the drop-down row is a LinearLayout, and it treats the
        // first child as the label. Other row layouts are returned untouched. A first child that
        // is not a TextView would throw ClassCastException.
        if (view instanceof LinearLayout) {
            LinearLayout container = (LinearLayout) view;
            TextView textView = (TextView) container.getChildAt(0);
            if( position == 0){
                // Set the hint text color gray
                textView.setTextColor(Color.GRAY);
            }
            else {
                // Black is set explicitly because a recycled drop-down view may still carry the
                // gray from position 0.
                textView.setTextColor(Color.BLACK);
            }
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only index 0 is disabled, so the hint row cannot be picked from the open drop-down.
        if(position == 0) {
            // Disable the first item from Spinner
            // First item will be use for hint
            return false;
        }
        else {
            return true;
        }
    }

    public HintSpinnerArrayAdapter(@NonNull Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public HintSpinnerArrayAdapter(@NonNull Context context, int resource, @NonNull Object[] objects) {
        super(context, resource, objects);
    }

    public HintSpinnerArrayAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public HintSpinnerArrayAdapter(@NonNull Context context, int resource, @NonNull List list) {
        super(context, resource, list);
    }

    public HintSpinnerArrayAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List list) {
        super(context, resource, textViewResourceId, list);
    }
}
