/*
 * Static helpers built on the application context from CommonInitializer. They check whether a
 * firmware update is due using shared preferences, build app version strings from the package
 * manager, and match or store environments keyed by the user's email, account id and country. A
 * further helper strips the underline from link spans. isSetAppActive combines the mapping-file
 * check with isUpdateDue. The version helpers log failures to Crashlytics and return null or an
 * empty string instead of throwing.
 */
package com.evnelio.apps.activator.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.customAgileEnvironments.CustomAgileEnvironments;
import com.evnelio.customAgileEnvironments.Environment;
import com.evnelio.setapp_lib.SetAppLibManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Utils {

    /**
     * With no stored update time it reports due at once. Otherwise the update is due once now is
     * strictly after the last update plus a grace period. Example: with a last update on day 0 and
     * the 30-day default, it is due from just after day 30. If the last update attempt failed, the
     * 3-day default applies.
     */
    public static boolean isUpdateDue(){
        long date = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED",0)
                .getLong("LAST_FIRMWARE_UPDATE",-1);

        // -1 is the default for a missing key, so it marks that no update was ever recorded.
        if(date == -1){
            AppLogger.logMessage("DueDatePassed: Due date passed - no last firmware update found");
            return true;
        }
        Date now = Calendar.getInstance().getTime();

        Calendar lastUpdate = Calendar.getInstance();
        lastUpdate.setTimeInMillis(date);

        SharedPreferences sp = CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("ACTIVATOR_SHARED", 0);

        int gracePeriodInDays = 0;
        // A failed update shortens the window; both lengths can be overridden by stored values.
        if(sp.getBoolean("FW_UPDATE_AVAILABLE_BUT_UPDATE_FAILED", false)) {
            gracePeriodInDays = sp.getInt("SHORT_GRACE_PERIOD", 3);
        }
        else{
            gracePeriodInDays = sp.getInt("GRACE_PERIOD", 30);
        }
        // Calendar.DATE adds calendar days, so month and year rollover are handled.
        lastUpdate.add(Calendar.DATE, (gracePeriodInDays));

        boolean isDue = now.after(lastUpdate.getTime());

        if(isDue){
            AppLogger.logMessage("Due date passed. (" + gracePeriodInDays + " days since last firmware update)");
        }

        return isDue;
    }

    /**
     * The account id falls back to 0 when none is stored and is passed as a decimal string.
     */
    public static List<Environment> getMatchingEnvironments() {
        String email = SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext());
        long accountId = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(
                "sp_user_details", Context.MODE_PRIVATE)
                .getLong("USER_DETAILS_ACCOUNT_ID", 0L);
        String country = CurrentLocationManager.getInstance().getCountryCode();

        return CustomAgileEnvironments.Companion.findMatchingEnvironments(email, String.valueOf(accountId), country, isSetAppTester());
    }

    public static String getAppVersionName() {
        try {
            PackageInfo packageInfo = CommonInitializer.getInstance().getApplicationContext()
                    .getPackageManager().getPackageInfo(CommonInitializer.getInstance()
                            .getApplicationContext().getPackageName(), 0);

            // Null is returned only when the lookup throws.
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            d.q(e, new StringBuilder("extracting version information Exception: "));
        }

        return null;
    }

    /**
     * Produces "major.minor.patch (build)", where build is versionCode minus major*1000000 +
     * minor*10000 + patch*100. Example: versionName 2.5.3 with versionCode 2050317 subtracts
     * 2050300, giving "2.5.3 (17)".
     */
    public static String getVersionWithBuild(){
        try {
            Context context = CommonInitializer.getInstance().getApplicationContext();
            String version = CommonInitializer.getInstance().getApplicationContext()
                    .getPackageManager().getPackageInfo(CommonInitializer.getInstance().getApplicationContext().getPackageName(), 0).versionName;

            StringBuilder startVersion = new StringBuilder();
            // split takes a regex, so the dot is escaped to split on literal periods.
            String[] splitVer = version.split("\\.");

            // Stays 0 when versionName has fewer than three dot-separated parts.
            String build = "0";

            if(splitVer.length >= 3)
            {
                //versionCode packs major, minor and patch; what remains after removing them is the build number
                String versionCode = String.valueOf(
                        context
                                .getPackageManager()
                                .getPackageInfo( context.getPackageName(), 0 )
                                .versionCode);

                int convertedVersion = Integer.parseInt(splitVer[0])*1000000;
                convertedVersion += Integer.parseInt(splitVer[1])*10000;
                convertedVersion += Integer.parseInt(splitVer[2])*100;

                build = String.valueOf(Integer.parseInt(versionCode) - convertedVersion);
            }

            // Keeps at most the first three parts, joined by dots; any fourth part is dropped.
            for(int i = 0; i < splitVer.length; i++)
            {
                startVersion.append(splitVer[i]);

                if(i >= 2) {//only want to display major, minor and patch but not build. build is 4th place
                    break;
                }
                else {
                    startVersion.append(".");
                }
            }

            startVersion.append(" ").append("(").append(build).append(")");

            return startVersion.toString();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            d.q(e, new StringBuilder("extracting version information Exception: "));
        }

        // Any failure, including a non-numeric part reaching parseInt, yields an empty string.
        return "";
    }

    public static String getShortVersion()
    {
        try {
            String version = CommonInitializer.getInstance().getApplicationContext()
                    .getPackageManager().getPackageInfo(CommonInitializer.getInstance().getApplicationContext().getPackageName(), 0).versionName;

            StringBuilder startVersion = new StringBuilder();
            String[] splitVer = version.split("\\.");

            for(int i = 0; i < splitVer.length; i++)
            {
                startVersion.append(splitVer[i]);

                if(i >= 2) {//only want to display major, minor and patch but not build. build is 4th place
                    break;
                }
                else {
                    startVersion.append(".");
                }
            }
            return startVersion.toString();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            d.q(e, new StringBuilder("extracting version information Exception: "));
        }

        return "";
    }

    public static boolean isSetAppTester() {
        // Defaults to false when the flag was never stored.
        return CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).getBoolean("IS_SETAPP_TESTER", false);
    }

    public static boolean isSetAppActive(){
        // The due check runs only when the mapping file exists, because && short-circuits.
        return SetAppLibManager.hasInternalMappingFile() && !isUpdateDue();
    }

    /**
     * Uses the same email, account id and country lookup as getMatchingEnvironments, but passes no
     * tester flag.
     */
    public static void setEnvironmentData(String envData){
        String email = SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext());
        long accountId = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(
                "sp_user_details", Context.MODE_PRIVATE)
                .getLong("USER_DETAILS_ACCOUNT_ID", 0L);
        String country = CurrentLocationManager.getInstance().getCountryCode();

        CustomAgileEnvironments.Companion.setData(envData, email, String.valueOf(accountId), country);
    }

    /**
     * Passes the same identity values and tester flag as getMatchingEnvironments to the on-disk
     * sync.
     */
    public static void syncEnvironments(){
        String email = SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext());
        long accountId = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(
                "sp_user_details", Context.MODE_PRIVATE)
                .getLong("USER_DETAILS_ACCOUNT_ID", 0L);
        String country = CurrentLocationManager.getInstance().getCountryCode();

        CustomAgileEnvironments.Companion.syncEnvOnDisk(email, String.valueOf(accountId), country, isSetAppTester());
    }

    /**
     * Each URLSpan is replaced by a URLSpanNoUnderline with the same URL over the same range.
     * getSpans returns an array, so removing and adding spans inside the loop does not disturb the
     * iteration.
     */
    public static SpannableString stripUnderlineFromLinks(Spanned htmlEntry){
        // Copies the input into a mutable SpannableString, so the Spanned passed in is not
        // altered.
        SpannableString attr_mobile_app_text = new SpannableString(htmlEntry);
        for(URLSpan span: attr_mobile_app_text.getSpans(0, attr_mobile_app_text.length(), URLSpan.class)) {

            int style = 0;
            int start = attr_mobile_app_text.getSpanStart(span);
            int end = attr_mobile_app_text.getSpanEnd(span);
            attr_mobile_app_text.removeSpan(span);
            URLSpanNoUnderline span2 = new URLSpanNoUnderline(span.getURL());
            attr_mobile_app_text.setSpan(span2, start, end, style);
        }

        return attr_mobile_app_text;
    }
}
