/*
 * onCreate restores the screen from two stores. One is the manual mapping URI held by
 * SetAppLibManager, whose presence alone turns the on view on. The other is the
 * MANUAL_MODE_FW_FILES string set in ACTIVATOR_SHARED preferences, whose URIs become the firmware
 * list. File choices go through one document picker, whose result handler reads pickedFileType to
 * tell a mapping from firmware. A remote mapping arrives through a second launcher and may also
 * carry firmware. The $1, $3 and $5 listeners and the dialog callbacks live outside this class,
 * and the static accessors at the end give them its private state.
 */
package com.evnelio.apps.activator.Activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.FileManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.utils.ActivatorConstants;
import com.evnelio.setapp_lib.utils.EncryptionManager;

import de.lorsatec.android.securestorage.SecurePreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The dashboard of manual mode: a mapping file (local, or fetched from a remote URL) and firmware
 * files chosen on the phone replace the ones synced from the server. The mapping is copied to the
 * internal mapping path and kept by SetAppLibManager; the firmware files are kept in
 * MANUAL_MODE_FW_FILES and copied to the setapp directory.
 */
public class ManualModeActivity extends SetAppBaseActivity {

    public static final int INITIAL_STATE = 0;

    public enum FileType {
        mapping,
        firmware
    }

    /**
     * A firmware file chosen in manual mode. uri is null for a file that is only known by name.
     */
    public static class FwFile {
        public final Uri uri;
        public final String name;

        public FwFile(Uri uri, String name) {
            this.uri = uri;
            this.name = name;
        }

        /**
         * ArrayAdapter shows each item's toString, so the list rows show only the file name.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * The adapter wraps this list directly, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<FwFile> fwFiles = new ArrayList<>();
    private ArrayAdapter<FwFile> fwFilesAdapter;
    private TextView mappingFileText;
    private TextView fwFileText;
    private View manualModeOnView;
    private View manualModeOffView;
    /**
     * Set by pickFile before the picker opens and read when its result comes back, since the
     * result itself does not say which kind was asked for; defaults to mapping.
     */
    private FileType pickedFileType = FileType.mapping;

