/*
 * Single-choice list adapter that shows each string code as a localized label. The row whose code
 * equals the selected item gets a light blue background and a check icon. Rows are inflated once
 * and reused through a view holder stored in each row's tag, and the last row hides its divider.
 */
package com.evnelio.apps.activator.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;

public class BasicListAdapter extends ArrayAdapter<String>
{
    /**
     * Compared with equals against each item, so it must not be null; a value that matches no item
     * leaves every row unhighlighted.
     */
    private final String selectedItem;
    private int layoutId;
    private int textViewId;
    private String[] items;

    public BasicListAdapter(Context context, String[] items, String selectedItem)
    {
        super(context, R.layout.basic_list_item_view, R.id.text_item, items);
        this.items = items;
        this.layoutId = R.layout.basic_list_item_view;
        this.textViewId = R.id.text_item;
        this.selectedItem = selectedItem;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        LocalesViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the row is inflated without layout params from the list; the
            // ListView attaches it later.
            rowView = inflater.inflate(layoutId, null);

            viewHolder = new LocalesViewHolder();
            final TextView textLabel = rowView.findViewById(textViewId);
            viewHolder.label = textLabel;

            viewHolder.checkIcon = rowView.findViewById(R.id.check_image);
            viewHolder.divider = rowView.findViewById(R.id.divider);

            rowView.setTag(viewHolder);
        }
        else {
            // A reused row carries its holder in the tag, so the findViewById lookups are not
            // repeated.
            viewHolder = (LocalesViewHolder) rowView.getTag();
        }

        // The label is the localization entry keyed by "API_" plus the item, not the raw item
        // text.
        viewHolder.label.setText(LocalizationManager.getInstance().getString("API_"+items[position]));
        // For 3 items, positions 0 and 1 show a divider and position 2 hides it.
        viewHolder.divider.setVisibility((position == items.length - 1) ? View.GONE : View.VISIBLE);

        String item = items[position];

        // Both branches set the background and the icon explicitly, because a reused row may still
        // show the other state.
        if(selectedItem.equals(item))
        {
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.blue_lightest));

            // The check icon may be absent from the row layout, so it is touched only when found.
            if (viewHolder.checkIcon != null)
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
        }
        else {
            rowView.setBackgroundColor(Color.WHITE);

            if (viewHolder.checkIcon != null)
                viewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }

        return rowView;
    }

    static class LocalesViewHolder {
        public TextView label;
        public ImageView checkIcon;
        public View divider;
    }
}
