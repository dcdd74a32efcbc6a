/*
 * Collects a mapping URL and a files URL from two text fields, runs
 * ManualModeRemoteMappingFetchFilesTask on them, and hands the fetched files back to the calling
 * activity as content URIs. On success the mapping file becomes the result intent's data, every
 * file found in the returned directory is added as ClipData, read permission is granted, and the
 * activity finishes with RESULT_OK. On error the message is shown as a toast and the submit button
 * is enabled again so the user can retry. Pressing back returns RESULT_CANCELED with no data.
 */
package com.evnelio.apps.activator.Activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.evnelio.apps.activator.ManualModeRemoteMappingFetchFilesTask;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.FileManager;

import java.io.File;
import java.util.List;

public class ManualModeRemoteMappingActivity extends SetAppBaseActivity {

    /**
     * Kept as a field so the task callbacks can reach it; it stays disabled while a request runs
     * so a second tap cannot start a parallel task.
     */
    private View submitButton;

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_mode_remote_mapping);
        getDrawerView().hide();
        setToolbarBackButton(true);

        EditText mappingUrlField = findViewById(R.id.mapping_url_et), filesUrlField = findViewById(R.id.files_url_et);

        submitButton = findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                D.logMessage("ManualModeRemoteMappingActivity: Remote mapping - Execute");
                // The dialog and the disabled button last until a callback: only the error path
                // enables the button again, while the success path finishes the activity instead.
                ManualModeRemoteMappingActivity.this.showLoadingDialog();
                ManualModeRemoteMappingActivity.this.submitButton.setEnabled(false);
                // Text is read at click time and passed unchecked, so empty fields go to the task
                // as empty strings.
                String mappingUrl = mappingUrlField.getText().toString(),
                        filesUrl = filesUrlField.getText().toString();
                D.logMessage("ManualModeRemoteMappingActivity: startRemoteMappingProcess: mappingUrl" + mappingUrl + ", filesUrl:" + filesUrl);
                (new ManualModeRemoteMappingFetchFilesTask(mappingUrl, filesUrl, new ManualModeRemoteMappingFetchFilesTask.WorkerProgress() {
                    @Override
                    public void onSuccess(String mappingFilePath, String filesDirPath) {
                        // If the activity is already closing, for example after back was pressed,
                        // no result is built or set.
                        if (ManualModeRemoteMappingActivity.this.isFinishing()) {
                            return;
                        }

                        // The task is started with start(), so the dialog, intent and finish work
                        // is posted through mHandler rather than done inside the callback.
                        ManualModeRemoteMappingActivity.this.mHandler.post(new Runnable() {
                            @Override
                            public final void run() {
                                D.logMessage("ManualModeRemoteMappingActivity: startRemoteMappingProcess -> onFinished");
                                ManualModeRemoteMappingActivity.this.dismissLoadingDialog();
                                Intent returnIntent = new Intent();
                                // The authority is the package name plus ".provider", e.g.
                                // "com.example.app.provider"; it must match a FileProvider
                                // declared for the app, or getUriForFile throws
                                // IllegalArgumentException, as it also does for files outside the
                                // provider's configured paths.
                                String fileProviderAuthority = CommonInitializer.getInstance().getApplicationContext().getPackageName() + ".provider";
                                // Grants the receiving activity read access to the data URI and to
                                // every URI in the ClipData.
                                returnIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                returnIntent.setData(FileProvider.getUriForFile(
                                        CommonInitializer.getInstance().getApplicationContext(),
                                        fileProviderAuthority,
                                        new File(mappingFilePath)));
                                // The files directory is optional; with a null or empty path only
                                // the mapping URI is returned.
                                if (!TextUtils.isEmpty(filesDirPath)) {
                                    // The ClipData is created from the first file under the label
                                    // "files" and later files are appended; if the directory holds
                                    // no files it stays null and setClipData receives null.
                                    ClipData clipData = null;
                                    List<File> files = FileManager.getInstance().getFilesInPath(filesDirPath);
                                    for (File file : files) {
                                        ClipData.Item item = new ClipData.Item(FileProvider.getUriForFile(
                                                CommonInitializer.getInstance().getApplicationContext(),
                                                fileProviderAuthority,
                                                new File(file.getAbsolutePath())));
                                        if (clipData == null) {
                                            clipData = ClipData.newRawUri("files", item.getUri());
                                        } else {
                                            clipData.addItem(item);
                                        }
                                    }
                                    returnIntent.setClipData(clipData);
                                }
                                // RESULT_OK plus the intent is the only way this screen reports
                                // success to its caller.
                                ManualModeRemoteMappingActivity.this.setResult(Activity.RESULT_OK, returnIntent);
                                ManualModeRemoteMappingActivity.this.finish();
                            }
                        });
                    }

                    @Override
                    public void onError(String errMessage) {
                        ManualModeRemoteMappingActivity.this.mHandler.post(new Runnable() {
                            @Override
                            public final void run() {
                                D.logMessage("ManualModeRemoteMappingActivity: startRemoteMappingProcess -> onError : " + errMessage);
                                ToastManager.getInstance().showToast(errMessage, Toast.LENGTH_LONG, false);
                                ManualModeRemoteMappingActivity.this.dismissLoadingDialog();
                                // Re-enabled so the user can correct the URLs and submit again.
                                ManualModeRemoteMappingActivity.this.submitButton.setEnabled(true);
                            }
                        });
                    }
                })).start();
            }
        });
    }

    @Override
    protected final String getScreenName() {
        return "Manual Mode Remote Mapping";
    }

    @Override
    public final void onBackPressed() {
        // An explicit RESULT_CANCELED lets the caller tell backing out apart from a finished
        // mapping.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
