/*
 * Shows saved responses in a bottom sheet and reports which of them the user picks. The response
 * list comes in through the fragment arguments. The method holder and the listener are set
 * directly on the instance by newInstance, so they are not part of the saved state. A plain tap
 * with nothing selected returns that single position at once. A long press starts multi-selection,
 * where taps and the counter badge toggle positions and the save button returns them all. One
 * shared selection list drives both the row rendering and the save button, and the view button
 * opens a row's JSON in an external text viewer.
 */
package com.evnelio.common.ui.api_debugger;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.evnelio.common.R;
import com.evnelio.common.models.apiDebugger.FirebaseSavedResponse;
import com.evnelio.common.models.apiDebugger.MethodHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class APIDebuggerSelectFirebaseFileBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String TAG = "APIDebuggerSelectFirebaseFileBottomSheetFragment";

    private RecyclerView recyclerView;
    private FirebaseResponsesSelectorAdapter adapter;
    private ImageButton saveButton;
    private OnClickListener onClickListener;
    private ArrayList<FirebaseSavedResponse> responses;
    private MethodHolder selectedMethodHolder;
    /**
     * Holds the selected adapter positions in the order they were chosen. That order gives each
     * badge its number, and this same list instance, not a copy, is passed to the listener. An
     * empty list means the sheet is not in multi-select mode.
     */
    private ArrayList<Integer> selectedCapturedResponsesPositions = new ArrayList<>();

    private void initUI(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        saveButton = rootView.findViewById(R.id.save_button);

        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(rootView.getContext(), DividerItemDecoration.VERTICAL));

        adapter = new FirebaseResponsesSelectorAdapter(responses);
        recyclerView.setAdapter(adapter);

        // Sets the button's starting state from the selection, which is empty on a newly created
        // fragment.
        invalidateSaveButton();
    }

    private void invalidateSaveButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so nearby views do
        // not shift when the first item is selected.
        saveButton.setVisibility(selectedCapturedResponsesPositions.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // With no selection the click listener is also cleared, so the hidden button cannot fire.
        saveButton.setOnClickListener(selectedCapturedResponsesPositions.isEmpty() ? null :
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onSaveSelection(selectedMethodHolder, selectedCapturedResponsesPositions);
                        }
                        // The sheet closes even when no listener is set.
                        dismiss();
                    }
                });
    }

    public APIDebuggerSelectFirebaseFileBottomSheetFragment() {
        // Required empty public constructor
    }

    public static APIDebuggerSelectFirebaseFileBottomSheetFragment newInstance(MethodHolder selectedMethodHolder,
                                                                               ArrayList<FirebaseSavedResponse> firebaseResponses, OnClickListener onClickListener) {
        APIDebuggerSelectFirebaseFileBottomSheetFragment fragment = new APIDebuggerSelectFirebaseFileBottomSheetFragment();
        Bundle args = new Bundle();
        // Only the responses go into the arguments bundle, so only they survive recreation;
        // putParcelableArrayList requires the element type to be Parcelable.
        args.putParcelableArrayList("responses", firebaseResponses);
        fragment.setArguments(args);
        fragment.onClickListener = onClickListener;
        fragment.selectedMethodHolder = selectedMethodHolder;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog builds the dialog, which is why it sits here.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
        if (getArguments() != null) {
            responses = getArguments().getParcelableArrayList("responses");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the sheet do not close it; it closes through a selection, the save
        // button or the dialog's normal cancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_bottom_sheet_select_firebase_file, container, false);
        initUI(rootView);
        return rootView;
    }

    public interface OnClickListener {
        void onSaveSelection(MethodHolder selectedMethodHolder, ArrayList<Integer> selectedCapturedResponsesPositions);
    }

    private class FirebaseResponsesSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // This reads the adapter's own responses field, which shadows the fragment's field; a
            // null list shows no rows.
            return responses != null ? responses.size() : 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final Button responseNameButton;
            private final ImageButton viewButton;
            private final Button counterCheckBox;

            public ViewHolder(View itemView) {
                super(itemView);
                responseNameButton = itemView.findViewById(R.id.item_name_button);
                viewButton = itemView.findViewById(R.id.item_view);
                counterCheckBox = itemView.findViewById(R.id.counter_check_box);
            }
        }

        private ArrayList<FirebaseSavedResponse> responses;

        public FirebaseResponsesSelectorAdapter(ArrayList<FirebaseSavedResponse> responses) {
            this.responses = responses;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The mode is captured at each bind, and every toggle triggers notifyDataSetChanged,
            // so all rows rebind and pick up the new mode. For example, a long press on row 2 adds
            // it, every row rebinds with isInEditMode true, and later taps toggle instead of
            // returning at once.
            final boolean isInEditMode = !selectedCapturedResponsesPositions.isEmpty();

            final FirebaseSavedResponse firebaseSavedResponse = responses.get(position);

            ((ViewHolder) holder).responseNameButton.setText(firebaseSavedResponse.getGroupName() + ": " + firebaseSavedResponse.getName());
            ((ViewHolder) holder).responseNameButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // Taps do nothing at all without a listener, including toggling in edit
                        // mode, while long press and the badge toggle regardless.
                        if (isInEditMode) {
                            handleCheckBoxLogic(holder.getBindingAdapterPosition());
                        } else {
                            // The tapped position is added to the shared list, so the listener
                            // gets a one-element list, for example [4] for the fifth row.
                            selectedCapturedResponsesPositions.add(holder.getBindingAdapterPosition());
                            onClickListener.onSaveSelection(selectedMethodHolder, selectedCapturedResponsesPositions);
                            dismiss();
                        }
                    }
                }
            });
            ((ViewHolder) holder).viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The JSON object is turned into text here and pretty-printed inside
                    // viewResponse.
                    viewResponse(firebaseSavedResponse.getJsonObject().toString());
                }
            });

            ((ViewHolder) holder).counterCheckBox.setVisibility(isInEditMode ? View.VISIBLE : View.GONE);
            ((ViewHolder) holder).counterCheckBox.setBackgroundResource((selectedCapturedResponsesPositions.contains(position)) ? R.drawable.debugger_circle_selected : R.drawable.debugger_circle_empty);
            ((ViewHolder) holder).counterCheckBox.setText((selectedCapturedResponsesPositions.contains(position)) ?
                    String.valueOf(selectedCapturedResponsesPositions.indexOf(position) + 1) : "");
            ((ViewHolder) holder).counterCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleCheckBoxLogic(holder.getBindingAdapterPosition());
                }
            });
            ((ViewHolder) holder).responseNameButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the ordinary click does not also
                    // fire.
                    handleCheckBoxLogic(holder.getBindingAdapterPosition());
                    return true;
                }
            });
        }

        /**
         * Removes the position if it is already selected, otherwise appends it at the end, then
         * rebinds all rows and refreshes the save button. Each badge shows its position's 1-based
         * index in the list, so with [2, 5] row 5 reads 2, and removing 2 leaves [5] with row 5
         * reading 1.
         */
        private void handleCheckBoxLogic(int position) {
            if (selectedCapturedResponsesPositions.contains(position)) {
                // indexOf returns an int, so remove(int) deletes by index. Passing position
                // directly would also pick the index overload and drop the wrong entry. For
                // example, toggling 0 in [3, 0] finds index 1 and leaves [3].
                selectedCapturedResponsesPositions.remove(selectedCapturedResponsesPositions.indexOf(position));
            } else {
                selectedCapturedResponsesPositions.add(position);
            }
            // A full refresh is needed because one toggle can renumber every other badge and move
            // every row into or out of edit mode.
            notifyDataSetChanged();
            invalidateSaveButton();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_firebase_file, parent, false);
            return new ViewHolder(view);
        }
    }

    private void viewResponse(String json) {
        GsonBuilder builder = new GsonBuilder();
        // serializeNulls keeps null fields in the output, and disableHtmlEscaping leaves
        // characters such as < and = unescaped.
        builder.serializeNulls();
        builder.disableHtmlEscaping();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        new JsonParser();
        try {
            // Parsing and then re-serializing reformats the text with indentation; on invalid JSON
            // the exception is caught and the original string is kept.
            json = gson.toJson(JsonParser.parseString(json));
        } catch (JsonSyntaxException e) {
            // not valid JSON: the raw text is shown as is
        }

        File temp = null;
        try {
            // One fixed file in the app's external files directory is reused, so each view
            // overwrites the previous content.
            temp = new File(getContext().getExternalFilesDir(null), "temp.txt");
            if (temp.exists()) {
                temp.delete();
            }
            FileOutputStream os = new FileOutputStream(temp);
            // getBytes encodes with the platform default charset.
            os.write(json.getBytes());
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (temp != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The content URI authority is the package name plus .provider, which must match a
            // FileProvider the app declares. The viewer reads the file through the granted URI
            // permission.
            intent.setDataAndType(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", temp), "text/plain");
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
    }
}
