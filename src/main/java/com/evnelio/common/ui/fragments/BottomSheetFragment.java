/*
 * Renders one bottom-sheet page from a BottomSheetPageData passed as a parcelable argument: an
 * optional alert block, an optional title with a note, and a GIF help image. newInstance packs the
 * data into the arguments bundle so it is available again when the fragment is recreated.
 * onCreateView reads the data back, fills each block that has text and hides the ones that are
 * empty.
 */
package com.evnelio.common.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evnelio.common.R;
import com.evnelio.common.models.BottomSheetPageData;

import pl.droidsonroids.gif.GifImageView;

public class BottomSheetFragment extends Fragment {

    private static final String ARG_DATA = "arg_data";

    public static BottomSheetFragment newInstance(BottomSheetPageData serialPageData) {
        BottomSheetFragment fragment = new BottomSheetFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA, serialPageData);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
        TextView tvTitle = rootview.findViewById(R.id.tv_terms_and_conditions_title);
        TextView tvAlert = rootview.findViewById(R.id.tv_alert);
        TextView tvNote = rootview.findViewById(R.id.tv_note);
        LinearLayout alertWrapper = rootview.findViewById(R.id.alert_wrapper);
        LinearLayout titleWrapper = rootview.findViewById(R.id.title_wrapper);
        GifImageView gifImageView = rootview.findViewById(R.id.im_gif_help);


        // Without arguments or data, the layout is returned as inflated, with the content and
        // visibility its XML gives.
        if (getArguments() == null) return rootview;

        BottomSheetPageData serialPageData = getArguments().getParcelable(ARG_DATA);
        if (serialPageData == null) return rootview;

        String alert = serialPageData.getAlert();
        // TextUtils.isEmpty treats null and "" alike, so a missing alert hides the whole alert
        // wrapper.
        if (!TextUtils.isEmpty(alert)) {
            tvAlert.setText(alert);
            alertWrapper.setVisibility(View.VISIBLE);
        }
        else{
            alertWrapper.setVisibility(View.GONE);
        }

        String title = serialPageData.getTitle();
        // The note is filled only when a title exists. Without a title, titleWrapper is hidden and
        // the note is left as inflated.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);

            String note = serialPageData.getNote();
            // An empty note leaves tvNote at the visibility the layout gives it.
            if (!TextUtils.isEmpty(note)) {
                tvNote.setText(note);
                tvNote.setVisibility(View.VISIBLE);
            }
        }
        else {
            titleWrapper.setVisibility(View.GONE);
        }

        // The image is set whatever the text fields hold, using the resource id taken straight
        // from the data.
        gifImageView.setImageResource(serialPageData.getSerialImageId());

        return rootview;
    }
}
