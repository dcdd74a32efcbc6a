/*
 * Takes a JSON description of files sent by a web page and writes each entry to disk. JPEG and PDF
 * entries go into a share directory that is cleared first. JSON reports go into a persistent
 * report directory and are also passed to reportCallback. Every file then in the share directory
 * is offered through the system share chooser using FileProvider URIs. fileInside keeps each write
 * inside its directory. Each report save first prunes reports older than 30 days. A failure on one
 * file is recorded and skipped, so the remaining entries are still handled.
 */
package com.evnelio.setapp_lib;

import Logger.CommonKmmLogger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.FileManager;
import com.evnelio.setapp_lib.utils.ActivatorConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommissioningReportHandler {
    /**
     * Static and public, so one listener is shared by all callers; when it is null, JSON reports
     * are only saved.
     */
    public static biCallBack reportCallback;
    /**
     * Kept across calls; deleteOldReports removes only files older than 30 days from it.
     */
    private static final String reportDirPath = D.BASE_LOG_PATH + "CommissioningReport";

    public interface biCallBack {
        void onReportReceived(String commissioningReportData);
    }

    public static void shareFiles(Context context, String shareAuthority, String jsonStringData) {
        try {
            // Cleared at the start of each call, so the listing below normally holds only files
            // written by this request.
            String systemPath = ActivatorConstants.filesDir + "CommissioningReport" + File.separator;
            File sl = new File(systemPath);
            // Only the parent is created here; the CommissioningReport folder itself is made when
            // the first file is written into it.
            if (sl.getParentFile() != null) {
                sl.getParentFile().mkdirs();
            }

            //delete all files from the tmp directory
            try {
                FileManager.getInstance().deleteRecursive(sl);
            } catch (Exception e) {
                CommonKmmLogger.logEvent("Web_Share_Files_Failed", null);
            }

            // Expects "feature" and a "files" array whose entries have name, content, contentType
            // and an optional contentLength. A missing feature or files key jumps to the outer
            // catch, so nothing is shared.
            JSONObject jsonWebData = new JSONObject(jsonStringData);

            D.logMessage("WebAppInterface: SETAPP_shareFiles feature: " + jsonWebData.getString("feature"));

            JSONArray filesArr = jsonWebData.getJSONArray("files");
            for (int i = 0; i < filesArr.length(); i++) {
                String fileName = "";
                try {
                    JSONObject fileJsonObj = filesArr.getJSONObject(i);
                    fileName = fileJsonObj.getString("name");
                    // Colons become underscores; for example, "report 10:30.pdf" becomes "report
                    // 10_30.pdf".
                    fileName = fileName.replaceAll(":", "_");
                    String contentData = fileJsonObj.getString("content");
                    String contentType = fileJsonObj.getString("contentType");

                    // Used only in the progress message.
                    Long contentLength = null;
                    if (fileJsonObj.has("contentLength")) {
                        contentLength = fileJsonObj.getLong("contentLength");
                    }

                    String msg = "WebAppInterface: Processing File: " + fileName + " , contentType: " + contentType;
                    if (contentLength != null) {
                        msg = msg + " , contentLength: " + contentLength;
                    }

                    D.logMessage(msg);

                    if ("application/json".equalsIgnoreCase(contentType)) {
                        // JSON content is stored as text, not decoded.
                        saveReportToFile(contentData, fileName);

                        if (reportCallback != null) {
                            reportCallback.onReportReceived(contentData);
                        }
                    } else if ("image/jpeg".equalsIgnoreCase(contentType)) {
                        File imageFile = fileInside(systemPath, fileName);
                        if (imageFile.getParentFile() != null) {
                            imageFile.getParentFile().mkdirs();
                        }
                        FileOutputStream imageFileOutputStream = new FileOutputStream(imageFile);
                        // Content is taken as a data URL, and only the part after the first comma
                        // is decoded. For example, "data:image/jpeg;base64,AAAA" yields "AAAA".
                        // With no comma, indexOf gives -1 and the whole string is decoded.
                        int multipartIndex = contentData.indexOf(',');

                        String base64String = contentData.substring(multipartIndex + 1);
                        byte[] decode = Base64.decode(base64String, Base64.DEFAULT);
                        // The image is decoded and re-encoded as JPEG at quality 100, rather than
                        // the received bytes being written directly.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageFileOutputStream);

                        try {
                            imageFileOutputStream.close();
                        } catch (Exception e) {
                        }
                    } else if ("application/pdf".equalsIgnoreCase(contentType)) {
                        int multipartIndex = contentData.indexOf(',');

                        String base64String = contentData.substring(multipartIndex + 1);
                        byte[] pdf_array = Base64.decode(base64String, Base64.DEFAULT);

                        File pdfFile = fileInside(systemPath, fileName);
                        if (pdfFile.getParentFile() != null) {
                            pdfFile.getParentFile().mkdirs();
                        }
                        // Opening this stream creates or truncates the file, and writeToFile then
                        // writes the decoded bytes by path. Content types other than JSON, JPEG
                        // and PDF are ignored.
                        FileOutputStream pdfFileOutputStream = new FileOutputStream(pdfFile);
                        FileManager.getInstance().writeToFile(pdf_array, pdfFile.getAbsolutePath());

                        try {
                            pdfFileOutputStream.close();
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                    // Errors on one entry, including names rejected by fileInside, end only that
                    // entry; the loop goes on.
                    String msg = "SETAPP_shareFiles handleReportData exception on : " + fileName + " : " + e.getMessage();
                    D.logError(msg);
                    e.printStackTrace();
                    CommonKmmLogger.logEvent("Web_Share_Files_Failed", null);
                }
            }

            ArrayList<Uri> uris = new ArrayList<Uri>();
            ArrayList<String> fileNames = new ArrayList<String>();
            if (sl.isDirectory()) {
                File[] allFiles = sl.listFiles();
                if (allFiles != null) {
                    for (File f : allFiles) {
                        fileNames.add(f.getName());
                        // shareAuthority must name a FileProvider whose configured paths cover
                        // this directory. Otherwise getUriForFile throws, and the outer catch
                        // stops the share.
                        Uri fileUri = FileProvider.getUriForFile(CommonInitializer.getInstance().getApplicationContext(), shareAuthority, f);
                        uris.add(fileUri);
                    }
                }
            }

            // The chooser opens only when at least one file was listed.
            if (!uris.isEmpty()) {
                D.logMessage("SETAPP_shareFiles sharing files: " + fileNames);
                startShareChooser(context, uris);
            }

        } catch (Exception e1) {
            com.google.firebase.firestore.d.A(e1, new StringBuilder("SETAPP_shareFiles handleReportData exception: "));
            CommonKmmLogger.logEvent("Web_Share_Files_Failed", null);
        }
    }

    public static void saveReportToFile(String value, String fileName) {
        try {
            // A name that resolves outside reportDirPath throws IOException, which the catch below
            // reports.
            File sl = fileInside(reportDirPath, fileName);
            String filePath = sl.getPath();
            if (sl.getParentFile() != null) {
                sl.getParentFile().mkdirs();
            }

            // Pruning runs before every save, so each new report is written after older ones are
            // removed.
            deleteOldReports();
            boolean success = FileManager.getInstance().writeToFile(value, filePath);
            D.logMessage("CommissioningReportToFile Saved Successfully: " + success);
        } catch (Exception e) {
            com.google.firebase.firestore.d.q(e, new StringBuilder("CommissioningReportToFile Exception: "));
        }
    }

    /**
     * Compares canonical paths with a trailing separator. For example, with dir /a/r, "../x"
     * resolves to /a/x and is rejected, "sub/x" resolves to /a/r/sub/x and passes, and /a/rr/x
     * cannot match the prefix /a/r/.
     */
    private static File fileInside(String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        File file = new File(dir, fileName);
        String dirCanonical = dir.getCanonicalPath();
        String prefix = dirCanonical.endsWith(File.separator) ? dirCanonical : dirCanonical + File.separator;
        if (!file.getCanonicalPath().startsWith(prefix)) {
            throw new IOException("File name outside of directory: " + fileName);
        }
        return file;
    }

    private static void startShareChooser(Context context, ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(uris));
        // The subject uses the device's local time, formatted with Locale.US so the digits stay
        // ASCII.
        String subject = "Commissioning Report: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // With a null context nothing starts, and no success event is logged.
        if (context != null) {
            CommonKmmLogger.logEvent("Web_Share_Files_Succeeded", null);
            context.startActivity(Intent.createChooser(intent, "Share files via"));
        }
    }

    private static void deleteOldReports() {
        File folder = new File(reportDirPath);
        if (folder.exists() && folder.isDirectory()) {
            File[] listOfFiles = folder.listFiles();
            if (listOfFiles != null) {
                for (File file : listOfFiles) {
                    D.logMessage("current file on path: " + file.getName());
                    try {
                        // Only plain files are checked; subdirectories are left in place.
                        if (file.exists() && file.isFile()) {
                            long currentFileModifiedDate = file.lastModified();
                            Date fileDateTime = new Date(currentFileModifiedDate);
                            Calendar todayDateMinus10 = Calendar.getInstance();
                            todayDateMinus10.setTime(new Date());
                            // The cutoff is 30 days before now: a file modified 31 days ago is
                            // deleted, and one modified 29 days ago is kept.
                            todayDateMinus10.add(Calendar.DAY_OF_MONTH, -30);
                            if (fileDateTime.before(todayDateMinus10.getTime())) {
                                if (file.delete()) {
                                    D.logMessage("Delete Commissioning Report File: " + file.getName());
                                }
                            }
                        }
                    } catch (Exception e) {
                        //couldn't delete it
                    }
                }
            }
        }
    }
}
