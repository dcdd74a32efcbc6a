/*
 * Builds a snapshot of the current device state and queues it for upload to Firestore, one upload
 * per serial number. enqueueUpload takes the serial from QRManager and fills an UploadDataObject
 * with firmware file names, controller and battery strings and a detection time. It serializes the
 * object to JSON and hands it to WorkManager as unique work keyed by the serial, which runs only
 * while a network is connected. FireBaseWorker later reads the serial and JSON back, rebuilds the
 * object and writes it under UploadData. A successful write marks the serial in the singleton's
 * uploadStatus map, and enqueueUpload checks that map so the serial is not queued again in this
 * process.
 */
package com.evnelio.apps.activator;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;

import commissioning.DeviceIdentity;

import zenvidor.Battery;
import zenvidor.Controller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FirebaseFireStoreHelper {
    private static FirebaseFireStoreHelper instance = null;
    /**
     * Serials whose Firestore write succeeded; the worker only ever puts the value true. The map
     * lives in memory on the singleton, so it is empty again after the process restarts.
     */
    private HashMap uploadStatus = new HashMap();
    /**
     * Lazily creates the single shared instance; synchronized so two concurrent first calls cannot
     * create two instances.
     */
    public static synchronized FirebaseFireStoreHelper getInstance() {
        if (instance == null) {
            instance = new FirebaseFireStoreHelper();
        }
        return instance;
    }

    /**
     * Does nothing in view-only mode, when there is no serial, or when the serial already has a
     * recorded successful upload. fileNames goes through UpdateFirmwareUtils.getFirmwareFileNames,
     * and the result replaces uploadedFiles only when it is non-empty.
     */
    public final void enqueueUpload(ArrayList<FirmwareVersionInfo> fileNames) {
        String sn = QRManager.getInstance().getSerialNumber();
        if (!SettingsManager.getInstance().isViewOnlyMode() && !TextUtils.isEmpty(sn) && !uploadStatus.containsKey(sn)) {
            UploadDataObject object = new UploadDataObject();
            object.populateFromDeviceState();
            ArrayList<String> uploadedFiles = UpdateFirmwareUtils.getFirmwareFileNames(fileNames);
            if (!uploadedFiles.isEmpty()) {
                object.uploadedFiles = uploadedFiles;
            }
            // Controllers and batteries are stored as their toString() forms. A null or empty list
            // leaves that field as populateFromDeviceState set it.
            DeviceIdentity identity = DeviceIdentitySetApp.currentIdentity;
            if (identity != null) {
                List<Controller> controllers = identity.controllers;
                if (controllers != null && !controllers.isEmpty()) {
                    object.controllers = new ArrayList<>();
                    for (Controller s : controllers) {
                        object.controllers.add(s.toString());
                    }
                }
                List<Battery> batteries = identity.batteries;
                if (batteries != null && !batteries.isEmpty()) {
                    object.batteries = new ArrayList<>();
                    for (Battery s : batteries) {
                        object.batteries.add(s.toString());
                    }
                }
            }

            Long usedTimeStamp;
            // When manuallySelected is true, the stored country date from CurrentLocationManager
            // is used; otherwise its last-updated time is used. A null flag counts as false.
            if(object.manuallySelected != null && object.manuallySelected) {
                usedTimeStamp = CurrentLocationManager.getInstance().getStoredCountryDate();
            }
            else {
                usedTimeStamp = CurrentLocationManager.getInstance().getLastUpdated();
            }

            // Null and -1 both mean there is no usable time, so detectionTime is left unset
            // instead of formatting a bogus value.
            if(usedTimeStamp != null && usedTimeStamp != -1) {
                object.detectionTime = UploadDataObject.timestampFormat.format(usedTimeStamp);
            }

            // WorkManager Data only holds simple values, so the object travels as a JSON string
            // and the worker parses it back.
            Data inputData = new Data.Builder()
                    .putString("serial", sn)
                    .putString("content", object.toJson())
                    .build();
            // WorkManager holds the request until some network is connected.
            Constraints constraint = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED).build();

            OneTimeWorkRequest uploadOneTime = new OneTimeWorkRequest.Builder(FireBaseWorker.class)
                    .setConstraints(constraint)
                    .setInputData(inputData)
                    .build();

            // One unique work per serial number; an already queued upload for it is kept
            WorkManagerImpl.getInstance(CommonInitializer.getInstance().getApplicationContext())
                    .enqueueUniqueWork(sn, ExistingWorkPolicy.KEEP, Collections.singletonList(uploadOneTime));
        }
    }


    /**
     * Performs the actual Firestore write from the input Data built in enqueueUpload.
     */
    public static class FireBaseWorker extends Worker {
        public FireBaseWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        /**
         * Returns Success on every path, including missing input and parse failures, so
         * WorkManager does not rerun the work; failures are reported through logUploadFailure
         * instead. set() is asynchronous, so this method returns before the write finishes and the
         * listeners run later.
         */
        @NonNull
        @Override
        public final ListenableWorker.Result.Success doWork() {
            Data data = getInputData();
            String sn = data.getString("serial");
            if (TextUtils.isEmpty(sn)) {
                logUploadFailure(null);
                return new ListenableWorker.Result.Success();
            }

            AppLogger.logMessage("FirebaseFireStoreHelper: FireBaseWorker: doWork: (sn: " + sn + ")");
            String content = data.getString("content");
            UploadDataObject object = new UploadDataObject();
            try {
                Gson gson = new Gson();
                // Gson returns null for null input. An exception leaves object as the fresh
                // instance created above. Either way, the check below decides whether to continue.
                object = gson.fromJson(content, UploadDataObject.class);
            } catch (Exception ex) {
                com.google.firebase.firestore.d.q(ex, new StringBuilder("UploadDataObject fromJson exception:"));
            }

            // installerId and timestamp form part of the document path, so no path can be built
            // without them.
            if (object == null ||
                    TextUtils.isEmpty(object.installerId) ||
                    TextUtils.isEmpty(object.timestamp)) {
                logUploadFailure(sn);
                return new ListenableWorker.Result.Success();
            }

            FirebaseFirestore db = FirebaseFirestore.getInstance();
            // With serial AB12, timestamp T and installer I, the path is UploadData/AB12/T/I. A
            // later upload with the same timestamp and installer overwrites that document, because
            // set() replaces its contents.
            DocumentReference uploadDataDocRef =
                    db.collection("UploadData")
                            .document(sn)
                            .collection(object.timestamp)
                            .document(object.installerId);

            uploadDataDocRef
                    .set(object)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            AppLogger.logMessage("FirebaseFireStoreHelper: FireBaseWorker -> UploadData: onFailure: " + e.getMessage() + " (sn: " + sn + ")");
                            logUploadFailure(sn);
                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            AppLogger.logMessage("FirebaseFireStoreHelper: FireBaseWorker -> UploadData: onComplete (sn: " + sn + ")");
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            AppLogger.logMessage("FirebaseFireStoreHelper: FireBaseWorker -> UploadData: onSuccess (sn: " + sn + ")");
                            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Upload_Data_Firestore_Succeeded", new Bundle());
                            // Recording success here is what makes enqueueUpload skip this serial
                            // from now on.
                            FirebaseFireStoreHelper.getInstance().uploadStatus.put(sn, true);
                        }
                    });
            return new ListenableWorker.Result.Success();
        }

        /**
         * Adds the serial to the event parameters only when it is non-empty, so a missing serial
         * yields an empty bundle.
         */
        private static void logUploadFailure(String sn) {
            Bundle params = new Bundle();
            if(!TextUtils.isEmpty(sn)) {
                params.putString("sn", sn);
            }
            com.google.firebase.firestore.d.o(params, "Upload_Data_Firestore_Failed");
        }
    }
}
