/*
 * A Runnable whose action code chooses between copying firmware files into the internal setapp
 * directory, checking the Wi-Fi state, processing a mapping response and handling a connection
 * timeout. The argument is cast to a different type in each branch. Both copy branches skip files
 * already present in the target directory, so running them again does not copy a file twice.
 */
package com.evnelio.apps.activator.Activity;

import android.net.Uri;

import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.FileManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.utils.ActivatorConstants;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class FirmwareTaskRunnable implements Runnable {

    public final int action;
    public final Object argument;

    public FirmwareTaskRunnable(Object obj, int i) {
        this.action = i;
        this.argument = obj;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.argument;
        switch (i) {
            // The argument is the set of file names the mapping needs. A stored URI is copied only
            // if its file name is in that set and not yet on disk; for example, a URI naming
            // fw_a.bin is copied only if fw_a.bin is in the set and setappDir lacks it.
            case 0: // copy firmware files listed in the mapping that are missing internally
                Set<String> effectiveFiles = (Set<String>) obj;
                Set<String> mappingFiles = com.google.firebase.firestore.d.e("ACTIVATOR_SHARED", 0)
                        .getStringSet("MANUAL_MODE_FW_FILES", new HashSet<>());
                for (String uriStr : mappingFiles) {
                    Uri uri = null;
                    if (uriStr != null) {
                        // An entry that fails to parse is skipped instead of ending the loop.
                        try {
                            uri = Uri.parse(uriStr);
                        } catch (Exception ignored) {
                        }
                    }
                    if (uri != null) {
                        String fileName = SetAppLibManager.getFileNameFromUri(uri);
                        File targetFile = new File(ActivatorConstants.setappDir, fileName);
                        // Files present on disk are left as they are, and names not in the mapping
                        // set are never copied.
                        if (effectiveFiles.contains(fileName) && !targetFile.exists()) {
                            AppLogger.logMessage("found a missing file in the mapping that we have externally, we'll try to copy it to internal files directory ( " + fileName + " )");
                            FileManager.Copy(uri, new File(ActivatorConstants.setappDir, fileName));
                        }
                    }
                }
                return;
            case 1:
                SearchingWIFIActivity.checkWifiStateFromCallback((SearchingWIFIActivity) obj);
                return;
            case 2:
                FetchingFirmwareManager.processMappingResponse((FetchingFirmwareManager) obj);
                return;
            case 3: {
                // copy a single local file unless it already exists
                Uri uri = (Uri) obj;
                File targetFile = new File(ActivatorConstants.setappDir, SetAppLibManager.getFileNameFromUri(uri));
                // An existing file is kept and never overwritten.
                if (targetFile.exists()) {
                    AppLogger.logMessage("not copying local file since it already exist ( " + targetFile.getAbsolutePath() + " )");
                } else {
                    FileManager.Copy(uri, targetFile);
                }
                return;
            }
            // Any code other than 0 to 3 is treated as a connection timeout.
            default:
                SearchingWIFIActivity.onConnectionTimeout((SearchingWIFIActivity) obj);
                return;
        }
    }
}