    /**
     * Both launchers are registered in field initializers, which run while the activity is
     * constructed and before it starts, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> fileSelectionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultDialogCallback(this, 2));
    private final ActivityResultLauncher<Intent> remoteMappingLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onRemoteMappingResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_mode);

        mappingFileText = findViewById(R.id.manual_mode_mapping_file_text);
        fwFileText = findViewById(R.id.manual_mode_fw_file_text);
        manualModeOnView = findViewById(R.id.manual_mode_on_layout);
        manualModeOffView = findViewById(R.id.manual_mode_off_layout);
        ImageView toggleButton = findViewById(R.id.manual_mode_toggle);
        Button mappingButton = findViewById(R.id.manual_mode_mapping_button);
        Button fwButton = findViewById(R.id.manual_mode_fw_button);
        ListView fwFilesList = findViewById(R.id.manual_mode_fw_files_list);

        fwFilesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, fwFiles);
        fwFilesList.setAdapter(fwFilesAdapter);
        fwFilesList.setOnItemClickListener(new ManualModeActivity$5(this));
        mappingButton.setOnClickListener(new ManualModeActivity$1(this));
        fwButton.setOnClickListener(v -> pickFile(FileType.firmware));
        toggleButton.setOnClickListener(new ManualModeActivity$3(this));

        Uri mappingUri = SetAppLibManager.getManualModeUri();
        // Manual mode counts as on exactly when a manual mapping URI is stored.
        boolean on = mappingUri != null;
        mappingFileText.setText(on ? SetAppLibManager.getFileNameFromUri(mappingUri) : "");
        // Mode 0 is MODE_PRIVATE. A string set keeps no order, so the list follows the set's
        // iteration rather than the order in which the files were chosen.
        Set<String> saved = CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("ACTIVATOR_SHARED", 0).getStringSet("MANUAL_MODE_FW_FILES", new HashSet<>());
        for (String uriStr : saved) {
            Uri uri = Uri.parse(uriStr);
            fwFiles.add(new FwFile(uri, SetAppLibManager.getFileNameFromUri(uri)));
        }
        updateFwFileText();
        manualModeOnView.setVisibility(on ? View.VISIBLE : View.GONE);
        manualModeOffView.setVisibility(on ? View.GONE : View.VISIBLE);
    }

    @Override
    protected String getScreenName() {
        return "Manual Mode";
    }

    final void pickFile(FileType type) {
        pickedFileType = type;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // Only firmware allows several files. A multi-file result arrives as ClipData, a single
        // file as the intent's data URI.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, type == FileType.firmware);
        fileSelectionLauncher.launch(intent);
    }

    static void onFileSelectionResult(ManualModeActivity activity, ActivityResult result) {
        // A cancelled picker, or a result without data, changes nothing.
        if (result == null || result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Intent data = result.getData();
        if (activity.pickedFileType == FileType.mapping) {
            activity.onMappingSelected(data.getData());
        } else {
            activity.onFwFilesSelected(data);
        }
    }

    private void onRemoteMappingResult(ActivityResult result) {
        if (result == null || result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Intent data = result.getData();
        // Marked as mapping so that onFwFilesSelected skips the intent's data URI, which is the
        // mapping itself, and takes firmware only from ClipData.
        pickedFileType = FileType.mapping;
        // Firmware from a remote result is taken only when its mapping was valid.
        if (onMappingSelected(data.getData())) {
            onFwFilesSelected(data);
        }
    }

    private boolean onMappingSelected(Uri uri) {
        // A null or invalid URI shows a toast and returns false before anything is written, so the
        // current mapping stays in place.
        if (uri == null || !SetAppLibManager.hasValidMappingFile(uri)) {
            AppLogger.logError("ManualMode: invalid mapping file " + uri);
            ToastManager.getInstance().showToast("Invalid mapping file.", 1);
            return false;
        }
        // Kept as a sync keeps it: encrypted, its new key and IV made current.
        FileManager.getInstance().writeToFile(EncryptionManager.encryptMapping(SetAppLibManager.readMappingFromUri(uri)), ActivatorConstants.mappingFilePath);
        Context context = CommonInitializer.getInstance().getApplicationContext();
        // Read from the *_TEMP secure entries only after the encrypted file is written, and
        // Base64-decoded to raw bytes before being handed on.
        EncryptionManager.updateEncryptionKey(false, Base64.decode(SecurePreferences.getSecureString(context, "ENC_KEY_TEMP"), Base64.DEFAULT));
        EncryptionManager.updateEncryptionIv(false, Base64.decode(SecurePreferences.getSecureString(context, "ENC_IV_TEMP"), Base64.DEFAULT));
        SetAppLibManager.getInstance().setManualMappingUri(uri);
        // Reloaded with no callback; the views switch to on right away, without waiting for the
        // reload.
        SetAppLibManager.getInstance().reloadMappingAsync(null);
        mappingFileText.setText(SetAppLibManager.getFileNameFromUri(uri));
        manualModeOnView.setVisibility(View.VISIBLE);
        manualModeOffView.setVisibility(View.GONE);
        return true;
    }

    private void onFwFilesSelected(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null && pickedFileType == FileType.firmware) {
            uris.add(data.getData());
        }
        SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", 0);
        // Copied into a new LinkedHashSet because the set returned by getStringSet must not be
        // modified.
        Set<String> saved = new LinkedHashSet<>(prefs.getStringSet("MANUAL_MODE_FW_FILES", new HashSet<>()));
        for (Uri uri : uris) {
            // add returns false for a URI already saved, so a file picked twice is added once.
            // With A saved and A and B picked, only B gets a permission, a list entry and a copy
            // thread.
            if (saved.add(uri.toString())) {
                SetAppLibManager.saveUriPermission(uri);
                fwFiles.add(new FwFile(uri, SetAppLibManager.getFileNameFromUri(uri)));
                new Thread(new FirmwareTaskRunnable(uri, 3)).start();
            }
        }
        // Written once after the loop; apply saves in the background.
        prefs.edit().putStringSet("MANUAL_MODE_FW_FILES", saved).apply();
        fwFilesAdapter.notifyDataSetChanged();
        updateFwFileText();
    }

    private void updateFwFileText() {
        // For example, three files show "3 firmware files"; an empty list clears the text.
        fwFileText.setText(fwFiles.isEmpty() ? "" : fwFiles.size() + " firmware files");
    }

    /**
     * Clears the stored mapping through SetAppLibManager; the activity's views are not changed
     * here.
     */
    static void resetMappingSelection(ManualModeActivity activity) {
        SetAppLibManager.getInstance().deleteMappingFile();
        SetAppLibManager.clearManualModeData();
    }

    static void resetFwSelection(ManualModeActivity activity) {
        // Only the in-memory list and its adapter are cleared; the MANUAL_MODE_FW_FILES preference
        // keeps its entries.
        activity.fwFiles.clear();
        activity.fwFilesAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show in the adapter once it is
     * notified.
     */
    static ArrayList<FwFile> getFwFiles(ManualModeActivity activity) {
        return activity.fwFiles;
    }

    static ArrayAdapter<FwFile> getFwFilesAdapter(ManualModeActivity activity) {
        return activity.fwFilesAdapter;
    }

    static ActivityResultLauncher<Intent> getRemoteMappingLauncher(ManualModeActivity activity) {
        return activity.remoteMappingLauncher;
    }

    static TextView getMappingFileText(ManualModeActivity activity) {
        return activity.mappingFileText;
    }

    static TextView getFwFileText(ManualModeActivity activity) {
        return activity.fwFileText;
    }

    static View getManualModeOnView(ManualModeActivity activity) {
        return activity.manualModeOnView;
    }

    static View getManualModeOffView(ManualModeActivity activity) {
        return activity.manualModeOffView;
    }
}
