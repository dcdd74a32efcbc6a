/*
 * Reads a JSON answer that lists tester emails, tester account ids and a flag that disables
 * testing bundles. It checks whether the current user is a tester and stores the result under
 * IS_SETAPP_TESTER in the ACTIVATOR_SHARED preferences. The user's email comes from
 * SettingsManager, and the account id comes from the sp_user_details preferences. When the user
 * stops being a tester, or testing bundles are disabled, it clears the stored environment data and
 * may delete the mapping file.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.apps.activator.utils.Utils;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.customAgileEnvironments.CustomAgileEnvironments;
import com.evnelio.setapp_lib.SetAppLibManager;

import java.util.ArrayList;
import java.util.List;

public class SetAppTesters
{


    /**
     * Returns at once on null or empty input. Any exception thrown while parsing, reading
     * preferences or clearing data is caught and logged in the catch block, so callers never see a
     * failure.
     */
    public static void updateTesters(String theAnswerJson)
    {
        if (TextUtils.isEmpty(theAnswerJson)) return;
        try
        {
            Gson g = new Gson();

            // Keys missing from the JSON keep the field defaults: empty lists and false. A key
            // sent as JSON null leaves its list null, which the validity checks below guard
            // against.
            SetAppTestersJson setAppTestersJson = (SetAppTestersJson) g.fromJson(theAnswerJson, SetAppTestersJson.class);

            String email = SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext());
            // A missing account id reads as 0, and 0 counts as having no account below.
            long accountId = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("sp_user_details", 0).getLong("USER_DETAILS_ACCOUNT_ID", 0L);

            // Each side needs both a user value and a list. The tester check runs when either side
            // is usable, so an empty email alone does not skip it if the account id is present.
            boolean isEmailValid = !TextUtils.isEmpty(email) && setAppTestersJson.testerEmails != null;
            boolean isAccountIdValid = accountId != 0 && setAppTestersJson.testerAccountIds != null;
            boolean isSetAppTester = false;

            // The old tester status is read before the new one is written, because the downgrade
            // check below compares against the value from before this update.
            if (isEmailValid || isAccountIdValid)
            {
                // Tester flag was already stored and is currently active
                boolean wasSetAppTesterBefore =CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED",Context.MODE_PRIVATE).contains("IS_SETAPP_TESTER") &&  Utils.isSetAppTester();
                // A EvneLio user always counts as a tester. Emails match ignoring case, account
                // ids match exactly.
                isSetAppTester = com.evnelio.common.utils.Utils.IsEvneLioUser() ||
                        ((isEmailValid && com.evnelio.common.utils.Utils.ContainsIgnoreCase(setAppTestersJson.testerEmails, email)) ||
                        (isAccountIdValid && setAppTestersJson.testerAccountIds.contains(accountId)));

                AppLogger.log("Is SetApp Tester: " + isSetAppTester);

                SharedPreferences sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                // The result is written whether it is true or false, so after this block the key
                // exists even for non-testers.
                edit.putBoolean("IS_SETAPP_TESTER", isSetAppTester);
                edit.apply();

                // Cleanup happens only on a drop from tester to non-tester. For example, a user
                // whose email was removed from the list was true before and is false now, so the
                // cleanup runs.
                if (wasSetAppTesterBefore && !isSetAppTester)
                {
                    CustomAgileEnvironments.Companion companionObject = CustomAgileEnvironments.Companion;
                    // The mapping file is deleted only when the last environment that succeeded on
                    // disk is the test environment.
                    if (TextUtils.equals(companionObject.getLastSucceededEnvOnDisk(Utils.isSetAppTester()).getEnv(), companionObject.getTestEnv().getEnv()))
                    {
                        AppLogger.log("The user is no longer a beta tester. Clearing old mapping file.");
                        SetAppLibManager.getInstance().deleteMappingFile();
                    }
                    // Environment data is cleared on every loss of tester status, whatever the
                    // last environment was.
                    companionObject.clearData();
                }

            }
            // This check runs even when neither email nor account id was usable. It removes the
            // key instead of writing false.
            if (Utils.isSetAppTester() && setAppTestersJson.disableTestingBundles)
            {
                AppLogger.log("--> disableTestingBundles flag is enabled, clearing SetAppTester saved.");
                SharedPreferences sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.remove("IS_SETAPP_TESTER");
                edit.apply();
                CustomAgileEnvironments.Companion companionObject = CustomAgileEnvironments.Companion;
                companionObject.clearData();
            }
        }
        catch (Exception e)
        {
            com.google.firebase.firestore.d.A(e, new StringBuilder("UpdateSetAppTesters exception: "));
        }

    }

    /**
     * Gson target for the answer. Each field is bound to the JSON key given in its SerializedName.
     */
    private static class SetAppTestersJson
    {
        @SerializedName("setAppTesters")
        @Expose
        public List<String> testerEmails = new ArrayList<>();

        @SerializedName("setAppTestersAccounts")
        @Expose
        public List<Long> testerAccountIds = new ArrayList<>();

        @SerializedName("disableTestingBundles")
        @Expose
        public boolean disableTestingBundles = false;
    }
}
