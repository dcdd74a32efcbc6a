/*
 * Shows a bottom sheet listing every Retrofit GET, POST and DELETE method found by reflection on
 * the nested classes of the registered API classes. It lets the user attach canned responses to an
 * endpoint from device text files, from the saved-response map, or from a batch file. Each
 * endpoint is keyed by getRegexFromEndpoint of its method string, and that same key drives
 * sorting, the row badges, and every addTest, addTests, removeTest and activation call on
 * APIDebuggerInterceptor. A row click stores selectedMethodHolder in the adapter; the pickers
 * report back through onActivityResult or listener callbacks, which parse the files with
 * getResponse against that method's return type and then reload the adapter. Export writes each
 * intercepted endpoint's responses to numbered files plus a JSON batch file listing their paths,
 * which loadBatchFileFromUri reads back, and the show overrides open the sheet only while the
 * debugger flag is on, recording it as the screen ShowLastDebuggerScreen reopens.
 */
package com.evnelio.common.ui.api_debugger;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.api.APIDebuggerInterceptor;
import com.evnelio.common.api.DateFormatTransformer;
import com.evnelio.common.models.apiDebugger.FirebaseSavedResponse;
import com.evnelio.common.models.apiDebugger.InterceptAction;
import com.evnelio.common.models.apiDebugger.MethodHolder;
import com.evnelio.common.models.apiDebugger.ResponseObject;
import com.evnelio.common.models.apiDebugger.ResponseObjectWrapper;
import com.evnelio.common.ui.SnackBarBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.TreeStrategy;
import org.simpleframework.xml.transform.RegistryMatcher;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Keeps no interception state of its own beyond allMethods; responses and the active flags sit
 * behind APIDebuggerInterceptor's static methods, so closing and reopening the sheet shows the
 * same interceptions.
 */
