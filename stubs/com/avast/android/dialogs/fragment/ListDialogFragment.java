// A stand-in for avast android-styled-dialogs' ListDialogFragment (not served here), written from
// the app's calls: an AppCompat list dialog that hands the chosen item to the host activity's
// IListDialogListener, and its negative button to its ISimpleDialogListener.
package com.avast.android.dialogs.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.avast.android.dialogs.iface.IListDialogListener;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

public class ListDialogFragment extends DialogFragment {
    private static final String ITEMS = "items";
    private static final String NEGATIVE_TEXT = "negative_text";
    private static final String REQUEST_CODE = "request_code";
    private static final String CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        CharSequence[] items = args.getCharSequenceArray(ITEMS);
        int requestCode = args.getInt(REQUEST_CODE);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> {
                    // Only the host activity is asked for a listener. In android-styled-dialogs
                    // the target fragment is tried first.
                    if (getActivity() instanceof IListDialogListener) {
                        ((IListDialogListener) getActivity()).onListItemSelected(items[which], which, requestCode);
                    }
                    dismiss();
                });
        if (args.getString(NEGATIVE_TEXT) != null) {
            builder.setNegativeButton(args.getString(NEGATIVE_TEXT), (dialog, which) -> {
                if (getActivity() instanceof ISimpleDialogListener) {
                    ((ISimpleDialogListener) getActivity()).onNegativeButtonClicked(requestCode);
                }
                dismiss();
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(args.getBoolean(CANCELABLE_ON_TOUCH_OUTSIDE));
        return dialog;
    }

    public static class SimpleListDialogBuilder {
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();
        private boolean cancelable;

        /**
         * The context is not kept. The library's builder keeps it to turn string resource ids into
         * text.
         */
        public SimpleListDialogBuilder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /** Lets the back key close the dialog. */
        public SimpleListDialogBuilder b() {
            cancelable = true;
            return this;
        }

        /** Lets a touch outside the dialog close it. */
        public SimpleListDialogBuilder c() {
            args.putBoolean(CANCELABLE_ON_TOUCH_OUTSIDE, true);
            return this;
        }

        /** Answers the request code 0 (the code that the app's listeners receive). */
        public SimpleListDialogBuilder g() {
            args.putInt(REQUEST_CODE, 0);
            return this;
        }

        /** Sets the negative button's text. */
        public SimpleListDialogBuilder e(String text) {
            args.putString(NEGATIVE_TEXT, text);
            return this;
        }

        /** Sets the items of the list. */
        public SimpleListDialogBuilder f(String... items) {
            args.putCharSequenceArray(ITEMS, items);
            return this;
        }

        /** Shows the dialog and returns it. */
        public DialogFragment d() {
            ListDialogFragment fragment = new ListDialogFragment();
            fragment.setArguments(args);
            fragment.setCancelable(cancelable);
            fragment.show(fragmentManager, "list_dialog");
            return fragment;
        }
    }
}
