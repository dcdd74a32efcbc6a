/*
 * Decides whether a custom popup may be shown by checking its conditions against the current
 * device and user. Each constructor first loads state in a fixed order: the serial and part
 * numbers from QRManager, then the account id, email and stored location from shared preferences.
 * After that it applies the caller's screen and location values, plus a DeviceIdentity when given.
 * meetsRequirements then ANDs a chain of checks. In most checks a missing condition list passes,
 * while a required value that is absent locally fails. Logging happens only when the installer
 * email contains a fixed domain suffix.
 */
package com.evnelio.setapp_lib.CustomPopup;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.DeviceIdentity;

import zenvidor.Controller;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetAppPopupConditions {
    /**
     * Set from QRManager in initFileds; meetsSnRange, meetsSnProductRange and meetsSnLocation each
     * expect three dash-separated parts.
     */
    String serialNumber = null;
    String partNumber = null;
    String installerId = null;
    String accountId = null;
    /**
     * Starts as the location stored in preferences and is replaced by the constructor argument
     * when that argument is not null.
     */
    String locationBased = null;
    String screenId = null;
    /**
     * Preference key under which the location is read from the "ACTIVATOR_SHARED" file.
     */
    public static String LocationKeySharedPrefence = "LocationForPopupKeySharedPrefence";
    DeviceIdentity deviceIdentity =null;
    /**
     * True when the email contains the fixed domain suffix; every check uses it only to decide
     * whether to write diagnostic log lines.
     */
    private boolean isEvneLioInstaller = false;

    //for popup where deviceIdentity is needed
    public SetAppPopupConditions(String orgPartNumber,String currentActivity,DeviceIdentity identity){
        // Must run before the argument assignments below, because initFileds also writes
        // locationBased and would otherwise overwrite the caller's value.
        initFileds();
        if(currentActivity != null){
            this.screenId = currentActivity;
        }

        if(orgPartNumber != null){
            this.locationBased = orgPartNumber;
        }
        // Without an identity, any popup that lists controllers fails
        // meetsControllersRequirements.
        if(identity != null){
            deviceIdentity = identity;
        }
    }
    /**
     * Leaves deviceIdentity null, so popups with a non-empty controllers condition never pass when
     * built through this constructor.
     */
    public SetAppPopupConditions(String orgPartNumber,String currentActivity){
        initFileds();
        if(currentActivity != null){
            this.screenId = currentActivity;
        }
        if(orgPartNumber != null){
            this.locationBased = orgPartNumber;
        }
    }
    /**
     * If any step throws, the exception is printed and the fields after it keep their defaults.
     * For example, a QRManager failure leaves the serial number, part number, account id,
     * installer id and stored location all unset.
     */
    private void initFileds(){
        try {
            serialNumber = QRManager.getInstance().getSerialNumber();
            partNumber = QRManager.getInstance().getPartNumber();
            SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("sp_user_details", Context.MODE_PRIVATE);
            // A missing account id reads as 0 and becomes the string "0", so accountId is
            // non-empty whenever this line runs.
            long accountId_ll= prefs.getLong("USER_DETAILS_ACCOUNT_ID", 0);
            accountId = String.valueOf(accountId_ll);
            String email = SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext());
            SharedPreferences idg = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
            // An absent entry yields an empty string, which meetsLocationRequirements treats as no
            // location.
            locationBased = idg.getString(LocationKeySharedPrefence, "");
            installerId = email;
            if(installerId != null){
                isEvneLioInstaller = installerId.toLowerCase(Locale.US).contains("@company.example");
            }

        }catch (Exception E){
            E.printStackTrace();
        }
    }
    /**
     * A null popup or null conditions returns false. An explicit android flag of false rejects the
     * popup, while a null flag is ignored. The checks short-circuit left to right, so once one
     * fails the later ones, and their logging, do not run.
     */
    public Boolean meetsRequirements(CustomPopUpData popup) {
        if(popup != null && popup.conditions != null) {
            if (popup.conditions.android != null && popup.conditions.android == false) {
                return false;
            }
            return isMeetScreenIdRequirements(popup)&& isMeetPnRequirements(popup)&&
                    isMeetDateRangeRequirements(popup) && meetsSNsRequirements(popup) &&
                    meetsLocationRequirements(popup.conditions.location_based) && meetsAccountIdRequirements(popup.conditions.account_id) &&
                    meetsInstallerIdRequirements(popup.conditions.installer_id)&&
                    meetsExcludedLocationsRequirements(popup.conditions.excluded_locations)&& meetViewOnly(popup.conditions.view_Only) &&
                    meetsControllersRequirements(popup.conditions.controllers);
        }
        return false;
    }
    /**
     * A null or true viewOnly always passes. False blocks the popup only while SettingsManager
     * reports view-only mode.
     */
    private boolean meetViewOnly(Boolean viewOnly) {
        if(isEvneLioInstaller){
            AppLogger.logMessage("meetViewOnly...");
        }
        if(viewOnly == null){
            return true;
        }else {
            if(viewOnly){
                return true;
            }else{
                if(SettingsManager.getInstance().isViewOnlyMode()){
                    return false;
                }else{
                    return true;
                }

            }
        }
    }

    //if 'screen_ids' is null return true.
    //if current screenid is on popup return true.
    //else return false
    public Boolean isMeetScreenIdRequirements(CustomPopUpData popup) {
        if(isEvneLioInstaller){
            AppLogger.logMessage("isMeetScreenIdRequirements ... " + screenId);
        }
        if (popup != null && popup.conditions != null) {
            if (popup.conditions.screen_ids == null) {
                if(isEvneLioInstaller){
                    AppLogger.logMessage("isMeetScreenIdRequirements ...popup.conditions.screen_ids == null return true");
                }
                return true;
            }
            // A popup restricted to screens cannot match when no screen was given to the
            // constructor; empty entries in the list are skipped.
            if (screenId != null) {
                for (String screen_id : popup.conditions.screen_ids) {
                    if (!TextUtils.isEmpty(screen_id)) {
                        if (screen_id.equalsIgnoreCase(screenId)) {
                            if(isEvneLioInstaller){
                                AppLogger.logMessage("isMeetScreenIdRequirements ... screen_id:" + screen_id + " currenScreen:" + screenId);
                            }
                            return true;
                        }

                    }
                }
                return false;
            } else {
                return false;
            }
        } else {
            if(isEvneLioInstaller){
                AppLogger.logMessage("isMeetScreenIdRequirements ... popup == null || popup.conditions == null return false");
            }
            return false;
        }
    }

    /**
     * @param popup
     * @return true if pns == null or partNumber matches one of the pns patterns.
     * @return false if partNumber == null or it matches none of the pns patterns.
     */
    public Boolean isMeetPnRequirements(CustomPopUpData popup) {
        if(isEvneLioInstaller){
            AppLogger.logMessage("isMeetPnRequirements ...");
        }
        // Reads conditions without a null check, so callers are expected to pass a popup whose
        // conditions exist, as meetsRequirements does.
        List<String> pns = popup.conditions.PNs;
        if(pns == null){
            if (isEvneLioInstaller) {
                AppLogger.logMessage("isMeetPnRequirements ... conditions pns is empty ..");
            }
            return true;
        }else{
            if(partNumber == null){
                return false;
            }else{
                // Each entry is a regular expression that must match the whole part number,
                // ignoring case. The pattern is compiled again on every call.
                for(String regex : pns){
                    if(!TextUtils.isEmpty(partNumber)){
                        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                        Matcher m = p.matcher(partNumber);
                        if (m.matches()) {
                            if(isEvneLioInstaller){
                                AppLogger.logMessage("isMeetPnRequirements ... pn is :" + partNumber + " regex is:" + regex);
                            }
                            return true;
                        }
                    }

                }
                return false;
            }
        }
    }

    /**
     * Reuses the location match and inverts it, so the popup is blocked only when the current
     * location is in the list. A missing local location cannot match, so the popup passes.
     */
    private boolean meetsExcludedLocationsRequirements(List<String> excluded_locations) {
        if(isEvneLioInstaller){
            AppLogger.logMessage("meetsExcludedLocationsRequirements...");
        }

        if(excluded_locations == null || excluded_locations.isEmpty()){
            return true;
        }else{
            boolean locationFlag = meetsLocationRequirements(excluded_locations);
            return !locationFlag;
        }
    }

    /**
     * A condition matches when a device controller's enum type name equals controller_type,
     * ignoring case. Then either the condition lists no versions, or the controller's version,
     * formatted by Utils.versionToString, equals one of them. Returns at the first success.
     */
    private boolean meetsControllersRequirements(List<CustomPopupControllers> controllers) {
        if(isEvneLioInstaller) AppLogger.logMessage("meetsControllersRequirements...");

        if (controllers == null || controllers.isEmpty()) {
            return true;
        }else if(deviceIdentity == null || deviceIdentity.controllers == null){
            return false;
        }else {
            for (CustomPopupControllers c : controllers) {
                for (Controller controller : deviceIdentity.controllers) {
                    if (controller.type != null && c.controller_type != null &&
                            controller.type.name().equalsIgnoreCase(c.controller_type)) {
                        if (c.versions == null || c.versions.isEmpty()) {
                            return true;
                        }else if(controller.version != null){
                            String v = Utils.versionToString(controller.version);

                            for (String version : c.versions) {
                                if (version.equalsIgnoreCase(v)) {
                                    return true;
                                }
                            }
                        }else{
                            return false;
                        }
                    }
                }
            }

        }
        return false;
    }

    /**
     * checks the device serial number against the SN range, production date range and manufacture site conditions.
     * @param popup
     * @return true only if all three conditions are met.
     */
    private boolean meetsSNsRequirements(CustomPopUpData popup) {
        if( isEvneLioInstaller) AppLogger.logMessage("meetsSNsRequirements...");

        // All three sub-checks read the same three-part serial number; each one passes on its own
        // when its condition list is null or empty.
        return meetsSnRange(popup.conditions.SNs_range)
                && meetsSnProductRange(popup.conditions.production_date_range)
                && meetsSnLocation(popup.conditions.manufacture_site);
    }

    /**
     * meets SnRange Requirements
     * @param SNs_range
     * @return true if there is no range or the middle part of the serial number is inside one of the ranges.
     */
    private boolean meetsSnRange(List<String> SNs_range) {
        if(isEvneLioInstaller) AppLogger.logMessage("meetsSnRange...");

        if(SNs_range != null && !SNs_range.isEmpty()){
            if(!TextUtils.isEmpty(serialNumber)){
                // Only the middle of the three dash-separated parts is compared; serial numbers
                // with any other number of parts fail.
                String[] snArr = serialNumber.split("-");
                if(snArr != null && snArr.length == 3){
                    String currentSnRange = snArr[1];
                    for(String range : SNs_range){
                        // The part count is tested before spaces are removed, and ranges that do
                        // not split into exactly two parts are skipped.
                        if(range != null && range.split("-").length == 2){
                            String[] snRangeGroups = range.replace(" ","").split("-");
                            String strStartRange = snRangeGroups[0];
                            String strEndRange = snRangeGroups[1];
                            if(isEvneLioInstaller) {
                                AppLogger.logMessage(strStartRange);
                                AppLogger.logMessage(strEndRange);
                                AppLogger.logMessage(currentSnRange);
                                AppLogger.logMessage("currentSnRange.compareTo(startRange) " + currentSnRange.compareTo(strStartRange));
                            }

                            // The two comparisons test start <= middle <= end as strings, not
                            // numbers. For example, middle "0500" is inside "0100 - 0900", but a
                            // shorter middle such as "500" would compare after "0900". Values of
                            // equal length give the numeric order.
                            if(currentSnRange.compareTo(strStartRange) > -1){
                                if(currentSnRange.compareTo(strEndRange) < 1){
                                    return true;
                                }
                            }

                        }

                    }
                    return false;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }else{
            return true;
        }
    }
    //the production date is taken from characters 2-6 of the first part of the serial number
    private boolean meetsSnProductRange(List<String> production_date_range) {

        if(isEvneLioInstaller) AppLogger.logMessage("meetsSnProductRange...");

        if(production_date_range != null && !production_date_range.isEmpty()){
            if(!TextUtils.isEmpty(serialNumber)){
                String[] snArr = serialNumber.split("-");
                if(snArr != null && snArr.length == 3){
                    try {
                        // Characters 2 to 5 of the first part, parsed as an integer. For example,
                        // first part "XY1200" gives 1200, which lies inside the range "1100-1300".
                        // A first part shorter than six characters, or a non-numeric value, throws
                        // and ends in false.
                        String date_produceted = snArr[0].substring(2, 6).trim();
                        Integer intDate_produceted = Integer.parseInt(date_produceted);
                        // Bounds are inclusive on both ends. A bound that fails to parse throws
                        // and also ends the whole check with false, even if a later range would
                        // have matched.
                        for(String s : production_date_range){
                            if(!TextUtils.isEmpty(s) && s.split("-").length == 2){
                                String[] dArr = s.replace(" ", "").split("-");
                                String date_start = dArr[0];
                                String date_end = dArr[1];
                                Integer intDate_start = Integer.parseInt(date_start);
                                Integer intDate_end = Integer.parseInt(date_end);
                                if(intDate_produceted <= intDate_end && intDate_produceted >= intDate_start ){
                                    return true;
                                }
                            }

                        }
                    }catch (Exception E){
                        E.printStackTrace();
                    }
                }
            }
            return false;//count as dont meets
        }else{
            return true;//count as ok
        }
    }
    //the manufacture site is the first two characters of the serial number
    private boolean meetsSnLocation(List<String> manufacture_site) {
        if(isEvneLioInstaller) AppLogger.logMessage("meetsSnLocation...");

        if(manufacture_site != null && !manufacture_site.isEmpty()){
            if(!TextUtils.isEmpty(serialNumber)){
                String[] arr = serialNumber.split("-");
                if(arr != null && arr.length == 3){
                    try {
                        // Splits the serial number a second time only to take its first part; its
                        // first two characters must equal a listed site, ignoring case.
                        String[] firstElement = serialNumber.split("-");
                        String firstPartOfSn = firstElement[0];
                        String countryPrefix = firstPartOfSn.substring(0,2);
                        for(String prefix : manufacture_site){
                            if(!TextUtils.isEmpty(prefix)){
                                if(prefix.equalsIgnoreCase(countryPrefix)){
                                    return true;
                                }
                            }
                        }
                    }catch (Exception E){

                    }
                }
                return false;//count as dont meets
            }else {
                return false;//count as dont meets
            }
        }else{
            return true;//count as ok
        }
    }


    /**
     *
     * @param location_based
     * @return true if:
     * * (1) location_based is null or empty
     * * (2) the current location matches one of the locations.
     * **else : false
     * **/
    private boolean meetsLocationRequirements(List<String> location_based) {
        if(isEvneLioInstaller){
            AppLogger.logMessage("meetsLocationRequirements...");
        }

            if(location_based != null && !location_based.isEmpty()){
                if(!TextUtils.isEmpty(locationBased)){
                    // Entries are compared with locationBased ignoring case; a null entry in the
                    // list would throw here.
                    for(String pn : location_based){
                        if(pn.equalsIgnoreCase(locationBased)){
                            return true;
                        }
                    }
                    return false;
                }else{
                    return false;
                }
        }else {
                return true;
            }

    }

    private boolean meetsAccountIdRequirements(List<String> accountId_list){
                if( isEvneLioInstaller ) AppLogger.logMessage("meetsAccountIdRequirements...");

                 // Unlike the location check, an empty list is not treated as absent: it matches
                 // nothing and returns false.
                 if(accountId_list != null){
                     if(!TextUtils.isEmpty(accountId)){
                         // The loop variable shadows the field, so this.accountId is needed to
                         // read the local value.
                         for(String accountId : accountId_list){
                             if(accountId.equalsIgnoreCase(this.accountId)){
                                 return true;
                             }
                         }
                     }else{
                         return false;
                     }
                 }else{
                     return true;
                 }
        return false;
    }

    private boolean meetsInstallerIdRequirements(List<String> installerId_list){
        if(isEvneLioInstaller){
            AppLogger.logMessage("meetsInstallerIdRequirements...");
        }

        // As with account ids, a non-null empty list fails. Matching is a case-insensitive
        // equality against the whole stored email.
        if(installerId_list != null){
            if(!TextUtils.isEmpty(installerId)){
                for(String installerId : installerId_list){
                    if(installerId.equalsIgnoreCase(this.installerId)){
                        return true;
                    }
                }
            }else{
                return false;
            }
        }else{
            return true;
        }
        return false;
    }

    /**
     * check for date_range.
     * @param popup
     * @return true only if the current date is between the popup conditions.
     */
    public boolean isMeetDateRangeRequirements(CustomPopUpData popup) {
        boolean result = false;
        // A missing or empty date_range fails this check, unlike most other conditions, where
        // absence passes.
        if(popup.conditions.date_range != null && !TextUtils.isEmpty(popup.conditions.date_range)){
            if(isEvneLioInstaller){
                AppLogger.logMessage("isMeetDateRangeRequirements:" + popup.conditions.date_range);
            }

            String dateRangeForPopUpString = popup.conditions.date_range;
            // Expected form is "dd/MM/yyyy-dd/MM/yyyy". Splitting on "-" works because the date
            // pattern uses "/" separators; any other part count fails.
            String[] dateRangeGroupStringArr = dateRangeForPopUpString.trim().split("-");//start and end dates separated by "-"
            if(dateRangeGroupStringArr != null && dateRangeGroupStringArr.length == 2){
                // Parsing uses the default locale and time zone, so both bounds are local
                // midnights; unparseable text throws and is logged as a false result.
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    Long startDate = formatter.parse(dateRangeGroupStringArr[0].trim()).getTime();
                    Calendar endCal = Calendar.getInstance();
                    endCal.setTime(formatter.parse(dateRangeGroupStringArr[1].trim()));
                    endCal.add(Calendar.DAY_OF_MONTH, 1);
                    Long endDate = endCal.getTimeInMillis();
                    Long currentTime = System.currentTimeMillis();
                    // The values are boxed from primitives, so none is ever null here and the else
                    // branch is not reached in practice.
                    if(startDate != null && endDate != null && currentTime != null){
                        if( isEvneLioInstaller) AppLogger.logMessage("isMeetDateRangeRequirements current time:" + currentTime + " , startDate:" + startDate + ", endDate:" + endDate);

                        // The start bound is midnight at the start of its day and is inclusive.
                        // The end bound is midnight after the end date, so the whole end date
                        // passes.
                        if(currentTime < endDate && currentTime >= startDate){
                            result = true;
                        }
                    }else{

                        if(isEvneLioInstaller){
                            AppLogger.logMessage("isMeetDateRangeRequirements failed to fetch date");
                        }
                        result = false;
                    }
                } catch (Exception e) {
                    result = false;
                    AppLogger.logMessage("isMeetDateRangeRequirements string to date exception " + e.getMessage());
                }
            }else{
                result = false;
            }


        }else{
            result = false;
        }
        return result;
    }

}