public class APIDebuggerBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String TAG = "APIDebuggerBottomSheetFragment";

    /**
     * Request code for picking response files for the selected row; onActivityResult tells it
     * apart from PICKBATCH_RESULT_CODE, which loads a whole batch file instead.
     */
    private static final int PICKFILE_RESULT_CODE = 211;
    private static final int MY_PERMISSIONS_EXPORT_REQUEST_WRITE_EXTERNAL_STORAGE = 111;
    private static final int MY_PERMISSIONS_IMPORT_REQUEST_WRITE_EXTERNAL_STORAGE = 112;
    private static final int PICKBATCH_RESULT_CODE = 212;

    /**
     * Takes no arguments; everything the sheet shows is read from CommonInitializer and
     * APIDebuggerInterceptor when it resumes.
     */
    public static APIDebuggerBottomSheetFragment newInstance() {
        return new APIDebuggerBottomSheetFragment();
    }

    private RecyclerView recyclerView;
    private NestedScrollView nestedScrollView;
    /**
     * Every discovered endpoint in discovery order, one entry per equal MethodHolder; batch
     * loading searches this pool for the method matching each saved key.
     */
    private LinkedHashSet<MethodHolder> allMethods = new LinkedHashSet<>();
    private APIDebuggerAdapter mAdapter;
    private EditText searchEditText;
    private Button loadBatchButton;
    private AppCompatCheckBox keepActiveCheckbox;
    private FrameLayout progressBarWrapper;

    /**
     * Only inflates the layout; views are looked up and wired in initUI, which runs from onResume.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_sheet_api_debugger, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because it must be in place before onCreateDialog builds the
        // dialog for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Taps outside the sheet are ignored instead of dismissing it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initUI runs on every resume, including the return from a file picker, so allMethods and
        // the adapter are rebuilt each time and the new adapter starts with no filter text and no
        // selected row.
        initUI(getView());
    }

    private void initUI(@NonNull View view) {

        Button snifferButton = view.findViewById(R.id.sniffer_button);
        Button errorsGenButton = view.findViewById(R.id.errors_gen_button);
        loadBatchButton = view.findViewById(R.id.import_button);
        recyclerView = view.findViewById(R.id.recycler_view);
        nestedScrollView = view.findViewById(R.id.nested_scroll_view);
        searchEditText = view.findViewById(R.id.search_edit_text);
        keepActiveCheckbox = view.findViewById(R.id.keep_active_checkbox);
        progressBarWrapper = view.findViewById(R.id.progress_bar_wrapper);

        snifferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sniffer sheet is shown on the activity's fragment manager before this sheet
                // dismisses itself, so the two swap places.
                APISnifferBottomSheetFragment.newInstance().show(APIDebuggerBottomSheetFragment.this.getActivity().getSupportFragmentManager(), "APISnifferBottomSheetFragment");
                dismiss();
            }
        });

        errorsGenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                APIErrorsGenBottomSheetFragment.newInstance().show(APIDebuggerBottomSheetFragment.this.getActivity().getSupportFragmentManager(), "APIErrorsGenBottomSheetFragment");
                dismiss();
            }
        });

        // Cleared first because initUI repeats on every resume and the list must match the API
        // classes registered now.
        allMethods.clear();
        // With no registered API classes the list stays empty and the sheet shows no rows.
        if (CommonInitializer.getInstance().getAPIClasses() != null) {
            for (Class APIClass : CommonInitializer.getInstance().getAPIClasses()) {
                // Only methods of classes declared inside each API class are scanned, not the API
                // class's own methods; the outer class's simple name becomes the holder's
                // environment name.
                for (int j = 0; j < APIClass.getDeclaredClasses().length; j++) {
                    for (int i = 0; i < APIClass.getDeclaredClasses()[j].getDeclaredMethods().length; i++) {

                        Method method = APIClass.getDeclaredClasses()[j].getDeclaredMethods()[i];
                        // A method carrying more than one of GET, POST and DELETE gets one holder
                        // per annotation, each with its own type.
                        GET GETAnnotation = method.getAnnotation(GET.class);
                        if (GETAnnotation != null) {
                            allMethods.add(new MethodHolder(GET.class, method, APIClass.getSimpleName()));
                        }
                        POST POSTAnnotation = method.getAnnotation(POST.class);
                        if (POSTAnnotation != null) {
                            allMethods.add(new MethodHolder(POST.class, method, APIClass.getSimpleName()));
                        }
                        DELETE DELETEAnnotation = method.getAnnotation(DELETE.class);
                        if (DELETEAnnotation != null) {
                            allMethods.add(new MethodHolder(DELETE.class, method, APIClass.getSimpleName()));
                        }
                    }
                }
            }
        }

        recyclerView.setHasFixedSize(false);
        // Nested scrolling is off so the surrounding NestedScrollView scrolls the list as one
        // block; the reload observers reset that outer view with scrollTo(0, 0).
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));

        // Starts with empty data so the RecyclerView has an adapter at once; the real list is
        // loaded by the posted Runnable below.
        mAdapter = new APIDebuggerAdapter(new ArrayList<MethodHolder>(), new LinkedHashMap<String, ArrayList<FirebaseSavedResponse>>());
        recyclerView.setAdapter(mAdapter);
        // view.post queues the load on the UI thread after the current message, so the sheet first
        // appears with its progress wrapper, then init sorts the methods and the wrapper is
        // hidden. The saved-response map handed in is keyed by Java method name.
        view.post(new Runnable() {
            @Override
            public void run() {
                if(mAdapter != null) {
                    mAdapter.init(new ArrayList<>(allMethods), APIDebuggerInterceptor.getFirebaseSavedResponses());
                    mAdapter.notifyDataSetChanged();
                    progressBarWrapper.setVisibility(View.GONE);
                }
            }
        });

        initStartStopButton(view);
        initExportButton(view);

        // The checkbox is set from the interceptor before the new listener is attached, so this
        // listener does not echo the stored value back during setup.
        keepActiveCheckbox.setChecked(APIDebuggerInterceptor.ShouldKeepActiveOnTermination());
        keepActiveCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                APIDebuggerInterceptor.SetShouldKeepActiveOnTermination(isChecked);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters on every edit; clearing the box restores the full list in sorted order.
                if (mAdapter != null) {
                    mAdapter.filter(editable.toString());
                }
            }
        });

        loadBatchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBatchFileSelection();
            }
        });
    }

    /**
     * Labels the button from the interceptor's global flag; a click flips the flag, relabels
     * through a second call, and refreshes the rows because badge visibility depends on the flag.
     */
    private void initStartStopButton(@NonNull View view) {
        Button startStopButton = view.findViewById(R.id.start_stop_button);
        startStopButton.setText(APIDebuggerInterceptor.getIsInterceptorActive() ? "Suspend" : "Activate");
        startStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                APIDebuggerInterceptor.setIsInterceptorActive(!APIDebuggerInterceptor.getIsInterceptorActive());
                initStartStopButton(getView());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Export is enabled only while the interception map has entries; reload calls this again after
     * tests are added or removed so the button follows the map.
     */
    private void initExportButton(@NonNull View view) {
        Button exportButton = view.findViewById(R.id.export_button);
        exportButton.setEnabled(!APIDebuggerInterceptor.getInterceptionMap().isEmpty());
        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportToBatch();
            }
        });
    }

    /**
     * Single text file only; the result returns to onActivityResult under PICKBATCH_RESULT_CODE
     * and goes to loadBatchFileFromUri.
     */
    private void openBatchFileSelection() {
        Intent chooseFile;
        chooseFile = new Intent(Intent.ACTION_GET_CONTENT);

        chooseFile.setType("text/plain");
        chooseFile.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        startActivityForResult(chooseFile, PICKBATCH_RESULT_CODE);
    }

    private void exportToBatch() {

        // The timestamp puts each export in a new folder, so earlier exports are left as they are.
        String dirName = "Saved Batches" + File.separator + "batch" + System.currentTimeMillis() + File.separator;
        String rootPath = getDebuggerDirName(getContext()) + File.separator + dirName;
        File directory = new File(rootPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        JsonArray batchArray = new JsonArray();
        Map<String, InterceptAction> interceptionMap = APIDebuggerInterceptor.getInterceptionMap();
        for (String API : interceptionMap.keySet()) {

            JsonObject APIObject = new JsonObject();
            JsonArray responsesArray = new JsonArray();
            InterceptAction action = interceptionMap.get(API);
            // Each endpoint gets its own folder named from its last non-numeric path segment plus
            // the current time, so endpoints sharing that segment usually land in different
            // folders.
            String directoryName = getRegexFolderName(API) + "_" + System.currentTimeMillis();
            // Numbering restarts at 1 for every endpoint, so file names are unique only within
            // that endpoint's folder.
            int counter = 1;
            for (ResponseObjectWrapper responseObjectWrapper : action.getResponses()) {

                ResponseObject ResponseObject = responseObjectWrapper.getResponseObject();
                String path = getDebuggerDirName(getContext()) + File.separator + dirName + directoryName + File.separator;
                String responseFilePath = downloadResponseToFile(ResponseObject, path, "response" + counter++);
                // An empty path means the write failed; that response is left out of PATHS rather
                // than stopping the export.
                if (!responseFilePath.isEmpty()) {
                    responsesArray.add(responseFilePath);
                }
            }
            // Endpoints with no written files are omitted, and the batch file is written only if
            // at least one endpoint made it in.
            if (responsesArray.size() != 0) {
                APIObject.addProperty("API", API);
                APIObject.add("PATHS", responsesArray);
                batchArray.add(APIObject);
            }
        }

        if (batchArray.size() != 0) {
            saveBatchToFile(batchArray, getDebuggerDirName(getContext()) + File.separator + dirName);
        }
    }

    /**
     * Creates the folder, replaces any existing file of that name, and writes the response text in
     * the platform default charset. Returns the absolute path, or an empty string when writing
     * fails; since Java only allows catching a checked exception the try block can throw,
     * getResponse() is the call that may raise JSONException here.
     */
    public String downloadResponseToFile(ResponseObject ResponseObject, String path, String fileName) {
        File downloadedFile = null;
        try {

            File pathFile = new File(path);
            pathFile.mkdirs();
            File file = new File(path, fileName + ".txt");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file);
            String response = ResponseObject.getResponse();
            fos.write(response.getBytes());
            fos.close();
            downloadedFile = file;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        if (downloadedFile != null) {
            return downloadedFile.getAbsolutePath();
        } else {
            return "";
        }
    }

    /**
     * Writes batch_file.txt into fileDir, replacing any earlier one, then shows a top snackbar
     * with the folder path and an open button, or a short Error toast if writing failed.
     */
    private void saveBatchToFile(JsonArray batchArray, String fileDir) {
        File savedFile = null;
        File dir = null;
        try {
            File file = new File(fileDir, "batch_file.txt");
            dir = new File(fileDir);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file);
            String data = batchArray.toString();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            gsonBuilder.disableHtmlEscaping();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();
            String prettyJson;
            try {
                new JsonParser();
                JsonElement json = JsonParser.parseString(data);
                prettyJson = gson.toJson(json);
            } catch (JsonSyntaxException e) {
                // Could not parse JSON data, replace with original data
                prettyJson = batchArray.toString();
            }
            fos.write(prettyJson.getBytes());
            fos.close();
            savedFile = file;
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (savedFile != null) {
            // dir is assigned inside the try, so it is not effectively final; this copy lets the
            // anonymous click listener capture it.
            final File finalDir = dir;
            SnackBarBuilder snackBarBuilder = SnackBarBuilder.Builder(getContext()).layout(R.layout.snackbar_response_downloaded)
                    .background(R.color.debugger_darkest_gray).duration(SnackBarBuilder.LENGTH.LONG).setGravity(Gravity.TOP).build(getView());
            TextView primaryText = snackBarBuilder.getContentView().findViewById(R.id.primary_text);
            Button openButton = snackBarBuilder.getContentView().findViewById(R.id.open_button);
            primaryText.setText("Saved to " + dir.getAbsolutePath());
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The directory is shared through the FileProvider whose authority is the
                    // package name plus .provider; getUriForFile throws if that provider's
                    // configured paths do not cover the public Downloads location.
                    Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", finalDir);
                    intent.setDataAndType(uri, "vnd.android.document/directory");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
            });
            snackBarBuilder.show();
        } else {
            Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads a batch file written by exportToBatch. Each entry's API key is matched against the
     * converted endpoints in allMethods, each listed path is read and parsed against that method's
     * return type, and the parsed responses are added to the interceptor under the key. A failure
     * stops the remaining entries while entries already added stay; the toast then shows the
     * exception message, which is null for the bare exceptions thrown here.
     */
    private void loadBatchFileFromUri(Uri uri) {

        try {

            String batchFileString = getStringFromUri(uri);
            if (batchFileString == null) {
                throw new Exception();
            }

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();
            // Gson reads the whole text as a JSON array; a file whose top level is not an array
            // fails here and reaches the catch.
            JsonArray array = gson.fromJson(batchFileString, JsonArray.class);
            for (JsonElement obj : array) {
                ArrayList<ResponseObjectWrapper> newResponses = new ArrayList<>();
                String api = null;

                if (obj.getAsJsonObject().has("API")) {
                    // The API value is already a converted interception key, and is compared as a
                    // plain string to each method's converted endpoint. The first equal method in
                    // allMethods wins.
                    api = obj.getAsJsonObject().get("API").getAsString();
                }
                Method method = null;
                for (int i = 0; i < allMethods.size(); i++) {

                    // A set has no index, so an array copy is made to read position i; the first
                    // holder whose converted endpoint equals the key supplies the method used for
                    // parsing.
                    MethodHolder[] arr = allMethods.toArray(new MethodHolder[allMethods.size()]);
                    MethodHolder m = arr[i];
                    String regex = getRegexFromEndpoint(m.getMethodString());
                    if (regex.equals(api)) {
                        method = m.getMethod();
                        break;
                    }
                }

                if (method == null) {
                    // no matching API found, maybe the API changed
                    throw new Exception();
                }

                // PATHS holds the absolute file paths written on export; each is read through a
                // file Uri, so the files must still exist at those paths.
                for (JsonElement path : obj.getAsJsonObject().getAsJsonArray("PATHS")) {

                    File file = new File(path.getAsString());
                    Uri responseUri = Uri.fromFile(file);
                    final String batchFileResponseString = getStringFromUri(responseUri);
                    if (batchFileResponseString == null) {
                        throw new Exception();
                    }
                    ResponseObjectWrapper responseObjectWrapper = new ResponseObjectWrapper(getResponse(batchFileResponseString, method));
                    // A response whose text is null or exactly {} counts as unparsed and is
                    // skipped, so a file can add nothing without failing the batch.
                    if (responseObjectWrapper.getResponseObject().getResponse() != null && !responseObjectWrapper.getResponseObject().getResponse().equals("{}")) {
                        newResponses.add(responseObjectWrapper);
                    }
                }

                APIDebuggerInterceptor.addTests(api, newResponses);
            }

            if(mAdapter != null) {
                // Registered before reload so the notifyDataSetChanged inside filter fires it
                // once: it scrolls the sheet to the top, where sorting moves rows with responses
                // when no filter is set, and unregisters itself so later changes do not scroll.
                mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                        nestedScrollView.scrollTo(0, 0);
                        mAdapter.unregisterAdapterDataObserver(this);
                    }
                });
                mAdapter.reload();
            }


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Could not load response file. Reason: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the Uri's content line by line through the content resolver and joins the lines
     * without separators, so a file holding a and b on two lines comes back as ab. Each line is
     * also written to the app-private file newFileName, which MODE_PRIVATE truncates on every
     * call. Returns null if the stream cannot be opened or read.
     */
    private String getStringFromUri(Uri uri) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(CommonInitializer.getInstance().getApplicationContext().getContentResolver().openInputStream(uri)));
            String str = "", line = "";
            FileOutputStream outputStream;
            outputStream = CommonInitializer.getInstance().getApplicationContext().openFileOutput("newFileName", Context.MODE_PRIVATE);
            while ((line = reader.readLine()) != null) {
                outputStream.write(line.getBytes());
                str += line;
            }
            reader.close();
            outputStream.close();
            return str;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Opens the sheet only while APIDebuggerInterceptor.IsDebuggerActive is set and records it as
     * the last screen; otherwise the call does nothing.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (APIDebuggerInterceptor.IsDebuggerActive) {
            super.show(manager, tag);
            setLastOpenedScreen(APIDebuggerBottomSheetFragment.class.toString());
        }
    }

    /**
     * Same gate as show, for the synchronous variant.
     */
    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        if (APIDebuggerInterceptor.IsDebuggerActive) {
            super.showNow(manager, tag);
            setLastOpenedScreen(APIDebuggerBottomSheetFragment.class.toString());
        }
    }

    /**
     * Returns -1 instead of a back stack entry id when the debugger is off; here the screen is
     * recorded before the transaction is handed over.
     */
    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        if (APIDebuggerInterceptor.IsDebuggerActive) {
            setLastOpenedScreen(APIDebuggerBottomSheetFragment.class.toString());
            return super.show(transaction, tag);
        }
        return -1;
    }

    /**
     * Saves synchronously with commit under last_bottom_sheet in the api_debugger_sp preferences.
     * Callers pass Class.toString(), so the stored value carries the class prefix, as in class
     * com.evnelio.common.ui.api_debugger.APIDebuggerBottomSheetFragment.
     */
    public static void setLastOpenedScreen(String screenName) {
        CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("api_debugger_sp", Context.MODE_PRIVATE).edit().putString("last_bottom_sheet", screenName).commit();
    }

    /**
     * Defaults to this sheet's class string, so before any sheet has been recorded
     * ShowLastDebuggerScreen opens this one.
     */
    public static String getLastOpenedScreen() {
        return CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("api_debugger_sp", Context.MODE_PRIVATE).getString("last_bottom_sheet", APIDebuggerBottomSheetFragment.class.toString());
    }

    /**
     * Reopens whichever of the three sheets was last recorded by comparing the stored class
     * string; a stored value matching none of them shows nothing, and this sheet's own show still
     * checks the debugger flag.
     */
    public static void ShowLastDebuggerScreen(FragmentManager fragmentManager) {
        if (APIDebuggerBottomSheetFragment.class.toString().equals(getLastOpenedScreen())) {
            APIDebuggerBottomSheetFragment.newInstance().show(fragmentManager, APIDebuggerBottomSheetFragment.TAG);
        } else if(APISnifferBottomSheetFragment.class.toString().equals(getLastOpenedScreen())) {
            APISnifferBottomSheetFragment.newInstance().show(fragmentManager, "APISnifferBottomSheetFragment");
        } else if(APIErrorsGenBottomSheetFragment.class.toString().equals(getLastOpenedScreen())) {
            APIErrorsGenBottomSheetFragment.newInstance().show(fragmentManager, "APIErrorsGenBottomSheetFragment");
        }
    }

    /**
     * Binds each endpoint row and routes a row click to a source choice, to the saved-response
     * selection, or straight to the device file picker.
     */
    private class APIDebuggerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Rows as displayed: the sorted full list or the filtered subset; its iteration order is
         * the row order and bind positions index into it.
         */
        private LinkedHashSet<MethodHolder> sortedMap;
        /**
         * The full method list, replaced by its sorted copy on each sortMethods call; filter
         * searches this, so filtered rows keep the last sort order.
         */
        private ArrayList<MethodHolder> getMethods;
        /**
         * Saved responses keyed by Java method name, so same-named methods in different API
         * classes share an entry.
         */
        private LinkedHashMap<String, ArrayList<FirebaseSavedResponse>> firebaseSavedResponses;
        /**
         * The row last clicked; LaterFunction and onActivityResult read it to know which endpoint
         * receives the picked responses, so it must be set before a picker opens.
         */
        private MethodHolder selectedMethodHolder;
        /**
         * Last search text, replayed by reload; null until the first edit, and filter treats null
         * like empty.
         */
        private String filteredText;

        /**
         * The constructor and the posted load both go through init, so every data set handed in is
         * sorted at once.
         */
        public APIDebuggerAdapter(ArrayList<MethodHolder> getMethods, LinkedHashMap<String, ArrayList<FirebaseSavedResponse>> firebaseSavedResponses) {
            init(getMethods, firebaseSavedResponses);
        }

        private void init(ArrayList<MethodHolder> getMethods, LinkedHashMap<String,
                ArrayList<FirebaseSavedResponse>> firebaseSavedResponses) {

            this.firebaseSavedResponses = firebaseSavedResponses;
            this.getMethods = getMethods;
            sortMethods();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_api_endpoint, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // This list hides the row layout's share and download buttons.
            viewHolder.shareButton.setVisibility(View.GONE);
            viewHolder.downloadButton.setVisibility(View.GONE);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (sortedMap.size() <= position) {
                return;
            }
            // The set is copied to an array on each bind to read the row at this position.
            MethodHolder currentMethodHolder = sortedMap.toArray(new MethodHolder[sortedMap.size()])[position];
            Method method = currentMethodHolder.getMethod();
            // The converted endpoint is the key for every interceptor call made from this row.
            String currentMethodRegex = getRegexFromEndpoint(currentMethodHolder.getMethodString());
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.methodNameTextView.setText(currentMethodHolder.getEnvironmentName()+": "+method.getName());
            viewHolder.endpointTextView.setText(currentMethodHolder.getTypeAsString()+": "+currentMethodHolder.getMethodString());
            viewHolder.textViewsWrapper.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Long press copies the raw endpoint string with its {placeholders}, not the
                    // converted key.
                    setClipboard(currentMethodHolder.getMethodString());
                    Toast.makeText(getContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });

            boolean isActiveRegex = APIDebuggerInterceptor.isTestActive(currentMethodRegex);
            int numberOfFakeResponses = APIDebuggerInterceptor.getNumberOfFakeResponses(currentMethodRegex);

            // The badge shows only when the endpoint has fake responses and the interceptor is
            // globally active; it is green when this endpoint's test is active and red otherwise,
            // and carries the count only above one, so 3 responses show 3 while a single response
            // shows an empty circle.
            viewHolder.isActiveIndicator.setVisibility(numberOfFakeResponses > 0 && APIDebuggerInterceptor.getIsInterceptorActive() ? View.VISIBLE : View.GONE);
            viewHolder.isActiveIndicator.setBackgroundResource(isActiveRegex ? R.drawable.debugger_circle_green : R.drawable.debugger_circle_red);
            viewHolder.isActiveIndicator.setText(numberOfFakeResponses > 1 ? String.valueOf(numberOfFakeResponses) : "");

            // The remove button appears whenever responses exist, even while the interceptor is
            // suspended.
            viewHolder.removeButton.setVisibility(numberOfFakeResponses > 0 ? View.VISIBLE : View.GONE);
            viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After removal, reload reapplies the filter; with an empty filter that
                    // re-sorts, so the row moves back among rows without responses.
                    APIDebuggerInterceptor.removeTest(currentMethodRegex);
                    reload();
                }
            });
            viewHolder.isActiveIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the activation state changes, and sort order depends on the response
                    // count alone, so a plain refresh is enough.
                    APIDebuggerInterceptor.changeTestActivationState(currentMethodRegex);
                    notifyDataSetChanged();
                }
            });
            final boolean isFirebaseResponseEnabled;
            // Decided by Java method name alone, not by endpoint.
            isFirebaseResponseEnabled = firebaseSavedResponses.containsKey(method.getName());
            viewHolder.textViewsWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stored before any picker opens, because the results arrive later and use
                    // this field to find the endpoint.
                    selectedMethodHolder = currentMethodHolder;
                    if (isFirebaseResponseEnabled) {
                            APIDebuggerSelectSourceBottomSheetFragment.newInstance(new APIDebuggerSelectSourceBottomSheetFragment.OnClickListener() {
                                @Override
                                public void onFirebaseClick() {
                                    // With exactly one saved response it is parsed and added at
                                    // once; with more, the selection sheet lets the user choose
                                    // which to add.
                                    if (firebaseSavedResponses.get(selectedMethodHolder.getMethod().getName()).size() == 1) { // Only one saved Firebase response: load it directly
                                        FirebaseSavedResponse firebaseSavedResponse = firebaseSavedResponses.get(selectedMethodHolder.getMethod().getName()).get(0);
                                        // LaterFunction parses against
                                        // mAdapter.selectedMethodHolder, set just above; it
                                        // returns null and shows a toast if parsing fails, and
                                        // nothing is added then.
                                        final ResponseObject responseObject = LaterFunction(firebaseSavedResponse.getJsonObject().toString());
                                        final ArrayList<ResponseObjectWrapper> responseObjectWrapperList = new ArrayList<>();
                                        responseObjectWrapperList.add(new ResponseObjectWrapper(responseObject, firebaseSavedResponse.getName(), firebaseSavedResponse.getGroupName()));
                                        if (responseObject != null && mAdapter != null && mAdapter.selectedMethodHolder != null) {
                                            APIDebuggerInterceptor.addTests(getRegexFromEndpoint(mAdapter.selectedMethodHolder.getMethodString()), responseObjectWrapperList);
                                            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                                                @Override
                                                public void onChanged() {
                                                    super.onChanged();
                                                    nestedScrollView.scrollTo(0, 0);
                                                    mAdapter.unregisterAdapterDataObserver(this);
                                                }
                                            });
                                            mAdapter.reload();
                                        }
                                    } else {
                                        openFirebaseSelection(selectedMethodHolder, firebaseSavedResponses.get(selectedMethodHolder.getMethod().getName()));
                                    }
                                }

                                @Override
                                public void onDeviceClick() {
                                    openFileSelection();
                                }
                            }).show(APIDebuggerBottomSheetFragment.this.getActivity().getSupportFragmentManager(), "APIDebuggerSelectSourceBottomSheetFragment");
                    } else {
                        openFileSelection();
                    }
                }
            });
            // Rows with saved responses get an orange background.
            viewHolder.itemWrapper.setBackgroundColor(getContext().getResources().getColor(isFirebaseResponseEnabled ? R.color.debugger_orange : android.R.color.transparent));
        }

        /**
         * Multiple files may be picked; onActivityResult reads them from ClipData, or from getData
         * when the result carries a single Uri.
         */
        private void openFileSelection() {
            Intent chooseFile;
            chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
            chooseFile.setType("text/plain");
            chooseFile.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(chooseFile, PICKFILE_RESULT_CODE);
        }

        private void setClipboard(String endpoint) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", endpoint);
            clipboard.setPrimaryClip(clip);
        }

        @Override
        public int getItemCount() {
            return sortedMap != null ? sortedMap.size() : 0;
        }

        /**
         * Moves endpoints holding at least one fake response ahead of the rest. Collections.sort
         * is stable, so discovery order holds within each group: A(0), B(2), C(0), D(1) becomes B,
         * D, A, C. Both sortedMap and getMethods are replaced with the result.
         */
        private synchronized void sortMethods() {

            ArrayList<MethodHolder> mapping = new ArrayList<>(getMethods);
            Collections.sort(mapping, new Comparator<MethodHolder>() {
                @Override
                public int compare(MethodHolder m1, MethodHolder m2) {

                    String methodRegex1 = getRegexFromEndpoint(m1.getMethodString());
                    String methodRegex2 = getRegexFromEndpoint(m2.getMethodString());

                    // Only whether the count is above zero matters; 5 responses rank the same as
                    // 1.
                    int isActive1 = APIDebuggerInterceptor.getNumberOfFakeResponses(methodRegex1) > 0 ? 1 : 0;
                    int isActive2 = APIDebuggerInterceptor.getNumberOfFakeResponses(methodRegex2) > 0 ? 1 : 0;

                    if (isActive1 == isActive2) {
                        return 0;
                    }
                    if (isActive1 != 0) {
                        return -1;
                    }
                    if (isActive2 != 0) {
                        return 1;
                    }
                    return 0;
                }
            });
            sortedMap = new LinkedHashSet<>();
            for (MethodHolder entry : mapping) {
                sortedMap.add(entry);
            }
            getMethods = mapping;
        }

        /**
         * Case-insensitive substring match on the Java method name or the endpoint string. Empty
         * or null text re-sorts and shows everything; otherwise matches keep getMethods order
         * without re-sorting. For example, text Order matches a method named getOrders and an
         * endpoint users/{id}/orders.
         */
        public void filter(String text) {
            this.filteredText = text;
            if (TextUtils.isEmpty(text)) {
                sortMethods();
                notifyDataSetChanged();
            } else {
                ArrayList<MethodHolder> filteredMap = new ArrayList<>();
                String lowerCaseText = text.toLowerCase();
                for (MethodHolder entry : getMethods) {
                    String methodString = entry.getMethodString();
                    if (entry.getMethod().getName().toLowerCase().contains(lowerCaseText) || methodString.toLowerCase().contains(lowerCaseText)) {
                        filteredMap.add(entry);
                    }
                }

                sortedMap = new LinkedHashSet<>(filteredMap);
                notifyDataSetChanged();
            }
        }

        /**
         * Called after the interception map changes: reapplies the current filter, which re-sorts
         * when it is empty, and refreshes the export button's enabled state.
         */
        public void reload() {
            filter(this.filteredText);
            initExportButton(getView());
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final View itemWrapper;
            private final View textViewsWrapper;
            private final TextView methodNameTextView;
            private final TextView endpointTextView;
            private final Button isActiveIndicator;
            private final ImageButton removeButton;
            private final ImageButton shareButton;
            private final ImageButton downloadButton;

            public ViewHolder(View itemView) {
                super(itemView);
                itemWrapper = itemView.findViewById(R.id.item_wrapper);
                textViewsWrapper = itemView.findViewById(R.id.text_views_wrapper);
                methodNameTextView = itemView.findViewById(R.id.method_name_text_view);
                endpointTextView = itemView.findViewById(R.id.endpoint_text_view);
                isActiveIndicator = itemView.findViewById(R.id.is_active_indicator);
                removeButton = itemView.findViewById(R.id.remove_button);
                shareButton = itemView.findViewById(R.id.share_button);
                downloadButton = itemView.findViewById(R.id.download_button);
            }
        }
    }

    public static String getRegexFromEndpoint(String urlStr) {
        while (urlStr.contains("{") && urlStr.contains("}")) {
            // replace swaps every copy of that exact placeholder, so a placeholder repeated in the
            // path is handled in one pass.
            String curlyBrackets = urlStr.substring(urlStr.indexOf("{"), urlStr.indexOf("}") + 1);
            urlStr = urlStr.replace(curlyBrackets, ".*");
        }

        urlStr += "(\\?.*)*"; // query string should not stand in the way
        if (!urlStr.startsWith(".*")) {
            urlStr = ".*" + urlStr;
        }
        return urlStr;
    }

    public static String getRegexFolderName(String urlStr) {
        String[] split = urlStr.split("/");

        String folerName = "";

        for (String value : split) {
            if (!Pattern.matches("[0-9]+", value))
                folerName = value;
        }

        if (!folerName.isEmpty()) {
            folerName = folerName.replaceAll("[\\?=\\+&]", "_");
            return folerName;

        } else {

            // The leading .* is dropped only when a / follows it, since urlStr is reassigned only
            // in the / branch; 12/34 has neither, so it keeps its text and becomes 12_34 once
            // separators turn into underscores.
            String strippedStr = urlStr;
            if (urlStr.startsWith(".*")) {
                strippedStr = urlStr.replaceFirst("\\.\\*", "");
            }
            if (strippedStr.startsWith("/")) {
                urlStr = strippedStr.replaceFirst("/", "");
            }

            urlStr = urlStr.replaceAll("\\.\\*", "{}");
            urlStr = urlStr.replaceAll("[\\?=\\+&/]", "_");
            return urlStr;
        }
    }

    /**
     * Public Downloads/<package name>/API_debugger, created if missing; exports are written below
     * it, and the package name comes from CommonInitializer's application context.
     */
    public static String getDebuggerDirName(Context context) {

        String dirName = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)) +
                File.separator + CommonInitializer.getInstance().getApplicationContext().getPackageName() + File.separator + "API_debugger";
        File directory = new File(dirName);

        if (!directory.exists()) {
            directory.mkdirs();
        }
        return dirName;
    }

    /**
     * Parses saved text into a ResponseObject for method using the first type argument of its
     * generic return type, so a return type like Call<User> gives User. A return type that is not
     * parameterized, or whose argument is itself generic such as List<User>, throws
     * ClassCastException and leaves the body unset. The return code is always 200; JSON through
     * Gson is tried first, then XML.
     */
    private ResponseObject getResponse(String fileString, Method method) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        Class genericClass = null;
        try {
            genericClass = (Class) ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        } catch (ClassCastException e) {
            // The return type is probably a cast value. meaning we also won't be able to parse it.
        }

        ResponseObject responseObject = new ResponseObject();
        responseObject.setReturnCode(200);
        if (genericClass != null) {

            Object obj;
            try {
                obj = gson.fromJson(fileString, genericClass);
                // Set even when Gson returns null, as it does for empty text; if the XML attempt
                // then fails too, the type stays JSON with a null body.
                responseObject.setType(ResponseObject.ResponseType.JSON);
            } catch (Exception e) {
                obj = null;
            }

            if (obj == null || !obj.getClass().equals(genericClass)) {

                // if here, there was an error parsing, maybe because it's an XML response.
                RegistryMatcher matcher = new RegistryMatcher();
                // Dates read into GregorianCalendar fields go through DateFormatTransformer; the
                // TreeStrategy labels are passed as given.
                matcher.bind(GregorianCalendar.class, new DateFormatTransformer());
                TreeStrategy strategy = new TreeStrategy("sql-timestamp", "myLength");
                final Serializer serializer = new Persister(strategy, matcher);
                StringReader reader1 = new StringReader(fileString);
                try {
                    // The false argument turns off strict mode, so XML elements with no matching
                    // field are skipped rather than failing the read.
                    obj = serializer.read(genericClass, reader1, false);
                    responseObject.setType(ResponseObject.ResponseType.XML);
                } catch (Exception i) {
                    obj = null;
                }
            }

            responseObject.setResponseBody(obj);
        }

        return responseObject;
    }

    /**
     * Parses file text for the currently selected row. Null text, no adapter, no selected row, or
     * a result whose response text is null or {} all end in a toast and a null return, which
     * callers use to skip that file.
     */
    public ResponseObject LaterFunction(String fileString) {

        try {

            if (fileString == null || mAdapter == null || mAdapter.selectedMethodHolder == null) {
                throw new Exception();
            }

            ResponseObject responseObject = getResponse(fileString, mAdapter.selectedMethodHolder.getMethod());
            if(responseObject.getResponse() != null && !responseObject.getResponse().equals("{}")) {
                return responseObject;
            } else {
                throw new Exception();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Could not load response file. Reason: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Android delivers picker results before onResume, so mAdapter here is still the adapter whose
     * row click set selectedMethodHolder; initUI then replaces it. Results from cancelled pickers
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICKFILE_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            // A multi-select result arrives as ClipData; each item is read and parsed, and the
            // responses that parsed are added together under the selected row's key.
            if (data.getClipData() != null) {
                ArrayList<ResponseObjectWrapper> responseObjectWrapperList = new ArrayList<>();
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {

                    Uri fileUri = data.getClipData().getItemAt(i).getUri();
                    final String fileString = getStringFromUri(fileUri);
                    ResponseObjectWrapper responseObjectWrapper = new ResponseObjectWrapper(LaterFunction(fileString));
                    // Only files whose response object is non-null are kept, so rejected files
                    // drop out while the rest still load.
                    if (responseObjectWrapper.getResponseObject() != null) {
                        responseObjectWrapperList.add(responseObjectWrapper);
                    }
                }
                // addTests runs even when every file was rejected, with an empty list.
                if(mAdapter != null && mAdapter.selectedMethodHolder != null) {
                    APIDebuggerInterceptor.addTests(getRegexFromEndpoint(mAdapter.selectedMethodHolder.getMethodString()), responseObjectWrapperList);
                    mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onChanged() {
                            super.onChanged();
                            nestedScrollView.scrollTo(0, 0);
                            if(mAdapter != null) {
                                mAdapter.unregisterAdapterDataObserver(this);
                            }
                        }
                    });
                    mAdapter.reload();
                }
            } else {
                // A single-file result comes through getData and is added with addTest.
                Uri fileUri = data.getData();
                ResponseObjectWrapper responseObjectWrapper = new ResponseObjectWrapper(LaterFunction(getStringFromUri(fileUri)));
                if(responseObjectWrapper.getResponseObject() != null && mAdapter != null && mAdapter.selectedMethodHolder != null) {
                    APIDebuggerInterceptor.addTest(getRegexFromEndpoint(mAdapter.selectedMethodHolder.getMethodString()), responseObjectWrapper);
                    mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onChanged() {
                            super.onChanged();
                            nestedScrollView.scrollTo(0, 0);
                            mAdapter.unregisterAdapterDataObserver(this);
                        }
                    });
                    mAdapter.reload();
                }
            }
        } else if (requestCode == PICKBATCH_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            // Batch files are matched against allMethods by key rather than using the selected
            // row.
            Uri fileUri = data.getData();
            loadBatchFileFromUri(fileUri);
        }
    }

    /**
     * Shows the selection sheet for a method with several saved responses; on save the chosen
     * indexes are parsed and the ones that parse are added under that method's key.
     */
    private void openFirebaseSelection(MethodHolder selectedMethodHolder, final ArrayList<FirebaseSavedResponse> firebaseSavedResponses) {

        APIDebuggerSelectFirebaseFileBottomSheetFragment.newInstance(selectedMethodHolder, firebaseSavedResponses, new APIDebuggerSelectFirebaseFileBottomSheetFragment.OnClickListener() {
            @Override
            public void onSaveSelection(MethodHolder methodHolder, ArrayList<Integer> indexesToInclude) {
                if(mAdapter != null) {
                    // LaterFunction parses against mAdapter.selectedMethodHolder, so the holder
                    // returned by the sheet is stored there first.
                    mAdapter.selectedMethodHolder = methodHolder;
                    ArrayList<ResponseObjectWrapper> responseObjectWrapperList = new ArrayList<>();
                    for (Integer index : indexesToInclude) {
                        // Indexes refer to the list handed to this sheet, which this listener
                        // captures.
                        FirebaseSavedResponse firebaseSavedResponse = firebaseSavedResponses.get(index);
                        final ResponseObject responseObject = LaterFunction(firebaseSavedResponse.getJsonObject().toString());
                        if (responseObject != null) {
                            responseObjectWrapperList.add(new ResponseObjectWrapper(responseObject, firebaseSavedResponse.getName(), firebaseSavedResponse.getGroupName()));
                        }
                    }
                    APIDebuggerInterceptor.addTests(getRegexFromEndpoint(methodHolder.getMethodString()), responseObjectWrapperList);

                    if(mAdapter != null) {
                        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                            @Override
                            public void onChanged() {
                                super.onChanged();
                                nestedScrollView.scrollTo(0, 0);

                                if(mAdapter != null) {
                                    mAdapter.unregisterAdapterDataObserver(this);
                                }
                            }
                        });
                        mAdapter.reload();
                    }
                }
            }
        }).show(getActivity().getSupportFragmentManager(), "APIDebuggerSelectFirebaseFileBottomSheetFragment");
    }
}
