/*
 * Shows a bottom sheet listing HTTP status codes, plus a delay-only entry with code 0, for
 * debugging API calls. Picking a row opens a dialog that asks for a delay, and the chosen code
 * with that delay times 1000 goes to the caller's listener. newInstance stores the listener, and
 * onCreateView inflates the layout and calls initUI, which builds a fixed list of twelve
 * label/code pairs. The inner adapter binds one button per pair, and each tap runs
 * showDelayDialog, whose OK handler validates the number, calls onErrorCodeSelect and dismisses
 * the sheet. A listener set after the view exists never reaches the adapter, because initUI hands
 * the field over once.
 */
package com.evnelio.common.ui.api_debugger;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evnelio.common.R;

import java.util.ArrayList;

public class APISelectErrorBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String TAG = "APISelectErrorBottomSheetFragment";
    private RecyclerView recyclerView;
    private ErrorCodeSelectorAdapter adapter;
    /**
     * Receives the selection. It is null when the fragment comes from the empty constructor, and
     * then a valid entry only dismisses the sheet.
     */
    private OnClickListener onClickListener;

    private void initUI(View rootView) {
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(rootView.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // Insertion order is display order. Code 0 is the delay-only entry, which onBindViewHolder
        // renders without a number and showDelayDialog refuses to pair with a zero delay.
        ArrayList<Pair<String,Integer>> error_codes = new ArrayList<>();
        error_codes.add(new Pair<>("Add only delay",0));
        error_codes.add(new Pair<>("Bad Request",400));
        error_codes.add(new Pair<>("Unauthorized",401));
        error_codes.add(new Pair<>("Forbidden",403));
        error_codes.add(new Pair<>("Not Found",404));
        error_codes.add(new Pair<>("Method Not Allowed",405));
        error_codes.add(new Pair<>("Not Acceptable",406));
        error_codes.add(new Pair<>("Request Timeout",408));
        error_codes.add(new Pair<>("Internal Server Error",500));
        error_codes.add(new Pair<>("Not Implemented",501));
        error_codes.add(new Pair<>("Bad Gateway",502));
        error_codes.add(new Pair<>("Service Unavailable",503));

        // The adapter keeps its own reference taken now, so the listener must already be set by
        // newInstance before the view is created.
        adapter = new ErrorCodeSelectorAdapter(error_codes, onClickListener);
        recyclerView.setAdapter(adapter);

    }

    /**
     * The framework recreates fragments through a public no-argument constructor; callers use
     * newInstance to attach a listener.
     */
    public APISelectErrorBottomSheetFragment(){}

    public static APISelectErrorBottomSheetFragment newInstance(OnClickListener myOnClickListener){
        APISelectErrorBottomSheetFragment fragment = new APISelectErrorBottomSheetFragment();
        fragment.onClickListener = myOnClickListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Taps on the area outside the sheet do not close it, so a selection is made only through
        // the list or by back navigation.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_bottom_sheet_select_error, container, false);
        initUI(rootview);
        return rootview;
    }

    private class ErrorCodeSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final ArrayList<Pair<String,Integer>> errorCodes;
        private final OnClickListener onClickListener;

        public ErrorCodeSelectorAdapter(ArrayList<Pair<String,Integer>> errorCodes_,OnClickListener onClickListener_) {
            this.errorCodes = errorCodes_;
            this.onClickListener = onClickListener_;
        }

        /**
         * Builds and shows a modal dialog with a number field, tied to the code of the tapped row.
         */
        private void showDelayDialog(Integer errorCode) {

            final AlertDialog alertD;
            LayoutInflater factory = LayoutInflater.from(getContext());
            View view = factory.inflate(R.layout.dialog_add_delay, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(APISelectErrorBottomSheetFragment.this.getContext());
            alertDialogBuilder.setView(view);

            final EditText userInput = view.findViewById(R.id.etUserInput);

            // setCancelable(false) limits closing to the two buttons. AlertDialog closes itself
            // after either button, so invalid input shows a toast but leaves the bottom sheet open
            // for another choice.
            alertDialogBuilder
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    String userMessage = userInput.getText().toString();
                                    try {
                                        // Empty or non-numeric text throws NumberFormatException
                                        // and lands in the catch below.
                                        int delay = Integer.parseInt(userInput.getText().toString());
                                        // A delay-only row with zero delay would change nothing,
                                        // so it is rejected. A real code with delay 0 passes: 404
                                        // with 0 sends (404, 0).
                                        if (delay == 0 && errorCode == 0) {
                                            Toast.makeText(APISelectErrorBottomSheetFragment.this.getContext(), "can't add 0 delay to your selection", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        if (onClickListener!=null) {
                                            // The entry is scaled by 1000 in int arithmetic and
                                            // then widened to long, so an input of 3 arrives as
                                            // 3000.
                                            onClickListener.onErrorCodeSelect(errorCode, delay*1000);
                                        }
                                        // Closing the sheet after delivery means one opening
                                        // yields at most one selection.
                                        APISelectErrorBottomSheetFragment.this.dismiss();
                                    }
                                    catch (NumberFormatException e) {
                                        Toast.makeText(APISelectErrorBottomSheetFragment.this.getContext(), "Input String cannot be parsed to Integer", Toast.LENGTH_LONG).show();
                                    }
                                }
                            })
                    .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

            // create alert dialog
            alertD = alertDialogBuilder.create();
            // show it
            alertD.show();
        }

        @Override
        public int getItemCount() {
            // A null list shows as an empty list rather than throwing.
            return errorCodes != null ? errorCodes.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            String title = errorCodes.get(position).first;
            Integer errorCode = errorCodes.get(position).second;

            // Code 0 gets black styling and its plain title. Any other code is styled red with the
            // number in front, so 404 shows as "404 Not Found".
            if (errorCode != 0){
                ((ViewHolder)holder).getErrorCodeButton().setBackgroundResource(R.drawable.rect_red);
                ((ViewHolder)holder).getErrorCodeButton().setTextColor(getContext().getResources().getColor(R.color.red));
                ((ViewHolder)holder).getErrorCodeButton().setText(errorCode + " " + title);
            }else{
                ((ViewHolder)holder).getErrorCodeButton().setBackgroundResource(R.drawable.rect_black);
                ((ViewHolder)holder).getErrorCodeButton().setTextColor(getContext().getResources().getColor(R.color.black));
                ((ViewHolder)holder).getErrorCodeButton().setText(title);
            }

            ((ViewHolder) holder).getErrorCodeButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code captured at bind time goes to the dialog. The click listener is
                    // replaced on every bind, so a recycled button follows its new row.
                    showDelayDialog(errorCode);
                }
            });

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

            View itemView = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.item_error_code, viewGroup, false);

            return new ViewHolder(itemView);
        }

        /**
         * Caches the single button of an item_error_code row so binding avoids repeated lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final Button errorCodeButton;

            public ViewHolder(View view) {
                super(view);
                errorCodeButton = view.findViewById(R.id.error_code_button);
            }

            public Button getErrorCodeButton() {
                return errorCodeButton;
            }
        }

    }


    /**
     * errorCode is 0 for the delay-only entry, and delay is the entered number times 1000.
     */
    public interface OnClickListener{
        void onErrorCodeSelect(int errorCode, long delay);
    }
}
