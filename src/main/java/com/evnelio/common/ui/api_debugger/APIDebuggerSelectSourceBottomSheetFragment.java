/*
 * Shows a bottom sheet with two source choices, device or Firebase, and passes the chosen one to
 * the listener given to newInstance. Each choice calls the listener and then dismisses the sheet.
 * If there is no listener, the sheet dismisses itself in onCreate, and that includes a sheet the
 * system has restored.
 */
package com.evnelio.common.ui.api_debugger;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evnelio.common.R;

public class APIDebuggerSelectSourceBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String TAG = "APIDebuggerSelectSourceBottomSheetFragment";

    private View fromDeviceButtonWrapper;
    private View fromFirebaseButtonWrapper;
    private OnClickListener onClickListener;

    private void initUI(View rootView) {
        fromDeviceButtonWrapper = rootView.findViewById(R.id.device_button_wrapper);
        fromFirebaseButtonWrapper = rootView.findViewById(R.id.firebase_button_wrapper);

        // With no listener, neither option responds; onCreate has then already dismissed the sheet.
        if (onClickListener != null) {
            fromDeviceButtonWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it acts while the sheet is still
                    // attached.
                    onClickListener.onDeviceClick();
                    dismiss();
                }
            });
            fromFirebaseButtonWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onFirebaseClick();
                    dismiss();
                }
            });
        }
    }

    public APIDebuggerSelectSourceBottomSheetFragment() {
        // Required empty public constructor
    }

    public static APIDebuggerSelectSourceBottomSheetFragment newInstance(OnClickListener onClickListener) {
        APIDebuggerSelectSourceBottomSheetFragment fragment = new APIDebuggerSelectSourceBottomSheetFragment();

        // The listener is a plain field, not an argument, so it is null after the system recreates
        // the fragment, and the recreated sheet dismisses itself.
        fragment.onClickListener = onClickListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dismissAllowingStateLoss still works after the fragment manager has saved its state,
        // which dismiss does not allow.
        if (onClickListener == null) dismissAllowingStateLoss();
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the sheet do not close it; only a choice or the dialog's normal cancel
        // does.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_bottom_sheet_api_debugger_select_source, container, false);
        initUI(rootView);
        return rootView;
    }

    /**
     * The host implements this to receive the choice, and each tap on an option calls exactly one
     * of these methods.
     */
    public interface OnClickListener {
        void onDeviceClick();

        void onFirebaseClick();
    }
}
