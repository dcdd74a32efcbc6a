/*
 * Keeps one shared manager that loads popup definitions as JSON, first from a private preferences
 * file and then from Firebase Remote Config, and decides which popup to show. fetchData parses the
 * cached JSON into popupsData. On a background executor it then replaces that data with the remote
 * value, writes the JSON back to preferences and passes the parsed list to downloadImage, which
 * saves each popup's image as a PNG named after the popup. showCustomPopUpIfNeeded walks
 * popupsData and skips entries blocked by the don't-show-again flag or by the session and scan
 * lists. It opens a dialog for the first entry the given conditions accept.
 */
package com.evnelio.setapp_lib.CustomPopup;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CustomPopupManager {

    /**
     * Null until fetchData parses cached or remote JSON; the remote value is assigned on the
     * completion listener's executor thread, not on the caller's thread.
     */
    public CustomPopupObject popupsData = null;
    public static CustomPopupManager instance = new CustomPopupManager();
    private final String popupsDataSharedPrefernceKey = "CustomPopupsDataSharedPrefernceKey";
    private final String CustomPopupsDataKey = "CustomPopupsDataKey";
    private final String CustomPopupsDataTestKey = "CustomPopupsDataTestKey";
    /**
     * Subfolder of the app's files directory that holds downloaded popup images;
     * saveToInternalStorage and getImgDir build the same path from it.
     */
    private static String BASE_IMG_BATH = "CustomPopupImg";
    /**
     * Names of popups shown since this manager was created; it is never cleared, so it backs the
     * once_per_session check.
     */
    private ArrayList<String> displayedPopups = new ArrayList<>();
    /**
     * Names of popups shown since the last resetPopupsOncePerScan call; it backs the once_per_scan
     * check.
     */
    private ArrayList<String> displayedPopupsOnePerScan = new ArrayList<>();

    private CustomPopupManager() {
    }

    /**
     * Writes the bitmap as a PNG to the popup's own file with no extension; a popup named Promo1
     * is saved as files/CustomPopupImg/Promo1.
     */
    private static void saveToInternalStorage(CustomPopUpData popData, final Bitmap bitmapImage, Context context) {

        if (popData.popup_name == null) {
            return;
        }
        File imageFile = new File(context.getFilesDir() + File.separator + BASE_IMG_BATH, popData.popup_name);

        // An existing file is kept as is, so each popup name is written once and a later image
        // under the same name does not replace it.
        if (imageFile.exists()) {
            return;
        }


        FileOutputStream fos2 = null;

        try {
            // Creates the image folder on first use; mkdir just returns false when the folder
            // already exists.
            new File(context.getFilesDir() + File.separator + BASE_IMG_BATH).mkdir();
            fos2 = new FileOutputStream(imageFile);
            // PNG is lossless, so the compressor ignores the quality value of 100.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos2);
        } catch (Exception e) {
            AppLogger.d("save new image Exception" + e.getMessage());
            e.printStackTrace();

        } finally {

            // If opening the stream failed, fos2 is still null here, and this catch absorbs the
            // resulting exception.
            try {
                fos2.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * instance is created eagerly, so the null branch runs only if the public field has been set
     * to null.
     */
    public static CustomPopupManager getInstance() {
        if (instance == null) {
            instance = new CustomPopupManager();
        }
        return instance;
    }


    // fetch data from server ================
    public void fetchData() {

        Context context = CommonInitializer.getInstance().getApplicationContext();
        // Read once and captured by the completion listener, so changing the flag during a fetch
        // does not change which key is matched.
        final boolean testMode = loadDataTestFlag(context);

        // Cached JSON from the last successful fetch lets popups show before the remote call
        // completes; an empty result means nothing was saved, so parsing is skipped and popupsData
        // keeps its value.
        String data = loadData(context);
        if (!TextUtils.isEmpty(data)) {
            try {
                Gson gson = new Gson();
                popupsData = gson.fromJson(data, CustomPopupObject.class);
            } catch (Exception e) {
                d.q(e, new StringBuilder("CustomPopup load data from storage exception: "));
            }
        }

        // The completion listener runs on this executor, so parsing, saving and starting the image
        // download all happen off the calling thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance( FirebaseApp.getInstance());


        // Reads the same stored flag as testMode, so test and normal mode give the remote config
        // instance different settings.
        if (isTestMode()) {
            mFirebaseRemoteConfig.o(new FirebaseRemoteConfigSettings.Builder().e(0L).build());
        } else {

            mFirebaseRemoteConfig.o(new FirebaseRemoteConfigSettings.Builder().e(3600).build());
        }

        mFirebaseRemoteConfig.i()
                .addOnCompleteListener(executorService, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // A failed task leaves popupsData as it was loaded from preferences.
                        if (task.isSuccessful()) {
                            for (Map.Entry<String, FirebaseRemoteConfigValue> firebaseRemoteConfigValueEntry : mFirebaseRemoteConfig.getAll().entrySet()) {
                                String key = firebaseRemoteConfigValueEntry.getKey();

                                if (TextUtils.isEmpty(key)) continue;
                                try {
                                    // The key is chosen by the flag and compared ignoring case:
                                    // with testMode true, only an entry such as SetAppPopUpTest or
                                    // setappPopupTest matches, and plain SetAppPopUp is skipped.
                                    String popupName = "SetAppPopUp";

                                    if (testMode) {
                                        popupName += "Test";
                                    }

                                    if (popupName.equalsIgnoreCase(key)) {
                                        FirebaseRemoteConfigValue configValue = firebaseRemoteConfigValueEntry.getValue();
                                        String json = configValue.asString();
                                        Gson gson = new Gson();
                                        CustomPopupObject popupsData = gson.fromJson(json, CustomPopupObject.class);
                                        // A local variable with the same name shadows the field,
                                        // so the qualified reference is what updates the shared
                                        // data.
                                        CustomPopupManager.this.popupsData = popupsData;
                                        // Persists the raw JSON rather than the parsed object, so
                                        // the next fetchData call can parse it again at startup.
                                        saveData(context, json);
                                        downloadImage(CustomPopupManager.this.popupsData, context);
                                        // Stops at the first matching key; a parse exception goes
                                        // to the catch instead, and the loop goes on with the
                                        // remaining keys.
                                        return;
                                    }

                                } catch (Exception e) {
                                    d.A(e, new StringBuilder("fetch SetAppPopUp exception: "));
                                }
                            }
                        }

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
    }

    /**
     * Downloads the images in list order on a new single-thread executor and stores each through
     * saveToInternalStorage; an entry without details, image link or name is skipped after its
     * fetch event is logged.
     */
    private static void downloadImage(final CustomPopupObject popData, final Context context) {
        if (popData == null || popData.popUps == null || context == null) {
            return;
        }


        ExecutorService executorService = Executors.newSingleThreadExecutor();

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                for (CustomPopUpData item : popData.popUps) {

                    Bundle bundle = new Bundle();
                    // The same empty bundle is reused for every event of this entry; each event
                    // name is the popup name plus a fixed suffix.
                    d.f().logEvent(item.popup_name + "_Fetch_Data", bundle);

                    CustomPopUpDetails details = item.popup_details;
                    if (details == null) {
                        continue;
                    }
                    String img_url = details.img_link;
                    String img_name = item.popup_name;
                    if (img_url == null || img_name == null) {
                        continue;
                    }
                    // downlaod img ===================
                    try {
                        // Picasso's get loads synchronously, which is why this loop runs on the
                        // executor.
                        Bitmap img = Picasso.get().load(img_url).get();
                        if (img != null) {

                            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext())
                                    .logEvent(item.popup_name + "_Download_Image_Succeeded", bundle);

                            saveToInternalStorage(item, img, context);
                        } else {
                            AppLogger.d("img download failed ,img name:" + item.popup_name);
                        }

                    } catch (Exception e) {

                        d.f().logEvent(item.popup_name + "_Download_Image_Failed", bundle);
                        AppLogger.d("img download failed ,img name:" + item.popup_name + " Exception: " + e.getMessage());
                    }
                }
            }
        });

    }

    /**
     * Stores the remote JSON under the data key in the popup preferences file; apply writes it
     * asynchronously.
     */
    private void saveData(Context context, String data) {
        final SharedPreferences prefs = context.getSharedPreferences(popupsDataSharedPrefernceKey, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(CustomPopupsDataKey, data);
        editor.apply();
    }

    private String loadData(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(popupsDataSharedPrefernceKey, Context.MODE_PRIVATE);
        // Returns an empty string when nothing was saved, which fetchData treats as no cache.
        return prefs.getString(CustomPopupsDataKey, "");
    }


    private boolean loadDataTestFlag(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(popupsDataSharedPrefernceKey, Context.MODE_PRIVATE);
        // Defaults to false, so normal mode stays in effect until setTestFlag(true) is called.
        return prefs.getBoolean(CustomPopupsDataTestKey, false);
    }

    private void saveDataTestFlag(Context context, boolean data) {
        final SharedPreferences prefs = context.getSharedPreferences(popupsDataSharedPrefernceKey, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(CustomPopupsDataTestKey, data);
        editor.apply();
    }


    /**
     * Returns the expected image path without checking that the file exists; returns null when the
     * entry, its name or the application context is missing.
     */
    public File getImgDir(CustomPopUpData popData) {

        Context context = CommonInitializer.getInstance().getApplicationContext();
        if (popData == null || popData.popup_name == null || context == null) {
            return null;
        }
        File imgDir = new File(context.getFilesDir() + File.separator + BASE_IMG_BATH, popData.popup_name);

        return imgDir;
    }

    public void setTestFlag(boolean isInTestMode) {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        // Takes effect on the next fetchData call, which reads the flag when it starts.
        saveDataTestFlag(context, isInTestMode);
    }

    public boolean isTestMode() {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        boolean isTestMode = loadDataTestFlag(context);
        return isTestMode;
    }

    public void resetPopupsOncePerScan() {
        // Lets popups marked once_per_scan show again; the session list is left untouched.
        displayedPopupsOnePerScan.clear();
    }

    // dont show again =================

    public void setDontShowAgain(String popupName, boolean dontShowAgain) {
        // A null name is ignored; otherwise the flag is stored in the popup preferences file with
        // the popup name itself as the key.
        if (popupName == null) {
            return;
        }
        Context context = CommonInitializer.getInstance().getApplicationContext();
        final SharedPreferences prefs = context.getSharedPreferences(popupsDataSharedPrefernceKey, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(popupName, dontShowAgain);
        editor.apply();
    }

    private boolean isDontShowAgain(String popupName) {
        // A missing name counts as not suppressed.
        if (popupName == null) {
            return false;
        }
        Context context = CommonInitializer.getInstance().getApplicationContext();
        final SharedPreferences prefs = context.getSharedPreferences(popupsDataSharedPrefernceKey,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(popupName, false);
    }
    // dont show again - end =================

    // show popups ============================================================

    public void showCustomPopUpIfNeeded(SetAppPopupConditions conditions, final Activity activity, final CustomPopupManagerInterface callback) {
        // check activity valid
        if (activity == null || activity.isFinishing()) {
            // callback is used without a null check on this exit and the other early exits, so
            // callers must pass one; each path either calls onDismiss or opens one dialog.
            callback.onDismiss();
            return;
        }

        if (popupsData == null || popupsData.popUps == null) {
            callback.onDismiss();
            return;
        }

        // List order sets priority: the first entry that passes every check is shown, and the
        // later entries are not evaluated.
        for (CustomPopUpData popData : popupsData.popUps) {

            if(popData.popup_name == null){
                continue;
            }
            // check don't show again
            if (isDontShowAgain(popData.popup_name)) {
                continue;
            }

            // check must display once per session
            if (displayedPopups.contains(popData.popup_name) && popData.popup_details != null && popData.popup_details.once_per_session != null && popData.popup_details.once_per_session) {
                // Skipped only when the name was already shown and once_per_session is explicitly
                // true; a null or false flag means no limit.
                continue;
            }
            // check must display once per scan
            if (displayedPopupsOnePerScan.contains(popData.popup_name) && popData.popup_details != null && popData.popup_details.once_per_scan != null && popData.popup_details.once_per_scan) {
                // Same rule for once_per_scan, checked against the list that
                // resetPopupsOncePerScan clears.
                continue;
            }

            // conditions must be non-null; a matching popup is recorded in both lists before its
            // dialog opens, whatever its once flags are.
            if (conditions.meetsRequirements(popData)) {
                displayedPopups.add(popData.popup_name);
                displayedPopupsOnePerScan.add(popData.popup_name);
                CustomPopupDialog dialog = new CustomPopupDialog(popData);
                dialog.showDialog(activity, new CustomPopupDialog.CustomPopupDialogInterface() {
                    @Override
                    public void startScanScreen() {
                        if (callback != null) {
                            callback.startScanScreen();
                        }
                    }

                    @Override
                    public void openUrlAndStartScanScreen(String url) {
                        if (callback != null) {
                            callback.startScanScreen();
                        }
                    }

                    @Override
                    public void openUrlAndStartSearchingForWiFiScreen(String url) {
                        if (callback != null) {
                            callback.startWiFiConnection();
                        }
                    }

                    @Override
                    public void openUrl(String url) {

                    }

                    @Override
                    public void close() {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }
                });
                // At most one popup is shown per call.
                return;
            }
        }
        // Reached when no entry passed the checks.
        callback.onDismiss();
    }

    /**
     * Callbacks from the popup flow; each defaults to a no-op, so callers override only the ones
     * they need.
     */
    public interface CustomPopupManagerInterface {
        default public void startScanScreen() {

        }

        default public void startWiFiConnection() {

        }

        default public void onDismiss() {

        }


    }
    // show popups - end =================
}
