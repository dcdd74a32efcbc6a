/*
 * Shows a bottom sheet of swipeable help pages, one BottomSheetFragment per BottomSheetPageData in
 * the arguments, each with its own custom tab view. newInstance stores the maximum height, the
 * page list and an optional close icon in the arguments; onCreateView builds the pager, tabs and
 * close button from them; onActivityCreated then opens the sheet fully expanded at the stored
 * height. Dragging the sheet down to collapsed dismisses it. The listener from setCallback hears
 * when loading finishes and when the dialog is dismissed, but it is held only in a field, so it is
 * lost if the system recreates the fragment.
 */
package com.evnelio.common.utils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.BottomSheetPageData;
import com.evnelio.common.ui.adapters.SerialHelpPagerAdapter;
import com.evnelio.common.ui.fragments.BottomSheetFragment;

import java.util.ArrayList;

public class SerialHelperDialogFragment extends BottomSheetDialogFragment {

    // region Members

    public static final String TAG = "serial_helper_dialog_fragment";
    private static final String MAX_HEIGHT = "mac_height";

    public static final String PAGE_DATA_LIST = "PAGE_DATA_LIST";
    private static final String CLOSE_IMAGE = "close_image";

    /**
     * Optional listener; it is not saved in the arguments or instance state.
     */
    private HelperDialogInterface mHelperDialogInterface;

    // endregion

    // region Constructors

    public static SerialHelperDialogFragment newInstance(int maxHeight, ArrayList<BottomSheetPageData> pageDataList, int closeImage) {
        // A closeImage of -1 means keep the icon defined in the layout.
        SerialHelperDialogFragment fragment = new SerialHelperDialogFragment();

        Bundle args = new Bundle();
        args.putInt(MAX_HEIGHT, maxHeight);
        args.putInt(CLOSE_IMAGE, closeImage);
        args.putParcelableArrayList(PAGE_DATA_LIST, pageDataList);

        fragment.setArguments(args);

        return fragment;
    }

    public static SerialHelperDialogFragment newInstance(int maxHeight, ArrayList<BottomSheetPageData> pageDataList) {
        // Passes -1 so the layout's own close icon is kept.
        return newInstance(maxHeight, pageDataList, -1);
    }

    // endregion

    // region Private Methods --------------------------------------------------------------------------------------------------------------------------------------------

    private void openBottomSheetAtFullHeight(int maxHeight){
        final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // design_bottom_sheet is the Material container that holds the sheet's content; if it is
        // not found, nothing is changed.
        FrameLayout bottomSheetLayout = dialog.findViewById(R.id.design_bottom_sheet);
        if(bottomSheetLayout != null){
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View view, int i) {
                    // With peek height 0, a collapsed sheet would not be visible, so reaching that
                    // state closes the dialog instead.
                    if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View view, float v) {

                }
            });
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setPeekHeight(0);
            ViewGroup.LayoutParams layoutParams = bottomSheetLayout.getLayoutParams();
            // maxHeight is taken as pixels; if the arguments lack the key, getInt returns 0 and
            // the sheet is given zero height.
            layoutParams.height = maxHeight;
            bottomSheetLayout.requestLayout();
        }
    }

    // endregion

    // region Public Methods ---------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if(args != null){
            // Runs after super.onActivityCreated so that the dialog and its sheet container
            // already exist.
            openBottomSheetAtFullHeight(args.getInt(MAX_HEIGHT));
        }
        if (mHelperDialogInterface != null) {
            // Called after the sheet is sized, and also when there are no arguments.
            mHelperDialogInterface.onFinishedLoading();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_serial_helper_layout, container, false);

        ViewPager pager = (ViewPager) view.findViewById(R.id.pager_serial);
        TabLayout tabLayout = view.findViewById(R.id.tabs_serial_helper);
        ImageView closeButton = view.findViewById(R.id.im_close);

        TextView tvBottomTitle = view.findViewById(R.id.tv_bottom_title);
        tvBottomTitle.setText(LocalizationManager.getInstance().getString("API_Show_Me_What_To_Scan_Bottom_Text__MAX_70"));

        ArrayList<View> tabViews = new ArrayList<>();

        Bundle args = getArguments();
        if(args != null){
            ArrayList<BottomSheetPageData> data = args.getParcelableArrayList(PAGE_DATA_LIST);
            if (data != null) {
                // The adapter gets one page fragment per data item, in list order.
                SerialHelpPagerAdapter adapter = new SerialHelpPagerAdapter(getChildFragmentManager(), 0);
                for(int i=0; i< data.size(); i++){
                    BottomSheetFragment fragment = BottomSheetFragment.newInstance(data.get(i));
                    adapter.addFragment(fragment);
                    // One tab view per page is inflated in the same loop, so index i in tabViews
                    // matches page i.
                    View tabView = getLayoutInflater().inflate(R.layout.show_what_to_scan_tab, null);
                    tabViews.add(tabView);
                }
                pager.setAdapter(adapter);
                // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must
                // be set after this call or they would be discarded.
                tabLayout.setupWithViewPager(pager);

                for (int i=0; i < tabViews.size(); i++){
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        tab.setCustomView(tabViews.get(i));
                    }
                }

                // The close icon is only applied when the page list is present.
                int closeImage = args.getInt(CLOSE_IMAGE);

                if (closeImage != -1) {
                    closeButton.setImageResource(closeImage);
                }

                // A single page needs neither the title nor the tab strip.
                if (data.size() == 1) {
                    tvBottomTitle.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                }
            }
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() leads to onDismiss, which tells the listener.
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called on every dismissal, whether from the close button, a collapse or a touch outside
        // the sheet.
        if (mHelperDialogInterface != null) {
            mHelperDialogInterface.onDismissed();
        }
    }

    public void setCallback (HelperDialogInterface callback) {
        mHelperDialogInterface = callback;
    }

    // endregion

    // region Inner Classes ----------------------------------------------------------------------------------------------------------------------------------------------

    public interface HelperDialogInterface {
        void onFinishedLoading();
        void onDismissed();
    }

    // endregion
}
