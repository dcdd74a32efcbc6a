/*
 * Shows the HTTP responses captured by APIDebuggerInterceptor in a bottom sheet list that can be
 * searched, refreshed, cleared and acted on per row (view, download, share, remove) or in bulk
 * through multi-select zip sharing. initUI wires the views, creates the adapter with an empty
 * list, and posts the first load of the interceptor's captured list so the progress overlay is
 * visible until then. The adapter keeps three lists: the full list, the filtered list that is
 * displayed, and the selection. reload prunes the selection and reapplies the current search, and
 * any non-empty selection switches every row into edit mode with checkboxes. While the fragment is
 * resumed, a broadcast receiver listening for CAPTURED_RESPONSE flashes the refresh button and
 * updates its count without reloading the list. The show overrides open the sheet only when the
 * interceptor's IsDebuggerActive flag is set, and they record this screen as the last one opened.
 */
package com.evnelio.common.ui.api_debugger;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evnelio.common.R;
import com.evnelio.common.api.APIDebuggerInterceptor;
import com.evnelio.common.ui.SnackBarBuilder;
import com.evnelio.common.utils.Utils;
import com.evnelio.common.utils.ZipHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * A simple {@link androidx.fragment.app.DialogFragment} subclass.
 */
public class APISnifferBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String TAG = "APISnifferBottomSheetFragment";

    /**
     * A single receiver instance is registered in onResume and unregistered in onPause, so the
     * same object must be passed to both calls.
     */
    private OnCapturedResponseReceiver onCapturedResponseReceiver = new OnCapturedResponseReceiver();
    private AppCompatCheckBox keepActiveCheckbox;
    private FrameLayout progressBarWrapper;
    private RecyclerView recyclerView;
    private APISnifferAdapter mAdapter;
    private NestedScrollView nestedScrollView;
    private EditText searchEditText;
    private Button refreshButton;
    private Button clearAllButton;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 332;

    /**
     * Intent action the receiver filters on; each broadcast with this action refreshes the count
     * on the refresh button.
     */
    public static final String CAPTURED_RESPONSE = "captured_response";


    /**
     * Called again whenever the selection or list changes (initUI, handleCheckBoxLogic, row clicks
     * in edit mode, reload), so each call re-reads the selected count and rebinds the listener.
     * The null check matters because the adapter constructor calls reload while onCreateView is
     * still running, when getView() is null and mAdapter is not yet assigned; returning early
     * avoids dereferencing mAdapter.
     */
    private void initShareAllButton(View view) {
        if (view == null) {
            return;
        }
        Button shareAllButton = view.findViewById(R.id.share_all_button);
        // The button is enabled only while at least one row is selected.
        shareAllButton.setEnabled(mAdapter.getSelectedCount() > 0);
        shareAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default name is built from the current epoch millis, for example
                // captured_responses_1700000000000, and shareResponses appends ".zip" to it.
                String defaultFileName = "captured_responses_" + System.currentTimeMillis();

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
                builder.setTitle("Select zip file name");

                EditText input = new EditText(getContext());
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.setText(defaultFileName);
                builder.setView(input);

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty field falls back to the default name. Whitespace-only input is
                        // not empty, so it is used as typed.
                        String zipName = defaultFileName;
                        if (!input.getText().toString().isEmpty()) {
                            zipName = input.getText().toString();
                        }
                        // Passes the adapter's own selection list to shareResponses, not a copy of
                        // it.
                        mAdapter.shareResponses(mAdapter.getSelectedCapturedResponses(), zipName);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * Binds the views, the navigation buttons, the keep-active checkbox, the list, search, refresh
     * and clear. The captured list is loaded later in a posted runnable.
     */
    private void initUI(View view) {

        Button interceptorButton = view.findViewById(R.id.interceptor_button);
        Button errorsGenButton = view.findViewById(R.id.errors_gen_button);
        recyclerView = view.findViewById(R.id.recycler_view);
        nestedScrollView = view.findViewById(R.id.nested_scroll_view);
        searchEditText = view.findViewById(R.id.search_edit_text);
        refreshButton = view.findViewById(R.id.refresh_button);
        clearAllButton = view.findViewById(R.id.clear_button);
        keepActiveCheckbox = view.findViewById(R.id.keep_active_checkbox);
        progressBarWrapper = view.findViewById(R.id.progress_bar_wrapper);

        interceptorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to the interceptor screen, then dismisses this sheet so only one
                // debugger sheet stays open.
                APIDebuggerBottomSheetFragment.newInstance().show(getActivity().getSupportFragmentManager(), "APIDebuggerBottomSheetFragment");
                APISnifferBottomSheetFragment.this.dismiss();
            }
        });

        errorsGenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                APIErrorsGenBottomSheetFragment.newInstance().show(getActivity().getSupportFragmentManager(), "APIErrorsGenBottomSheetFragment");
                APISnifferBottomSheetFragment.this.dismiss();
            }
        });

        // The checkbox is set from the interceptor's static flag before its listener is attached,
        // so this initial setChecked does not write the value back.
        keepActiveCheckbox.setChecked(APIDebuggerInterceptor.ShouldKeepActiveOnTermination());
        keepActiveCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                APIDebuggerInterceptor.SetShouldKeepActiveOnTermination(isChecked);
            }
        });

        // Size is not fixed because the row count changes with filtering, reloads and removals.
        // Nested scrolling is turned off for the list.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManger = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManger);
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), layoutManger.getOrientation()));

        // Starts with an empty list. The constructor's reload runs while getView() is still null,
        // so share-all setup is skipped there and the real data arrives in the posted runnable.
        mAdapter = new APISnifferAdapter(new ArrayList<APIDebuggerInterceptor.SavedResponse>());
        recyclerView.setAdapter(mAdapter);

        // Posting defers the load until the view is attached. By then getView() is non-null, so
        // reload also enables the share-all button, and only after that is the progress overlay
        // hidden.
        view.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.reload(APIDebuggerInterceptor.getCapturedResponses());
                // The label carries the interceptor's current count, for example "Refresh (12)".
                // The receiver and the clear and remove actions keep it in step.
                refreshButton.setText("Refresh (" + APIDebuggerInterceptor.getCapturedResponsesSize() + ")");
                progressBarWrapper.setVisibility(View.GONE);
            }
        });

        initShareAllButton(view);

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change refilters. reload later reuses the stored query, so the search
                // survives refreshes.
                if (mAdapter != null) {
                    mAdapter.filter(s.toString());
                }
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the interceptor's list again. reload keeps the current search and any
                // selected responses that are still present.
                mAdapter.reload(APIDebuggerInterceptor.getCapturedResponses());
                refreshButton.setText("Refresh (" + APIDebuggerInterceptor.getCapturedResponsesSize() + ")");
            }
        });

        clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the interceptor's store first, so the label and the reload both see the
                // result. reload then drops any selection no longer contained in the new list.
                APIDebuggerInterceptor.clearCapturedResponses();
                refreshButton.setText("Refresh (" + APIDebuggerInterceptor.getCapturedResponsesSize() + ")");
                mAdapter.reload(APIDebuggerInterceptor.getCapturedResponses());
            }
        });
    }

    /**
     * Takes no arguments. All state comes from APIDebuggerInterceptor's static accessors.
     */
    public static APISnifferBottomSheetFragment newInstance() {
        final APISnifferBottomSheetFragment fragment = new APISnifferBottomSheetFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Applies the debugger bottom sheet theme before the dialog is created in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside the sheet does not close it, so the sheet closes only through the
        // dismiss calls or other dialog controls.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initUI must run before the view is returned, because getView() stays null until
        // onCreateView returns.
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_api_sniffer, container, false);

        initUI(view);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // Paired with the registration in onResume, so the receiver is only active while the
            // fragment is resumed.
            getActivity().unregisterReceiver(onCapturedResponseReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter();
        filter.addAction(CAPTURED_RESPONSE);
        if (getActivity() != null) {
            // Registered as not exported, so broadcasts from other apps are not delivered to this
            // receiver.
            ContextCompat.registerReceiver(getActivity(), onCapturedResponseReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // When the debugger is inactive the call does nothing: the sheet is not shown and the
        // last-screen marker is not updated.
        if (APIDebuggerInterceptor.IsDebuggerActive) {
            super.show(manager, tag);
            // Stores Class.toString(), which has the form "class " followed by the fully qualified
            // name.
            APIDebuggerBottomSheetFragment.setLastOpenedScreen(APISnifferBottomSheetFragment.class.toString());
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        if (APIDebuggerInterceptor.IsDebuggerActive) {
            super.showNow(manager, tag);
            APIDebuggerBottomSheetFragment.setLastOpenedScreen(APISnifferBottomSheetFragment.class.toString());
        }
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        if (APIDebuggerInterceptor.IsDebuggerActive) {
            // The marker is recorded before super.show because that call's return value, the
            // transaction id, is returned directly. -1 is returned when the debugger is inactive.
            APIDebuggerBottomSheetFragment.setLastOpenedScreen(APISnifferBottomSheetFragment.class.toString());
            return super.show(transaction, tag);
        }
        return -1;
    }

    /**
     * Renders filteredCapturedResponses and handles the per-row actions. capturedResponses is the
     * full list, and selectedCapturedResponses drives edit mode and bulk sharing.
     */
    private class APISnifferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts as null. TextUtils.isEmpty treats null as empty, so the first filter call shows
         * the whole list.
         */
        private String filteredText;
        private ArrayList<APIDebuggerInterceptor.SavedResponse> capturedResponses = new ArrayList<APIDebuggerInterceptor.SavedResponse>();
        /**
         * When the query is empty, this refers to the same list object as capturedResponses, not a
         * copy.
         */
        private ArrayList<APIDebuggerInterceptor.SavedResponse> filteredCapturedResponses = new ArrayList<APIDebuggerInterceptor.SavedResponse>();
        /**
         * Membership is tested with contains and remove, so matching uses SavedResponse.equals. A
         * non-empty list puts every row into edit mode.
         */
        private ArrayList<APIDebuggerInterceptor.SavedResponse> selectedCapturedResponses = new ArrayList<APIDebuggerInterceptor.SavedResponse>();
        private APIDebuggerInterceptor.SavedResponse savedResponse;
        /**
         * Timestamps from earlier days show the full date, while today's show only the time. See
         * onBindViewHolder.
         */
        private final SimpleDateFormat simpleDateFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
        private final SimpleDateFormat todaySimpleDateFormatter = new SimpleDateFormat("HH:mm:ss.SSS");

        /**
         * Caches the row's child views so binding does no repeated findViewById lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView statusTextView;
            private final TextView endpointTextView;
            private final Button isActiveIndicator;
            private final ImageButton removeButton;
            private final ImageButton shareButton;
            private final ImageButton downloadButton;
            private final View textViewsWrapper;
            private final AppCompatCheckBox checkBox;


            public ViewHolder(View view) {
                super(view);
                textViewsWrapper = view.findViewById(R.id.text_views_wrapper);
                statusTextView = view.findViewById(R.id.status_text_view);
                endpointTextView = view.findViewById(R.id.endpoint_text_view);
                isActiveIndicator = view.findViewById(R.id.is_active_indicator);
                removeButton = view.findViewById(R.id.remove_button);
                shareButton = view.findViewById(R.id.share_button);
                downloadButton = view.findViewById(R.id.download_button);
                checkBox = view.findViewById(R.id.check_box);
            }
        }

        /**
         * Delegates to reload, which also sets up the filter state. At construction the fragment
         * view is still null.
         */
        public APISnifferAdapter(ArrayList<APIDebuggerInterceptor.SavedResponse> capturedResponses) {
            reload(capturedResponses);
        }

        /**
         * Writes the response body to a .txt file in the "Saved Responses" subfolder of the
         * debugger directory. The name is the endpoint passed through getRegexFolderName, plus "_"
         * and the timestamp. A same-named file is deleted first, so downloading the same response
         * again overwrites it. Any IOException sets file to null and shows an "Error" toast;
         * otherwise a top snackbar shows the path with an Open button.
         */
        public void downloadFile(APIDebuggerInterceptor.SavedResponse savedResponse) {
            File file = null;
            try {
                String directoryPath = APIDebuggerBottomSheetFragment.getDebuggerDirName(getContext()) + File.separator + "Saved Responses";
                File directory = new File(directoryPath);
                if (!directory.exists()) {
                    // If the folder cannot be created, opening the stream throws
                    // FileNotFoundException, which is an IOException, so the error toast path is
                    // taken.
                    directory.mkdirs();
                }

                String fileName = APIDebuggerBottomSheetFragment.getRegexFolderName(savedResponse.getEndpoint()) + "_" + savedResponse.getTimeStamp() + ".txt";
                file = new File(directoryPath, fileName);
                if (file.exists()) {
                    file.delete();
                }

                FileOutputStream stream = new FileOutputStream(file);
                // String.getBytes() encodes with the platform default charset.
                stream.write(savedResponse.getResponse().getBytes());
                stream.close();

            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            }

            if (file != null) {
                SnackBarBuilder snackBarBuilder = SnackBarBuilder.Builder(getContext())
                        .layout(R.layout.snackbar_response_downloaded).background(R.color.debugger_darkest_gray)
                        .duration(SnackBarBuilder.LENGTH.LONG).setGravity(Gravity.TOP).build(getView());

                TextView textView = snackBarBuilder.getContentView().findViewById(R.id.primary_text);
                Button openButton = snackBarBuilder.getContentView().findViewById(R.id.open_button);

                textView.setText("Response saved to " + file.getAbsolutePath());

                // The click listener can only capture an effectively final variable, and file is
                // reassigned above.
                final File finalFile = file;
                openButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // FileProvider builds a content URI under the package name + ".provider"
                        // authority. The file must lie within the provider's configured paths, or
                        // getUriForFile throws IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", finalFile);
                        intent.setDataAndType(uri, "text/plain");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    }
                });
                snackBarBuilder.show();
            }

            else {
                Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Toggles the response in or out of the selection. Adding the first item or removing the
         * last one flips edit mode for every row, which is why all rows are redrawn and not just
         * one.
         */
        private void handleCheckBoxLogic(APIDebuggerInterceptor.SavedResponse savedResponse) {
                if (selectedCapturedResponses.contains(savedResponse)) {
                    selectedCapturedResponses.remove(savedResponse);
                } else {
                    selectedCapturedResponses.add(savedResponse);
                }
                initShareAllButton(getView());
                notifyDataSetChanged();
        }

        /**
         * Wraps one response in a list, so single and bulk sharing follow the same zip path.
         */
        private void shareResponse(APIDebuggerInterceptor.SavedResponse savedResponse, String fileName) {
            ArrayList<APIDebuggerInterceptor.SavedResponse> savedResponses = new ArrayList<APIDebuggerInterceptor.SavedResponse>();
            savedResponses.add(savedResponse);
            shareResponses(savedResponses, fileName);
        }

        /**
         * Writes each response to a .txt file in the app's external files directory, named as in
         * downloadFile and overwriting same-named files. It then zips all the collected files into
         * zipFileName + ".zip" in that same directory. For example,
         * "captured_responses_1700000000000" becomes ".../captured_responses_1700000000000.zip".
         * The email chooser step runs only when ZipHelper.zip reports success.
         */
        private void shareResponses(ArrayList<APIDebuggerInterceptor.SavedResponse> savedResponses, String zipFileName) {
            ArrayList<File> responseFiles = new ArrayList<File>();
            for (APIDebuggerInterceptor.SavedResponse response : savedResponses) {
                File file = null;
                try {
                    String fileName = APIDebuggerBottomSheetFragment.getRegexFolderName(response.getEndpoint()) + "_" + response.getTimeStamp() + ".txt";
                    file = new File(getContext().getExternalFilesDir(null), fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream stream = new FileOutputStream(file);
                    stream.write(response.getResponse().getBytes());
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (file != null) {
                    responseFiles.add(file);
                }
            }

            if (!responseFiles.isEmpty()) {
                ZipHelper zipHelper = new ZipHelper();
                String zipFilePath = getContext().getExternalFilesDir(null) + File.separator
                        + zipFileName + ".zip";
                boolean result = zipHelper.zip(responseFiles, zipFilePath);
                if (result) {
                    // Passes an empty first argument, the zip path, a fixed subject line, and the
                    // same FileProvider authority used elsewhere in this class.
                    Utils.createEmailOnlyChooserIntent("", zipFilePath,
                            "Shared response from Android API debugger", 
                            getContext().getPackageName() + ".provider");
                }
            }
        }

        /**
         * Always writes to a single "temp.txt" in external files, replacing the previous content,
         * and then opens it as text/plain through FileProvider with ACTION_VIEW.
         */
        private void viewResponse(APIDebuggerInterceptor.SavedResponse savedResponse) {
            File file = null;
            try {
                file = new File(getContext().getExternalFilesDir(null), "temp.txt");
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream stream = new FileOutputStream(file);
                stream.write(savedResponse.getResponse().getBytes());
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (file != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
                intent.setDataAndType(uri, "text/plain");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        }

        /**
         * Stores the query so reload can reapply it. A null or empty query shows the full list.
         * Otherwise a response is kept when its endpoint or body contains the query after both are
         * lowercased. For example, "User" matches an endpoint "/api/users".
         */
        public void filter(String filteredText) {
            this.filteredText = filteredText;
            if (TextUtils.isEmpty(filteredText)) {
                // This shares the full list object, so a later reload that swaps capturedResponses
                // must call filter again, which reload does.
                filteredCapturedResponses = capturedResponses;
                notifyDataSetChanged();
            }
            else {
                // Case-insensitive match on endpoint or response body
                String query = this.filteredText.toLowerCase();
                ArrayList<APIDebuggerInterceptor.SavedResponse> newPairs = new ArrayList<APIDebuggerInterceptor.SavedResponse>();
                for (APIDebuggerInterceptor.SavedResponse savedResponse : capturedResponses) {
                    if (savedResponse.getEndpoint().toLowerCase().contains(query)
                            || savedResponse.getResponse().toLowerCase().contains(query)) {
                        newPairs.add(savedResponse);
                    }
                }
                filteredCapturedResponses = newPairs;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            int count = 0;
            // Guarded against null, although both assignment paths in filter set a non-null list.
            if (filteredCapturedResponses != null) {
                count = filteredCapturedResponses.size();
            }
            return count;
        }

        /**
         * Returns the live selection list, so changes made by the caller change the adapter's
         * selection.
         */
        public ArrayList<APIDebuggerInterceptor.SavedResponse> getSelectedCapturedResponses() {
            return selectedCapturedResponses;
        }

        public int getSelectedCount() {
            return selectedCapturedResponses.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Skips binding when the position is past the current filtered list, for example right
            // after the list shrinks.
            if (filteredCapturedResponses.size() <= position) {
                return;
            }
            APIDebuggerInterceptor.SavedResponse savedResponse = filteredCapturedResponses.get(position);
            // Computed once per bind, so the click listener below uses the mode as it was at bind
            // time. notifyDataSetChanged rebinds every row after a toggle, which refreshes it.
            final boolean isInEditMode = !selectedCapturedResponses.isEmpty();
            String dateString;
            // DateUtils.isToday decides the format. For example, a timestamp from today shows as
            // "10:15:30.123", while older ones also show the day, month and year first.
            if (DateUtils.isToday(savedResponse.getTimeStamp())) {
                dateString = todaySimpleDateFormatter.format(new Date(savedResponse.getTimeStamp()));
            }
            else {
                dateString = simpleDateFormatter.format(new Date(savedResponse.getTimeStamp()));
            }

            String codeString = "" + savedResponse.getCode();

            // Any code outside 200–299 is shown in red. For example, 204 is green, while 302, 404
            // and 0 are red.
            int color = R.color.debugger_dark_red;
            if (savedResponse.getCode() >= 200 && savedResponse.getCode() < 300) {
                color = R.color.debugger_dark_green;
            }

            SpannableString spannableString = new SpannableString(dateString + " " +
                    codeString + " - " + savedResponse.getDuration() + "ms");

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(color));
            // The span covers only the status code. With dateString "10:15:30.123" (12 chars) and
            // code "200", the text is "10:15:30.123 200 - 45ms" and the span runs from index 13 to
            // 16, which is exactly "200".
            spannableString.setSpan(colorSpan, dateString.length() + 1,
                    dateString.length() + 1  + codeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((ViewHolder) holder).statusTextView.setText(spannableString);
            ((ViewHolder) holder).endpointTextView.setText(savedResponse.getServerName() + ": " + savedResponse.getType() + ": " + savedResponse.getEndpoint());

            ((ViewHolder) holder).checkBox.setVisibility(isInEditMode? View.VISIBLE : View.GONE);
            ((ViewHolder) holder).checkBox.setOnCheckedChangeListener(null);
            ((ViewHolder) holder).checkBox.setChecked(selectedCapturedResponses.contains(savedResponse));
            ((ViewHolder) holder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // The old listener was removed before setChecked, so restoring a recycled row's
                // checked state does not call handleCheckBoxLogic. This new listener fires only on
                // user taps.
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    handleCheckBoxLogic(savedResponse);
                }
            });

            ((ViewHolder) holder).textViewsWrapper.setOnClickListener(new View.OnClickListener() {
                // In edit mode a tap toggles selection, the same way handleCheckBoxLogic does.
                // Otherwise the tap opens the response in an external viewer.
                @Override
                public void onClick(View view) {
                    if (isInEditMode) {
                        if (selectedCapturedResponses.contains(savedResponse)) {
                            selectedCapturedResponses.remove(savedResponse);
                        }
                        else {
                            selectedCapturedResponses.add(savedResponse);
                        }
                        initShareAllButton(getView());
                        notifyDataSetChanged();
                    }
                    else {
                        viewResponse(savedResponse);
                    }
                }
            });

            ((ViewHolder) holder).shareButton.setOnClickListener(new View.OnClickListener() {
                // The default name is the endpoint folder name plus the timestamp, without an
                // extension, because shareResponses adds ".zip".
                @Override
                public void onClick(View v) {
                    String defaultFileName = APIDebuggerBottomSheetFragment.getRegexFolderName(savedResponse.getEndpoint()) + "_" + savedResponse.getTimeStamp();

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
                    builder.setTitle("Select zip file name");

                    EditText input = new EditText(getContext());
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                    input.setText(defaultFileName);
                    builder.setView(input);

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String zipName = defaultFileName;
                            if (!input.getText().toString().isEmpty()) {
                                zipName = input.getText().toString();
                            }
                            shareResponse(savedResponse, zipName);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });

            ((ViewHolder) holder).downloadButton.setOnClickListener(new View.OnClickListener() {
                // Saves this row's response to the debugger folder and shows a snackbar or an
                // error toast.
                @Override
                public void onClick(View view) {
                    downloadFile(savedResponse);
                }
            });

            ((ViewHolder) holder).removeButton.setOnClickListener(new View.OnClickListener() {
                // Removes the response from the interceptor's store and from the selection, then
                // reloads from the interceptor so the list, filter and refresh count all match.
                @Override
                public void onClick(View view) {
                    APIDebuggerInterceptor.removeCapturedResponse(savedResponse);
                    selectedCapturedResponses.remove(savedResponse);
                    reload(APIDebuggerInterceptor.getCapturedResponses());
                    refreshButton.setText("Refresh (" + APIDebuggerInterceptor.getCapturedResponsesSize() + ")");
                }
            });

            ((ViewHolder) holder).textViewsWrapper.setOnLongClickListener(new View.OnLongClickListener() {
                // A long press on an unselected row starts edit mode by selecting it. Returning
                // true consumes the event, so the click listener does not fire as well.
                @Override
                public boolean onLongClick(View view) {
                    handleCheckBoxLogic(savedResponse);
                    return true;
                }
            });
        }

        /**
         * Every row has the same layout and visibility, so these visibilities are set once per
         * holder, not on every bind.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_api_sniffer, parent, false);

            final ViewHolder vh = new ViewHolder(view);
            vh.endpointTextView.setVisibility(View.VISIBLE);
            vh.isActiveIndicator.setVisibility(View.GONE);
            vh.removeButton.setVisibility(View.VISIBLE);
            vh.shareButton.setVisibility(View.VISIBLE);
            vh.downloadButton.setVisibility(View.VISIBLE);

            return vh;
        }

        /**
         * Replaces the full list, keeps only the selections whose equals-match is in the new list,
         * refreshes the share-all button, then reapplies the stored query.
         */
        public void reload(ArrayList<APIDebuggerInterceptor.SavedResponse> savedResponses) {
            capturedResponses = savedResponses;
            // Keep only the selections that still exist in the new list
            ArrayList<APIDebuggerInterceptor.SavedResponse> selectedCopy = new ArrayList<APIDebuggerInterceptor.SavedResponse>(selectedCapturedResponses);
            selectedCapturedResponses.clear();
            for (APIDebuggerInterceptor.SavedResponse response : selectedCopy) {
                if (savedResponses.contains(response)) {
                    selectedCapturedResponses.add(response);
                }
            }

            // Must follow the selection pruning so the button's enabled state uses the pruned
            // count. filter then calls notifyDataSetChanged itself.
            initShareAllButton(getView());
            filter(this.filteredText);
        }
    }

    /**
     * On each CAPTURED_RESPONSE broadcast, fades the refresh button's text color from holo blue
     * dark to black over 1000 ms and updates the count. The list itself changes only when the user
     * refreshes.
     */
    private class OnCapturedResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            ArrayList<Integer> colors = new ArrayList<Integer>();
            colors.add(getResources().getColor(android.R.color.holo_blue_dark));
            colors.add(getResources().getColor(android.R.color.black));

                // ArgbEvaluator interpolates each ARGB channel separately, so the color passes
                // through intermediate shades, not just the two end colors.
                ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colors.get(0), colors.get(1));
            colorAnimation.setDuration(1000);
            colorAnimation.setInterpolator(new DecelerateInterpolator());
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    refreshButton.setTextColor((int) animator.getAnimatedValue());
                }
            });
            refreshButton.clearAnimation();
            colorAnimation.start();

            refreshButton.setText("Refresh (" + APIDebuggerInterceptor.getCapturedResponsesSize() + ")");
        }
    }
}
