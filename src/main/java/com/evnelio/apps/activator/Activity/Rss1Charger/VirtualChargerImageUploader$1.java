/*
 * Uploads one local file to a URL as the raw body of an HTTP PUT, then reports the outcome to an
 * optional callback. run reads the whole file into memory, writes it with Content-Type
 * application/octet-stream, and reads one line of the response. Success and failure each get an
 * AppLogger message and a CommonKmmLogger event. The callback receives true or false on whatever
 * thread runs this Runnable.
 */
package com.evnelio.apps.activator.Activity.Rss1Charger;

import Logger.CommonKmmLogger;

import com.google.firebase.firestore.d;
import com.evnelio.common.utils.AppLogger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

class VirtualChargerImageUploader$1 implements Runnable {
    final VirtualChargerImageUploader.UploadCallback callback;
    final String filePath;
    final String uploadUrl;

    VirtualChargerImageUploader$1(String str, String str2, VirtualChargerImageUploader.UploadCallback uploadCallback) {
        this.filePath = str;
        this.uploadUrl = str2;
        this.callback = uploadCallback;
    }

    @Override
    public final void run() {
        VirtualChargerImageUploader.UploadCallback callback2 = this.callback;
        StringBuilder sb = new StringBuilder();
        sb.append("VirtualChargerImageUploader: start uploading: ");
        d.x(sb, this.filePath);
        CommonKmmLogger.logEvent("Rss_Charger_Upload_Pic_Start", null);
        try {
            File file = new File(this.filePath);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("VirtualChargerImageUploader: startUploading image, size: ");
            sb2.append(file.length());
            AppLogger.logMessage(sb2.toString());
            FileInputStream fileInputStream = new FileInputStream(file);
            // The buffer is sized from file.length(), so the whole file sits in memory before the
            // connection opens.
            byte[] bArr = new byte[((int) file.length())];
            fileInputStream.read(bArr);
            fileInputStream.close();
            URL url = new URL(this.uploadUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("PUT");
            httpURLConnection.setRequestProperty("Content-Type", "application/octet-stream");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
            dataOutputStream.write(bArr);
            dataOutputStream.flush();
            dataOutputStream.close();
            // Opening the response stream is where the request waits for the server's reply.
            // HttpURLConnection throws an IOException here for an error status such as 403 or 500,
            // which sends the run into the failure branch.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            bufferedReader.readLine();
            bufferedReader.close();
            httpURLConnection.disconnect();
            AppLogger.logMessage("VirtualChargerImageUploader: Upload Succeeded");
            CommonKmmLogger.logEvent("Rss_Charger_Upload_Pic_Success", null);
            if (callback2 != null) {
                callback2.onUploadFinished(true);
            }
        } catch (Exception e) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("VirtualChargerImageUploader: Upload Exception: ");
            sb3.append(e.getMessage());
            AppLogger.logMessage(sb3.toString());
            AppLogger.logMessage("VirtualChargerImageUploader: Upload failure");
            CommonKmmLogger.logEvent("Rss_Charger_Upload_Pic_Failure", null);
            if (callback2 != null) {
                callback2.onUploadFinished(false);
            }
        }
    }
}
