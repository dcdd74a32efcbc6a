/*
 * Decides whether to show a three-phase installation dialog for the part number in QRManager,
 * shows it, and handles its two buttons. The dialog applies only outside view-only mode, with a
 * stored email, when the activator is not active and support has not flagged the session. It also
 * needs the email not to be marked do-not-show in a JSON map kept in shared preferences. Either
 * button dismisses the dialog, logs analytics, may add the user to that map, and then calls the
 * callback.
 */
package com.evnelio.apps.activator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.Utils;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SupportHelper;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The opt-out map is stored as a JSON object keyed by email, so each user on the device can opt
 * out separately.
 */
public class ThreePhaseInstallationDialog {

    /**
     * Called after either button has been handled.
     */
    public interface ThreePhaseInstallationInterface {
        void onDismissed();
    }

    /**
     * Shows the dialog when the scanned part number is one of the three-phase models
     * and the current user hasn't opted out of it.
     * @return whether the dialog applies
     */
    public final boolean showDialog(Context context, ThreePhaseInstallationInterface callback) {
        String pn = QRManager.getInstance().getPartNumber();
        String email = SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext());
        // Every condition must hold; if any fails, the dialog does not apply whatever the part
        // number is.
        boolean threePhaseConditions = !SettingsManager.getInstance().isViewOnlyMode() && !TextUtils.isEmpty(email) && !ActivatorManager.getInstance().isActive() && !SupportHelper.getInstance().isFlagged();

        boolean show = false;
        if (threePhaseConditions) {
            SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
            String doNotShow = sharedPreferences.getString("THREE_PHASE_INSTALLATION_DIALOG_DO_NOT_SHOW_CHECKBOX", "");
            Map<String, Boolean> doNotShowMap = parseDoNotShowMap(doNotShow);
            Boolean dontShowThisUser = doNotShowMap.get(email);

            // A missing entry counts the same as false, meaning this user has not opted out.
            if ((dontShowThisUser == null || !dontShowThisUser) && (!TextUtils.isEmpty(pn))) {
                // only these part numbers get the dialog
                for (String threePhasePn : Arrays.asList("SE5K-RWS48BNN4", "SE7K-RWS48BNN4", "SE8K-RWS48BNN4", "SE10K-RWS48BNN4")) {
                    // Needs a full match that ignores case, so "se5k-rws48bnn4" matches while a
                    // longer part number containing it does not.
                    if (pn.equalsIgnoreCase(threePhasePn)) {
                        show = true;
                        break;
                    }
                }
            }
        }

        // True is returned even when context is null and nothing is shown, so callers treat the
        // dialog as applicable.
        if (show) {
            if (context != null) {
                AppLogger.logMessage("showing three phase installation Dialog");
                // The primary button text is the localized link string rendered from HTML to plain
                // text, and the checkbox starts unchecked.
                com.google.firebase.firestore.d.C("API_Dialog_Later__MAX_15",
                        com.google.firebase.firestore.d.g("API_Three_Phase_Installation_Dialog_Text2",
                                com.google.firebase.firestore.d.B("API_Three_Phase_Installation_Dialog_Text1",
                                        new SEDialog.Builder(context).header(R.drawable.ic_phase3_dialog)))
                                .primaryText(String.valueOf(Html.fromHtml(LocalizationManager.getInstance().getString("API_Three_Phase_Installation_Dialog_Link")))))
                        .checkBoxPrompt(LocalizationManager.getInstance().getString("API_Popup_Dialog_Do_Not_Show_Again__MAX_50"), false)
                        .onSecondary(dialog -> onClose(this, callback, dialog))
                        .onPrimary(dialog -> onOpen(this, callback, dialog))
                        .show();
            }

        }
        return show;

    }

    /**
     * Static adapters used by the button lambdas; the secondary button passes false and the
     * primary passes true.
     */
    public static void onClose(ThreePhaseInstallationDialog threePhaseInstallationDialog, ThreePhaseInstallationInterface callback, SEDialog dialog) {
        threePhaseInstallationDialog.handleDialogAction(false, dialog, callback);
    }

    public static void onOpen(ThreePhaseInstallationDialog threePhaseInstallationDialog, ThreePhaseInstallationInterface callback, SEDialog dialog) {
        threePhaseInstallationDialog.handleDialogAction(true, dialog, callback);
    }

    /**
     * An empty string, malformed JSON, or JSON that Gson parses to null all give a new empty
     * mutable map, so callers can look up and put into it directly.
     */
    private Map<String, Boolean> parseDoNotShowMap(String doNotShow) {
        Map<String, Boolean> doNotShowMap = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(doNotShow)) {
                Type type = new TypeToken<Map<String, Boolean>>() {
                }.getType();
                doNotShowMap = (Map<String, Boolean>) new Gson().fromJson(doNotShow, type);
            }
        } catch (Exception ignored) {

        }
        if (doNotShowMap == null) {
            doNotShowMap = new HashMap<>();
        }
        return doNotShowMap;
    }

    private void handleDialogAction(boolean isPrimaryCall, SEDialog dialog, ThreePhaseInstallationInterface callback) {
        if (isPrimaryCall) {
            // Reads the link again and opens its href about 100 ms later on a separate thread, so
            // dismissal and logging here continue without waiting.
            Executors.newSingleThreadScheduledExecutor().schedule(() -> {
                String htmlLink = LocalizationManager.getInstance().getString("API_Three_Phase_Installation_Dialog_Link");
                String extractedHref = Utils.getHrefLinkFromHtml(htmlLink);
                Utils.openUrlInBrowser(extractedHref);
            }, 100, TimeUnit.MILLISECONDS);
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        String locale = SettingsManager.getInstance().getCurrentLocaleAsString(CommonInitializer.getInstance().getApplicationContext());
        // Analytics and the do-not-show save happen only when a locale string is available. With
        // an empty locale, the checkbox choice is not stored.
        if (!TextUtils.isEmpty(locale)) {
            Bundle params = new Bundle();
            params.putString("locale", locale.toLowerCase());
            if (isPrimaryCall) {
                com.google.firebase.firestore.d.o(params, "Three_Phase_Dialog_Url");
            } else {
                com.google.firebase.firestore.d.p(com.google.firebase.firestore.d.f(), "Three_Phase_Dialog_Close");
            }
            if (dialog.isChecked()) {
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Three_Phase_Dialog_Do_Not_Show", params);

                SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                String doNotShow = sharedPreferences.getString("THREE_PHASE_INSTALLATION_DIALOG_DO_NOT_SHOW_CHECKBOX", "");
                Gson gson = new Gson();
                // Re-reads and merges into the stored map, so other users' opt-outs are kept and
                // only the current email is set to true.
                Map<String, Boolean> doNotShowMap = parseDoNotShowMap(doNotShow);
                doNotShowMap.put(SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext()), true);
                editor.putString("THREE_PHASE_INSTALLATION_DIALOG_DO_NOT_SHOW_CHECKBOX", gson.toJson(doNotShowMap));

                editor.apply();
            }
        }
        // Runs whether or not the checkbox was ticked or the locale was found.
        if (callback != null) {
            callback.onDismissed();
        }
    }
}
