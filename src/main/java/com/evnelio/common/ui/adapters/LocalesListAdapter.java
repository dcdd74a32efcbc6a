/*
 * List adapter that shows supported locales by name and marks the one whose code equals the
 * selected code. It keeps its own list instead of ArrayAdapter's storage, which is why getCount
 * reads that list. Tapping a row stores that row's code and redraws, and the caller reads the
 * final choice through getSelectedLocaleAsString.
 */
package com.evnelio.common.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelio.common.R;
import com.evnelio.common.models.LocaleInfoResponse;

import java.util.List;

public class LocalesListAdapter extends ArrayAdapter<String> {

    private List<LocaleInfoResponse> mSupportedLocales;
    private String selectedLocale;

    public LocalesListAdapter(Context context, String selectedLocale, List<LocaleInfoResponse> supportedLocales) {
        // No items are handed to ArrayAdapter; rows come from mSupportedLocales through the
        // getCount and getView overrides.
        super(context, R.layout.list_item_locales);

        this.mSupportedLocales = supportedLocales;
        this.selectedLocale = selectedLocale;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list rather than throwing.
        return mSupportedLocales != null ? mSupportedLocales.size() : 0;
    }

    public String getSelectedLocaleAsString () {
        return selectedLocale;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LocalesViewHolder holder;

        View view = convertView;

        // The lookups run once per inflated view and are cached in the tag; recycled views reuse
        // the holder.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_item_locales, null);

            holder = new LocalesViewHolder();

            holder.locale = (TextView) view.findViewById(R.id.lbl_locale);
            holder.checkImageView = (ImageView) view.findViewById(R.id.check_image_view);
            holder.itemWrapper = view.findViewById(R.id.item_wrapper);

            view.setTag(holder);

        } else {
            holder = (LocalesViewHolder) view.getTag();
        }

        final LocaleInfoResponse currentItem = mSupportedLocales.get(position);

        String localeStr = mSupportedLocales.get(position).getName();

        holder.locale.setText(localeStr);

        // Matching calls equals on the item code, so a null code would throw. A null
        // selectedLocale matches no row.
        holder.itemWrapper.setBackgroundColor(getContext().getResources().getColor(currentItem.getCode().equals(selectedLocale)? R.color.lightest_blue : R.color.White));
        holder.checkImageView.setVisibility(currentItem.getCode().equals(selectedLocale)? View.VISIBLE: View.INVISIBLE);

        // The listener is rebound on every bind so it captures this position's item.
        // notifyDataSetChanged redraws all rows, which clears the mark from the previously
        // selected row.
        holder.itemWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedLocale = currentItem.getCode();
                notifyDataSetChanged();
            }
        });

        return view;
    }

    static class LocalesViewHolder {
        public TextView locale;
        public ImageView checkImageView;
        public View itemWrapper;
    }
}
