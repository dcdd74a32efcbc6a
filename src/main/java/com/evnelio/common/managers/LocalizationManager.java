package com.evnelio.common.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.models.LocaleInfoResponse;
import com.evnelio.common.models.Translation;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.TaskFinishedInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Declares the constant keys used to look up localized strings for alerts, the
 * API, and the activator screens.
 */
public class LocalizationManager {

    /**
     * Private, so no other class can read it, and it carries no API_ prefix like the translation
     * keys do.
     */
    private static final String ETAG = "eTag";

    /**
     * Each final value here is a compile-time constant, so javac copies the string into every
     * class that reads it. A changed value reaches a caller only once that caller is recompiled.
     * The value string, not the field name, names the translated entry, so keep each value exactly
     * as written, including case.
     */
    public static final String KEY_API_ABOUT_POWERED_BY = "API_About_Powered_By";
    /**
     * Values mix casing, with API_About_ beside API_ALERTS_. Keep each one as written instead of
     * bringing them to one style, since a changed value names a different entry.
     */
    public static final String KEY_API_ABOUT_VIEBROCKHAUS = "API_About_Viebrockhaus";

    // Translation keys
    public static final String KEY_ALERTS_NO_ALERTS = "API_ALERTS_NO_ALERTS";
    public static final String KEY_ALERTS_NO_ALERTS_FILTERED = "API_ALERTS_NO_ALERTS_FILTERED";
    public static final String KEY_ALERTS_RESOLVED_TEXT = "API_ALERTS_RESOLVED_TEXT";
    public static final String KEY_ALERTS_HEADER_TOTAL = "API_ALERTS_HEADER_TOTAL";
    public static final String KEY_ALERTS_TOTAL_ALERTS = "API_ALERTS_TOTAL_ALERTS";
    public static final String KEY_ALERTS_HEADER_TOTAL_SEARCH = "API_ALERTS_HEADER_TOTAL_SEARCH";
    public static final String KEY_ALERTS_OPTIONS_ALERT_LOG = "API_ALERTS_OPTIONS_ALERT_LOG";
    public static final String KEY_ALERTS_OPTIONS_RESOLVE = "API_ALERTS_OPTIONS_RESOLVE";
    public static final String KEY_ALERTS_OPTIONS_REOPEN = "API_ALERTS_OPTIONS_REOPEN";
    public static final String KEY_ALERTS_OPTIONS_MARK_AS_READ = "API_ALERTS_OPTIONS_MARK_AS_READ";
    public static final String KEY_ALERTS_OPTIONS_MARK_AS_UNREAD = "API_ALERTS_OPTIONS_MARK_AS_UNREAD";
    public static final String KEY_ALERTS_MARKED_AS_OPEN = "API_ALERTS_MARKED_AS_OPEN";
    public static final String KEY_ALERTS_MARKED_AS_RESOLVED = "API_ALERTS_MARKED_AS_RESOLVED";

    //Filter
    public static final String KEY_ALERTS_FILTER_TITLE = "API_ALERTS_FILTER_TITLE";
    public static final String KEY_ALERTS_FILTER_STATUS = "API_ALERTS_FILTER_STATUS";
    public static final String KEY_ALERTS_FILTER_STATUS_OPEN = "API_ALERTS_FILTER_STATUS_OPEN";
    public static final String KEY_ALERTS_FILTER_STATUS_RESOLVED = "API_ALERTS_FILTER_STATUS_RESOLVED";
    public static final String KEY_ALERTS_FILTER_READ_STATUS = "API_ALERTS_FILTER_READ_STATUS";
    public static final String KEY_ALERTS_FILTER_READ_STATUS_READ = "API_ALERTS_FILTER_READ_STATUS_READ";
    public static final String KEY_ALERTS_FILTER_READ_STATUS_UNREAD = "API_ALERTS_FILTER_READ_STATUS_UNREAD";
    public static final String KEY_ALERTS_FILTER_SEVERITY = "API_ALERTS_FILTER_SEVERITY";
    public static final String KEY_ALERTS_SEVERITY_HIGH = "API_ALERTS_SEVERITY_HIGH";
    public static final String KEY_ALERTS_SEVERITY_MEDIUM = "API_ALERTS_SEVERITY_MEDIUM";
    public static final String KEY_ALERTS_SEVERITY_LOW = "API_ALERTS_SEVERITY_LOW";
    public static final String KEY_ALERTS_SEVERITY_NO_DATA = "API_ALERTS_SEVERITY_NO_DATA";

    //Log
    public static final String KEY_ALERTS_LOG_TITLE = "API_ALERTS_LOG_TITLE";
    public static final String KEY_ALERTS_SEARCH_BY_SN = "API_ALERTS_SEARCH_BY_SN";
    public static final String KEY_ALERTS_SORT_BY = "API_ALERTS_SORT_BY";
    public static final String KEY_ALERTS_SORT_STATUS = "API_ALERTS_SORT_STATUS";
    public static final String KEY_ALERTS_SORT_SEVERITY = "API_ALERTS_SORT_SEVERITY";
    public static final String KEY_ALERTS_SORT_COMPONENT = "API_ALERTS_SORT_COMPONENT";
    public static final String KEY_ALERTS_SORT_LAST_TRIGGERED_TIME = "API_ALERTS_SORT_LAST_TRIGGERED_TIME";
    public static final String KEY_ALERTS_SORT_FIRST_OPEN_TIME = "API_ALERTS_SORT_FIRST_OPEN_TIME";
    public static final String KEY_ALERTS_SORT_DESCRIPTION = "API_ALERTS_SORT_DESCRIPTION";
    public static final String KEY_ALERTS_SORT_TITLE = "API_ALERTS_SORT_TITLE";
    public static final String KEY_ALERTS_SORT_ORDER = "API_ALERTS_SORT_ORDER";
    public static final String KEY_ALERTS_SORT_ASCENDING = "API_ALERTS_SORT_ASCENDING";
    public static final String KEY_ALERTS_SORT_DESCENDING = "API_ALERTS_SORT_DESCENDING";
    public static final String KEY_ALERTS_REPORTER_TYPE_ALL = "API_ALERTS_REPORTER_TYPE_ALL";
    public static final String KEY_ALERTS_REPORTER_TYPE_INVERTER = "API_ALERTS_REPORTER_TYPE_INVERTER";
    public static final String KEY_ALERTS_REPORTER_TYPE_INVERTER_3RDPARTY = "API_ALERTS_REPORTER_TYPE_INVERTER_3RDPARTY";
    public static final String KEY_ALERTS_REPORTER_TYPE_INVERTER_3PHASE = "API_ALERTS_REPORTER_TYPE_INVERTER_3PHASE";
    public static final String KEY_ALERTS_REPORTER_TYPE_INVERTER_3PHASE_3RDPARTY = "API_ALERTS_REPORTER_TYPE_INVERTER_3PHASE_3RDPARTY";
    public static final String KEY_ALERTS_REPORTER_TYPE_METER = "API_ALERTS_REPORTER_TYPE_METER";
    public static final String KEY_ALERTS_REPORTER_TYPE_POWER_BOX = "API_ALERTS_REPORTER_TYPE_POWER_BOX";
    public static final String KEY_ALERTS_REPORTER_TYPE_SMI = "API_ALERTS_REPORTER_TYPE_SMI";
    public static final String KEY_ALERTS_REPORTER_TYPE_BATTERY = "API_ALERTS_REPORTER_TYPE_BATTERY";
    public static final String KEY_ALERTS_REPORTER_TYPE_COMBI_STRING = "API_ALERTS_REPORTER_TYPE_COMBI_STRING";
    public static final String KEY_ALERTS_REPORTER_TYPE_COMBI_CABINET = "API_ALERTS_REPORTER_TYPE_COMBI_CABINET";
    public static final String KEY_ALERTS_REPORTER_TYPE_STRING = "API_ALERTS_REPORTER_TYPE_STRING";
    public static final String KEY_ALERTS_REPORTER_TYPE_COMBI_DSP = "API_ALERTS_REPORTER_TYPE_COMBI_DSP";

    /**
     * Field names here follow no single pattern (KEY_About, KEY_API_SUPPORT,
     * KEY_API_ABOUT_POWERED_BY), so search for a key by its value string rather than by its field
     * name.
     */
    public static final String KEY_About = "API_About";
    public static final String KEY_API_SUPPORT = "API_Support";

    public static final String KEY_About_Terms_Link = "API_About_Terms_Link";
    public static final String KEY_About_Privacy_Link = "API_About_Privacy_Link";

    //Activator Keys
    public static final String KEY_Activator_Controller = "API_Activator_Controller";
    public static final String KEY_Activator_BUI_Version = "API_Activator_BUI_Version";
    public static final String KEY_Activator_BOOSTER_Version = "API_Activator_BOOSTER_Version";
    public static final String KEY_Activator_Controller_BOOSTER = "API_Activator_Controller_BOOSTER";
    public static final String KEY_Activator_Controller_BATTERY = "API_Activator_Controller_BATTERY";
    public static final String KEY_Activator_Controller_BACKUPPANEL = "API_Activator_Controller_BACKUPPANEL";
    public static final String KEY_Activator_Controller_BATTERY_KSTAR_OEM_BMS = "API_Activator_Controller_BATTERY_KSTAR_OEM_BMS";
    public static final String KEY_Activator_Controller_BATTERY_RSS25_PM_SIM = "API_Activator_Controller_BATTERY_RSS25_PM_SIM";
    public static final String KEY_Activator_Controller_BATTERY_RSS25_EM_BMS = "API_Activator_Controller_BATTERY_RSS25_EM_BMS";
    public static final String KEY_Activator_Controller_BATTERY_RSS25_EM_DCDC = "API_Activator_Controller_BATTERY_RSS25_EM_DCDC";

    /**
     * The __MAX_n ending is part of the key string itself. Nothing in this class checks the length
     * of the translated text against n.
     */
    public static final String KEY_Activator_Connectivity_Issue_Turn_Mobile_Data_Off_Title__MAX_90 = "API_Activator_Connectivity_Issue_Turn_Mobile_Data_Off_Title__MAX_90";
    public static final String KEY_Activator_Connectivity_Issue_Turn_Mobile_Data_Off_Text__MAX_300 = "API_Activator_Connectivity_Issue_Turn_Mobile_Data_Off_Text__MAX_300";
    public static final String KEY_Activator_Communication_Issues_Banner__MAX_40 = "API_Activator_Communication_Issues_Banner__MAX_40";


    public static final String KEY_Activator_Activating_Waiting_Text = "API_Activator_Activating_Waiting_Text";
    public static final String KEY_Activator_Activation_Complete = "API_Activator_Activation_Complete";
    public static final String KEY_Activator_Activate_Another_Inverter_Button = "API_Activator_Activate_Another_Inverter_Button";
    public static final String KEY_Activator_Activate_Another_Inverter_Text = "API_Activator_Activate_Another_Inverter_Text";
    public static final String KEY_Activator_Continue = "API_Activator_Continue";

    public static final String KEY_Activator_Activating_Inverter = "API_Activator_Activating_Inverter";
    public static final String KEY_Activator_Collecting_Logs_Bar__MAX_40 = "API_Activator_Collecting_Logs_Bar__MAX_40";
    public static final String KEY_Activator_Connecting_Wifi_Router = "API_Activator_Connecting_Wifi_Router";
    public static final String KEY_Activator_Connection_Established = "API_Activator_Connection_Established";
    public static final String KEY_Activator_Continue_Commissioning = "API_Activator_Continue_Commissioning";

    public static final String KEY_Activator_Check_For_Updates_Title__MAX_45 = "API_Activator_Check_For_Updates_Title__MAX_45";
    /**
     * This key and the two Up_To_Date keys below use three underscores before MAX in both name and
     * value. The underscore count is part of the key, so do not bring these to the two-underscore
     * form used elsewhere.
     */
    public static final String KEY_Activator_Check_For_Updates_Menu___MAX_30 = "API_Activator_Check_For_Updates_Menu___MAX_30";
    public static final String KEY_Activator_Back_Url_Skip_Update = "API_Activator_Back_Url_Skip_Update";

    public static final String KEY_Activator_Collect_Data_Screen_Title__MAX_40 = "API_Activator_Collect_Data_Screen_Title__MAX_40";
    public static final String KEY_Activator_Activate_Another_Device_Dialog_Title__MAX_40 = "API_Activator_Activate_Another_Device_Dialog_Title__MAX_40";
    public static final String KEY_Activator_Activate_Another_Device_Dialog_Text__MAX_500 = "API_Activator_Activate_Another_Device_Dialog_Text__MAX_500";
    public static final String KEY_Activator_Check_For_Updates_Dialog_Up_To_Date_Title___MAX_60 = "API_Activator_Check_For_Updates_Dialog_Up_To_Date_Title___MAX_60";
    public static final String KEY_Activator_Check_For_Updates_Dialog_Up_To_Date_Body___MAX_130 = "API_Activator_Check_For_Updates_Dialog_Up_To_Date_Body___MAX_130";
    public static final String KEY_Activator_BlackListed_Upgrade_Failure_Title__MAX_90 = "API_Activator_BlackListed_Upgrade_Failure_Title__MAX_90";
    public static final String KEY_Activator_BlackListed_Upgrade_Failure__MAX_300 = "API_Activator_BlackListed_Upgrade_Failure__MAX_300";
    public static final String KEY_Activator_BlackListed_Missing_Replacement_Update_Firmware__MAX_55 = "API_Activator_BlackListed_Missing_Replacement_Update_Firmware__MAX_55";
    public static final String KEY_Activator_BlackListed_Upgrade_Missing_Title__MAX_90 = "API_Activator_BlackListed_Upgrade_Missing_Title__MAX_90";
    /**
     * The field name ends in ___MAX_300 (three underscores) but the value ends in __MAX_300 (two).
     * Only the value is looked up, so the two-underscore form is the one the translation data must
     * hold.
     */
    public static final String KEY_Activator_BlackListed_Missing_Replacement___MAX_300 = "API_Activator_BlackListed_Missing_Replacement__MAX_300";
    public static final String KEY_Activator_BlackListed_Do_Not_Disconnect__MAX_100 = "API_Activator_BlackListed_Do_Not_Disconnect__MAX_100";
    public static final String KEY_Activator_Connecting_Wifi_Router_Connection_Established_Call_To_Action = "API_Activator_Connecting_Wifi_Router_Connection_Established_Call_To_Action";
    public static final String KEY_Activator_Connecting_Wifi_Router_Connection_Established_Indication = "API_Activator_Connecting_Wifi_Router_Connection_Established_Indication";
    public static final String KEY_Activator_Connecting_Wifi_Router_Light_Flickering_Explanation = "API_Activator_Connecting_Wifi_Router_Light_Flickering_Explanation";
    public static final String KEY_Activator_Connecting_Wifi_Router_Light_Flickering_Time_Estimate = "API_Activator_Connecting_Wifi_Router_Light_Flickering_Time_Estimate";

    //available updates

    public static final String KEY_Activator_Available_Updates_Screen_New_Firmware_Detected = "API_Activator_Available_Updates_Screen_New_Firmware_Detected";
    public static final String KEY_Activator_Available_Updates_Screen_New_Firmware_Available = "API_Activator_Available_Updates_Screen_New_Firmware_Available";
    public static final String KEY_Activator_Available_Updates_Screen_Skip_Button = "API_Activator_Available_Updates_Screen_Skip_Button";
    public static final String KEY_Activator_Available_Updates_Screen_Update_Button = "API_Activator_Available_Updates_Screen_Update_Button";

    //Sync Preferences
    public static final String KEY_Activator_Background_Sync_Settings_Mode_Wifi_And_Cellular = "API_Activator_Background_Sync_Settings_Mode_Wifi_And_Cellular";
    public static final String KEY_Activator_Background_Sync_Settings_Mode_Wifi = "API_Activator_Background_Sync_Settings_Mode_Wifi";
    public static final String KEY_Activator_Background_Sync_Settings_Mode_Off = "API_Activator_Background_Sync_Settings_Mode_Off";

    public static final String KEY_Activator_Background_Sync_Notification_Channel_Id = "API_Activator_Background_Sync_Notification_Channel_Id";
    public static final String KEY_Activator_Background_Sync_Notification_Updating_Text = "API_Activator_Background_Sync_Notification_Updating_Text";
    public static final String KEY_Activator_Background_Sync_Notification_Sync_Text = "API_Activator_Background_Sync_Notification_Sync_Text";
    public static final String KEY_Activator_Back_Url_Mode_No_Fw_Upgrade_Required = "API_Activator_Back_Url_Mode_No_Fw_Upgrade_Required";
    public static final String KEY_Activator_Back_Url_Mode_FW_Up_To_Date = "API_Activator_Back_Url_Mode_FW_Up_To_Date";

    //Central commissioning

    public static final String KEY_Activator_CentralCommissioning_Recovery_Process_Dialog_Body_Text1__MAX_150 = "API_Activator_CentralCommissioning_Recovery_Process_Dialog_Body_Text1__MAX_150";
    public static final String KEY_Activator_CentralCommissioning_Recovery_Process_Dialog_Body_Text2__MAX_150 = "API_Activator_CentralCommissioning_Recovery_Process_Dialog_Body_Text2__MAX_150";
    public static final String KEY_Activator_CentralCommissioning_Recovery_Process_Dialog_Continue_Button__MAX_20 = "API_Activator_CentralCommissioning_Recovery_Process_Dialog_Continue_Button__MAX_20";
    public static final String KEY_Activator_CentralCommissioning_Recovery_Process_Dialog_Abort_Button__MAX_20 = "API_Activator_CentralCommissioning_Recovery_Process_Dialog_Abort_Button__MAX_20";
    public static final String KEY_Activator_CentralCommissioning_Unknown_Follower_Dialog_Body__MAX_150 = "API_Activator_CentralCommissioning_Unknown_Follower_Dialog_Body__MAX_150";
    public static final String KEY_Activator_CentralCommissioning_Already_Succeeded_Dialog_Body__MAX_150 = "API_Activator_CentralCommissioning_Already_Succeeded_Dialog_Body__MAX_150";
    public static final String KEY_Activator_CentralCommissioning_Upgrade_Failed_Dialog_Body__MAX_150 = "API_Activator_CentralCommissioning_Upgrade_Failed_Dialog_Body__MAX_150";
    public static final String KEY_Activator_CentralCommissioning_Follower_Connection_Issue_Skip_Text__MAX_200 = "API_Activator_CentralCommissioning_Follower_Connection_Issue_Skip_Text__MAX_200";
    public static final String KEY_Activator_CentralCommissioning_Upgrade_Please_Verify_First_Topic__MAX_150 = "API_Activator_CentralCommissioning_Upgrade_Please_Verify_First_Topic__MAX_150";
    public static final String KEY_Activator_CentralCommissioning_Upgrade_Please_Verify_Second_Topic__MAX_150 = "API_Activator_CentralCommissioning_Upgrade_Please_Verify_Second_Topic__MAX_150";
    public static final String KEY_Activator_CentralCommissioning_Upgrade_Please_Verify_Title__MAX_80 = "API_Activator_CentralCommissioning_Upgrade_Please_Verify_Title__MAX_80";
    /**
     * These two keys spell the group CentralUpgrade, the Receiving Files keys below spell it
     * Central_Upgrade, and the rest use CentralCommissioning. Each spelling is a separate key
     * prefix and must stay as written.
     */
    public static final String KEY_Activator_CentralUpgrade_Not_Supported_Dialog_Body__MAX_150 = "API_Activator_CentralUpgrade_Not_Supported_Dialog_Body__MAX_150";
    public static final String KEY_Activator_CentralUpgrade_Not_Supported_Dialog_Title__MAX_30 = "API_Activator_CentralUpgrade_Not_Supported_Dialog_Title__MAX_30";
    public static final String KEY_Activator_CentralCommissioning_Continue_With_Only__MAX_90 = "API_Activator_CentralCommissioning_Continue_With_Only__MAX_90";
    public static final String KEY_Activator_CentralCommissioning_Continue_With__MAX_90 = "API_Activator_CentralCommissioning_Continue_With__MAX_90";
    public static final String KEY_Activator_CentralCommissioning_Completed__MAX_40 = "API_Activator_CentralCommissioning_Completed__MAX_40";
    public static final String KEY_Activator_CentralCommissioning_Failed__MAX_70 = "API_Activator_CentralCommissioning_Failed__MAX_70";
    public static final String KEY_Activator_CentralCommissioning_Succeeded__MAX_70 = "API_Activator_CentralCommissioning_Succeeded__MAX_70";
    public static final String KEY_Activator_CentralCommissioning_Dialog_Title__MAX_30 = "API_Activator_CentralCommissioning_Dialog_Title__MAX_30";
    public static final String KEY_Activator_CentralCommissioning_Summary_Scan_Completed__MAX_120 = "API_Activator_CentralCommissioning_Summary_Scan_Completed__MAX_120";
    public static final String KEY_Activator_CentralCommissioning_Summary_Go_To_Leader_Follower__MAX_140 = "API_Activator_CentralCommissioning_Summary_Go_To_Leader_Follower__MAX_140";
    public static final String KEY_Activator_CentralCommissioning_Summary_Go_To_Next_Follower__MAX_140 = "API_Activator_CentralCommissioning_Summary_Go_To_Next_Follower__MAX_140";
    public static final String KEY_Activator_CentralCommissioning_Summary_Upload_Succeeded__MAX_120 = "API_Activator_CentralCommissioning_Summary_Upload_Succeeded__MAX_120";
    public static final String KEY_Activator_CentralCommissioning_Summary_Upload_Failed__MAX_120 = "API_Activator_CentralCommissioning_Summary_Upload_Failed__MAX_120";
    public static final String KEY_Activator_CentralCommissioning_Summary_Title__MAX_130 = "API_Activator_CentralCommissioning_Summary_Title__MAX_130";
    public static final String KEY_Activator_CentralCommissioning_Banner_Additional_Information__MAX_45 = "API_Activator_CentralCommissioning_Banner_Additional_Information__MAX_45";
    public static final String KEY_Activator_CentralCommissioning_Banner_Title__MAX_70 = "API_Activator_CentralCommissioning_Banner_Title__MAX_70";
    public static final String KEY_Activator_CentralCommissioning_Introduction_Title__MAX_45 = "API_Activator_CentralCommissioning_Introduction_Title__MAX_45";
    public static final String KEY_Activator_CentralCommissioning_Introduction_Sub_Title__MAX_180 = "API_Activator_CentralCommissioning_Introduction_Sub_Title__MAX_180";
    public static final String KEY_Activator_CentralCommissioning_Introduction_First_Label__MAX_180 = "API_Activator_CentralCommissioning_Introduction_First_Label__MAX_180";
    public static final String KEY_Activator_CentralCommissioning_Introduction_Second_Label__MAX_180 = "API_Activator_CentralCommissioning_Introduction_Second_Label__MAX_180";

    //Central Update Recieving Files UI
    public static final String KEY_Activator_Central_Upgrade_Receiving_Files_Title = "API_Activator_Central_Upgrade_Receiving_Files_Title";
    public static final String KEY_Activator_Central_Upgrade_Receiving_Files_First_Label = "API_Activator_Central_Upgrade_Receiving_Files_First_Label";
    public static final String KEY_Activator_Central_Upgrade_Receiving_Files_Second_Label = "API_Activator_Central_Upgrade_Receiving_Files_Second_Label";
    public static final String KEY_Activator_Central_Upgrade_Receiving_Files_Proceed_Anyway = "API_Activator_Central_Upgrade_Receiving_Files_Proceed_Anyway";
    public static final String KEY_Activator_Central_Upgrade_Receiving_Files_Scan_Another_Device = "API_Activator_Central_Upgrade_Receiving_Files_Scan_Another_Device";

    //Reset Wifi
    public static final String API_Activator_Reset_WiFi_Dialog_Press_And_Hold_Portia_Rma_Text = "API_Activator_Reset_WiFi_Dialog_Press_And_Hold_Portia_Rma__MAX_300";
    public static final String API_Activator_Support_Options_Title__MAX_40 = "API_Activator_Support_Options_Title__MAX_40";
    public static final String API_LAYOUT_GROUP_MODULES = "API_LAYOUT_GROUP_MODULES";
    /**
     * Not final, so unlike the fields around it this is not a compile-time constant. Callers read
     * its current value at run time, any class can assign it, and it cannot be used as a switch
     * case label.
     */
    public static String API_Energy_Consumption_Today = "API_Energy_Consumption_Today";

    public static final String KEY_API_FACEBOOK_TOTAL_ENERGY = "API_FACEBOOK_TOTAL_ENERGY";
    public static final String KEY_API_FACEBOOK_DAY_ENERGY = "API_FACEBOOK_DAY_ENERGY";
    public static final String KEY_API_TWITTER_TOTAL_ENERGY = "API_TWITTER_TOTAL_ENERGY";

    // Public string constants that hold localization keys for the Activator screens (controllers,
    // versions, device setup, gateway, failures, firmware updates and device groups).
    /**
     * The string value, not the field name, is the localization key. Each field is a compile-time
     * constant, so Java copies the value into every class that reads it, and changing a value
     * means recompiling those callers or they keep the old string. For example,
     * KEY_Activator_Controller_METER holds "API_Activator_Controller_METER", which is the field
     * name with its "KEY_" prefix swapped for "API_".
     */
    public static final String KEY_Activator_Controller_METER = "API_Activator_Controller_METER";
    public static final String KEY_Activator_Controller_HG2 = "API_Activator_Controller_HG2";
    public static final String KEY_Activator_Controller_SMART_AC_RELAY = "API_Activator_Controller_SMART_AC_RELAY";
    public static final String KEY_Activator_Controller_SUBG_NCP = "API_Activator_Controller_SUBG_NCP";
    public static final String KEY_Activator_Controller_CAN_P_CB = "API_Activator_Controller_CAN_P_CB";
    public static final String KEY_Activator_Controller_JAPAN_AC_SOCKET = "API_Activator_Controller_JAPAN_AC_SOCKET";
    public static final String KEY_Activator_Controller_PORTIA = "API_Activator_Controller_PORTIA";
    public static final String KEY_Activator_Controller_DR_METER = "API_Activator_Controller_DR_METER";
    public static final String KEY_Activator_Controller_SMART_WATER_HEATER = "API_Activator_Controller_SMART_WATER_HEATER";
    public static final String KEY_Activator_Controller_SMART_WATER_HEATER_PRSE = "API_Activator_Controller_SMART_WATER_HEATER_PRSE";
    public static final String KEY_Activator_Controller_ORION_PWR = "API_Activator_Controller_ORION_PWR";
    public static final String KEY_Activator_Controller_ORION_MNGR = "API_Activator_Controller_ORION_MNGR";
    public static final String KEY_Activator_Controller_SE_BATTERY_SMCU = "API_Activator_Controller_SE_BATTERY_SMCU";
    public static final String KEY_Activator_Controller_SE_BATTERY_BMS = "API_Activator_Controller_SE_BATTERY_BMS";
    public static final String KEY_Activator_Controller_SE_BATTERY_DCDC = "API_Activator_Controller_SE_BATTERY_DCDC";
    public static final String KEY_Activator_Controller_Venus4 = "KEY_Activator_Controller_Venus4";
    public static final String KEY_Activator_Controller_ORION_PLC_MNGR = "API_Activator_Controller_ORION_PLC_MNGR";
    public static final String KEY_Activator_Controller_DCDC = "API_Activator_Controller_DCDC";
    public static final String KEY_Activator_Controller_DSP1 = "API_Activator_Controller_DSP1";
    public static final String KEY_Activator_Controller_DSP2 = "API_Activator_Controller_DSP2";
    public static final String KEY_Activator_Controller_DSP3 = "API_Activator_Controller_DSP3";
    public static final String KEY_Activator_Controller_EVSE = "API_Activator_Controller_EVSE";
    public static final String KEY_Activator_Controller_EVSA = "API_Activator_Controller_EVSA";
    /**
     * Version labels are keys of their own, separate from the controller keys above, so a change
     * to a controller key's value does not carry over to its version label.
     */
    public static final String KEY_Activator_Cpu_Version = "API_Activator_Cpu_Version";
    public static final String KEY_Activator_Dsp1_Version = "API_Activator_Dsp1_Version";
    public static final String KEY_Activator_Dsp2_Version = "API_Activator_Dsp2_Version";
    public static final String KEY_Activator_DCDC_Version = "API_Activator_DCDC_Version";
    public static final String KEY_Activator_EVSE_Version = "API_Activator_EVSE_Version";
    public static final String KEY_Activator_EVSA_Version = "API_Activator_EVSA_Version";
    public static final String KEY_Activator_Installation_Version = "API_Activator_Installation_Version";
    /**
     * Title and Text1 to Text3 are four independent keys for one screen, and each line of text is
     * looked up on its own.
     */
    public static final String KEY_Activator_Device_Not_Activated_Screen_Title = "API_Activator_Device_Not_Activated_Screen_Title";
    public static final String KEY_Activator_Device_Not_Activated_Screen_Text1 = "API_Activator_Device_Not_Activated_Screen_Text1";
    public static final String KEY_Activator_Device_Not_Activated_Screen_Text2 = "API_Activator_Device_Not_Activated_Screen_Text2";
    public static final String KEY_Activator_Device_Not_Activated_Screen_Text3 = "API_Activator_Device_Not_Activated_Screen_Text3";
    public static final String KEY_Activator_Ev_Charger_Tester_Connect_To_Wifi_Text = "API_Activator_Ev_Charger_Tester_Connect_To_Wifi_Text";
    public static final String KEY_Activator_Disconnect_From_Inverter = "API_Activator_Disconnect_From_Inverter";
    public static final String KEY_Activator_Drawer_Sync_Firmware = "API_Activator_Drawer_Sync_Firmware";
    public static final String KEY_Activator_Fetching_FW_Updating_Firmware_Versions = "API_Activator_Fetching_FW_Updating_Firmware_Versions";
    public static final String KEY_Activator_Fetching_FW_Verify_Connected_To_Internet = "API_Activator_Fetching_FW_Verify_Connected_To_Internet";
    public static final String KEY_Activator_Fetching_FW_Failure_Title = "API_Activator_Fetching_FW_Failure_Title";
    public static final String KEY_Activator_Fetching_FW_Time_Estimate = "API_Activator_Fetching_FW_Time_Estimate";
    public static final String KEY_Activator_Fetching_FW_Sync = "API_Activator_Fetching_FW_Sync";
    public static final String KEY_Activator_Exit_Commissioning = "API_Activator_Exit_Commissioning";
    public static final String KEY_Activator_Ev_Charger_Tester_Connect_To_Wifi_Title = "API_Activator_Ev_Charger_Tester_Connect_To_Wifi_Title";
    public static final String KEY_Activator_Ev_Charger_Tester_Connect_To_Wifi_Subtitle = "API_Activator_Ev_Charger_Tester_Connect_To_Wifi_Subtitle";
    /**
     * The "__MAX_45" ending is part of the key string itself. Removing it from the value, or
     * changing the number, produces a different key string. The number reads as a length cap, but
     * nothing in this class enforces it.
     */
    public static final String KEY_Activator_DcCommissioning_Banner_Text1__MAX_45 = "API_Activator_DcCommissioning_Banner_Text1__MAX_45";
    public static final String KEY_Activator_DcCommissioning_Banner_Text2__MAX_45 = "API_Activator_DcCommissioning_Banner_Text2__MAX_45";
    public static final String KEY_Activator_Device_Is_Ready__MAX_40 = "API_Activator_Device_Is_Ready__MAX_40";
    public static final String KEY_Activator_Firmware_Package = "API_Activator_Firmware_Package";
    public static final String KEY_Activator_Failure_FW_Update_Failed = "API_Activator_Failure_FW_Update_Failed";
    public static final String KEY_Activator_Failure_Activation_Incomplete = "API_Activator_Failure_Activation_Incomplete";
    public static final String KEY_Activator_Failure_Network_Lost = "API_Activator_Failure_Network_Lost";
    public static final String KEY_Activator_Failure_Please_Reset_Inverter = "API_Activator_Failure_Please_Reset_Inverter";
    public static final String KEY_Activator_Failure_FW_Update_Failed_Icon_Descriptive_Text = "API_Activator_Failure_FW_Update_Failed_Icon_Descriptive_Text";
    public static final String KEY_Activator_Failure_Network_Not_Found_Icon_Descriptive_Text = "API_Activator_Failure_Network_Not_Found_Icon_Descriptive_Text";
    public static final String KEY_Activator_Failure_Network_Lost_Icon_Descriptive_Text = "API_Activator_Failure_Network_Lost_Icon_Descriptive_Text";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Device_Located_But_Not_Communicating = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Device_Located_But_Not_Communicating";
    /**
     * The numbered instruction steps 1 to 4 are declared further down as keys of their own, apart
     * from this title.
     */
    public static final String KEY_Activator_Failure_Instructions_Title = "API_Activator_Failure_Instructions_Title";
    public static final String KEY_Activator_Device_Not_Activated_Screen_Enter_Device_Details_Button__MAX_45 = "API_Activator_Device_Not_Activated_Screen_Enter_Device_Details_Button__MAX_45";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Back_To_Main_Screen_Button = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Back_To_Main_Screen_Button";
    public static final String KEY_Activator_Failure_Network_Not_Found = "API_Activator_Failure_Network_Not_Found";
    public static final String KEY_Activator_Go_To_Settings_And_Enable_Permissions = "API_Activator_Go_To_Settings_And_Enable_Permissions";
    public static final String KEY_Activator_Failure_Try_Again = "API_Activator_Failure_Try_Again";
    public static final String KEY_Activator_Failure_Reconnect = "API_Activator_Failure_Reconnect";
    public static final String KEY_Activator_Failure_Connection_Error = "API_Activator_Failure_Connection_Error";
    /**
     * The step number is part of each key, so reordering these fields changes nothing; only the
     * values decide which text a step gets.
     */
    public static final String KEY_Activator_Failure_Instructions_1 = "API_Activator_Failure_Instructions_1";
    public static final String KEY_Activator_Failure_Instructions_2 = "API_Activator_Failure_Instructions_2";
    public static final String KEY_Activator_Failure_Instructions_3 = "API_Activator_Failure_Instructions_3";
    public static final String KEY_Activator_Failure_Instructions_4 = "API_Activator_Failure_Instructions_4";
    public static final String KEY_Activator_FOUR_BOX_Version = "API_Activator_FOUR_BOX_Version";
    public static final String KEY_Activator_Enter_2D_Details_Screen_Text__MAX_300 = "API_Activator_Enter_2D_Details_Screen_Text__MAX_300";

    //Gateway
    public static final String KEY_Activator_Gateway_Enter_Credentials_Invalid_Password__MAX_35 = "API_Activator_Gateway_Enter_Credentials_Invalid_Password__MAX_35";
    /**
     * These Gateway credential keys end in __MAX_35. The Enter_Details_Screen SSID and password
     * keys further down are distinct strings ending in __MAX_40.
     */
    public static final String KEY_Activator_Gateway_Enter_Credentials_Invalid_SSID__MAX_35 = "API_Activator_Gateway_Enter_Credentials_Invalid_SSID__MAX_35";
    public static final String KEY_Activator_Gateway_Enter_Credentials_Wifi_Password__MAX_35 = "API_Activator_Gateway_Enter_Credentials_Wifi_Password__MAX_35";
    public static final String KEY_Activator_Gateway_Enter_Credentials_Network_Ssid__MAX_35 = "API_Activator_Gateway_Enter_Credentials_Network_Ssid__MAX_35";
    public static final String KEY_Activator_Gateway_Enter_Credentials_Title__MAX_40 = "API_Activator_Gateway_Enter_Credentials_Title__MAX_40";
    public static final String KEY_Activator_Gateway_Scan_Again__MAX_30 = "API_Activator_Gateway_Scan_Again__MAX_30";
    public static final String KEY_Activator_Gateway_Back_To_Commissioning = "API_Activator_Gateway_Back_To_Commissioning";
    public static final String KEY_Activator_Gateway_Back_To_Dashboard = "API_Activator_Gateway_Back_To_Dashboard";
    public static final String KEY_Activator_Gateway_Back_To_Commissioning_Dialog_Body = "API_Activator_Gateway_Back_To_Commissioning_Dialog_Body";
    public static final String KEY_Activator_Gateway_Back_To_Dashboard_Dialog_Body = "API_Activator_Gateway_Back_To_Dashboard_Dialog_Body";
    public static final String KEY_Activator_Gateway_Conclude_Scanning_Dialog_Body = "API_Activator_Gateway_Conclude_Scanning_Dialog_Body";
    public static final String KEY_Activator_Gateway_Scanned_Back_Dialog_Body = "API_Activator_Gateway_Scanned_Back_Dialog_Body";
    public static final String KEY_Activator_Gateway_Scan_Title__MAX_40 = "API_Activator_Gateway_Scan_Title__MAX_40";
    public static final String KEY_Activator_Gateway_Scan_Text = "API_Activator_Gateway_Scan_Text";
    public static final String KEY_Activator_Gateway_Scanned__MAX_40 = "API_Activator_Gateway_Scanned__MAX_40";
    public static final String KEY_Activator_Gateway_Dialog_Title_Are_You_Sure__MAX_40 = "API_Activator_Gateway_Dialog_Title_Are_You_Sure__MAX_40";
    public static final String KEY_Activator_Gateway_Entered_Manually_Title__MAX_40 = "API_Activator_Gateway_Entered_Manually_Title__MAX_40";
    public static final String KEY_Activator_Gateway_How_To_Connect__MAX_40 = "API_Activator_Gateway_How_To_Connect__MAX_40";
    public static final String KEY_Activator_Gateway_How_To_Connect_Text_1 = "API_Activator_Gateway_How_To_Connect_Text_1";
    public static final String KEY_Activator_Gateway_How_To_Connect_Text_2 = "API_Activator_Gateway_How_To_Connect_Text_2";
    public static final String KEY_Activator_Gateway_And_Repeaters_How_To_Connect_Text_1 = "API_Activator_Gateway_And_Repeaters_How_To_Connect_Text_1";
    public static final String KEY_Activator_Gateway_And_Repeaters_How_To_Connect_Text_2 = "API_Activator_Gateway_And_Repeaters_How_To_Connect_Text_2";
    public static final String KEY_Activator_Gateway = "API_Activator_Gateway";
    /**
     * The upper-case tails are part of each value. KEY_Activator_Group_EV_CHARGER and
     * KEY_Activator_Group_EV_CHARGER_STANDALONE are distinct keys even though one value is a
     * prefix of the other, and the same holds for BATTERY and SE_BATTERY.
     */
    public static final String KEY_Activator_Group_GENERAL = "API_Activator_Group_GENERAL";
    public static final String KEY_Activator_Group_INVERTER = "API_Activator_Group_INVERTER";
    public static final String KEY_Activator_Group_SMART_DEVICE = "API_Activator_Group_SMART_DEVICE";
    public static final String KEY_Activator_Group_ACCESSORIES = "API_Activator_Group_ACCESSORIES";
    public static final String KEY_Activator_Group_EV_CHARGER = "API_Activator_Group_EV_CHARGER";
    public static final String KEY_Activator_Group_WATER_HEATER = "API_Activator_Group_WATER_HEATER";
    public static final String KEY_Activator_Group_METER = "API_Activator_Group_METER";
    public static final String KEY_Activator_Group_BATTERY = "API_Activator_Group_BATTERY";
    public static final String KEY_Activator_Group_EV_CHARGER_STANDALONE = "API_Activator_Group_EV_CHARGER_STANDALONE";
    public static final String KEY_Activator_Group_BACKUP_INTERFACE = "API_Activator_Group_BACKUP_INTERFACE";
    public static final String KEY_Activator_Group_SE_BATTERY = "API_Activator_Group_SE_BATTERY";
    /**
     * The Failure message has Step1 to Step3, while No_Devices_Found below has only Step1 and
     * Step2. Each step is a separate key, and a new step needs a new constant.
     */
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Failure = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step1 = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step1";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step2 = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step2";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step3 = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step3";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Item_Name = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Item_Name";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found = "API_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found_Step1 = "API_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found_Step1";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found_Step2 = "API_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found_Step2";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Success = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Success";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Begin_Button = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Begin_Button";
    /**
     * Time_Estimate and Time_Long_Estimate are two separate keys, and nothing in this class picks
     * between them.
     */
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Time_Estimate = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Time_Estimate";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Time_Long_Estimate = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Time_Long_Estimate";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Title = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Title";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Additional_Info = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Additional_Info";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Entry_Hint = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Entry_Hint";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Entry_Title = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Entry_Title";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Invalid = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Invalid";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Dip_Switch_Mote_Info_Text = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Dip_Switch_Mote_Info_Text";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Dip_Switch_Text = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Dip_Switch_Text";
    public static final String KEY_Activator_Ev_Charger_Tester_Drawer_Text = "API_Activator_Ev_Charger_Tester_Drawer_Text";
    public static final String KEY_Activator_Ev_Charger_Tester_Start_Text = "API_Activator_Ev_Charger_Tester_Start_Text";
    public static final String KEY_Activator_Ev_Charger_Tester_Start_Title = "API_Activator_Ev_Charger_Tester_Start_Title";
    public static final String KEY_Activator_Ev_Charger_Tester_Start_More_Info = "API_Activator_Ev_Charger_Tester_Start_More_Info";

    public static final String KEY_Activator_Enter_Details_Screen_Title__MAX_45 = "API_Activator_Enter_Details_Screen_Title__MAX_45";
    public static final String KEY_Activator_Enter_Details_Screen_SubTitle__MAX_200 = "API_Activator_Enter_Details_Screen_SubTitle__MAX_200";

    /**
     * This serial number label ending in __MAX_40 and
     * KEY_Activator_Enter_Details_Serial_Number__MAX_30 near the end are different key strings, so
     * each resolves on its own.
     */
    public static final String KEY_Activator_Enter_Details_Screen_Serial_Number__MAX_40 = "API_Activator_Enter_Details_Screen_Serial_Number__MAX_40";
    public static final String KEY_Activator_Enter_Details_Screen_Part_Number__MAX_40 = "API_Activator_Enter_Details_Screen_Part_Number__MAX_40";
    public static final String KEY_Activator_Enter_Details_Screen_Fetch_From_Server_Button = "API_Activator_Enter_Details_Screen_Fetch_From_Server_Button";
    public static final String KEY_Activator_Enter_Details_Screen_Wifi_SSID__MAX_40 = "API_Activator_Enter_Details_Screen_Wifi_SSID__MAX_40";
    public static final String KEY_Activator_Enter_Details_Screen_Wifi_Password__MAX_40 = "API_Activator_Enter_Details_Screen_Wifi_Password__MAX_40";

    /**
     * This invalid-serial key ending in __MAX_40 and
     * KEY_Activator_Enter_Details_Error_Invalid_Serial_Number__MAX_35 further down are likewise
     * two unrelated key strings.
     */
    public static final String KEY_Activator_Enter_Details_Screen_Invalid_Serial_Number__MAX_40 = "API_Activator_Enter_Details_Screen_Invalid_Serial_Number__MAX_40";
    public static final String KEY_Activator_Enter_Details_Screen_Invalid_Part_Number__MAX_100 = "API_Activator_Enter_Details_Screen_Invalid_Part_Number__MAX_100";
    public static final String KEY_Activator_Enter_Details_Screen_Invalid_SSID__MAX_40 = "API_Activator_Enter_Details_Screen_Invalid_SSID__MAX_40";
    public static final String KEY_Activator_Enter_Details_Screen_Invalid_WiFi_Password__MAX_40 = "API_Activator_Enter_Details_Screen_Invalid_WiFi_Password__MAX_40";
    public static final String KEY_Activator_Enter_Details_Screen_Invalid_Activation__MAX_40 = "API_Activator_Enter_Details_Screen_Invalid_Activation__MAX_40";
    public static final String KEY_Activator_Enter_Details_Screen_Activation__MAX_100 = "API_Activator_Enter_Details_Screen_Activation__MAX_100";
    public static final String KEY_Activator_Enter_Details_Screen_Re_Entering_SubTitle__MAX_200 = "API_Activator_Enter_Details_Screen_Re_Entering_SubTitle__MAX_200";
    public static final String KEY_Activator_Download_Grid_Files_Dialog_Title = "API_Activator_Download_Grid_Files_Dialog_Title";
    public static final String KEY_Activator_Download_Grid_Files_Dialog_Body = "API_Activator_Download_Grid_Files_Dialog_Body";
    public static final String KEY_Activator_Download_Grid_Files_Dialog_Failure_Try_Again = "API_Activator_Download_Grid_Files_Dialog_Failure_Try_Again";
    public static final String KEY_Activator_Download_Grid_Files_Dialog_Failure_Scan_Another_Device = "API_Activator_Download_Grid_Files_Dialog_Failure_Scan_Another_Device";
    /**
     * Require_Internet_Message and Require_Internet_First_Launch_Message__MAX_120 are different
     * keys, so a change to one leaves the other as it was.
     */
    public static final String KEY_Activator_Force_Update_Out_Of_Date = "API_Activator_Force_Update_Out_Of_Date";
    public static final String KEY_Activator_Force_Update_Verify_Connected_To_Internet = "API_Activator_Force_Update_Verify_Connected_To_Internet";
    public static final String KEY_Activator_Force_Update_Require_Internet_Message = "API_Activator_Force_Update_Require_Internet_Message";
    public static final String KEY_Activator_Force_Update_Update_Version = "API_Activator_Force_Update_Update_Version";
    public static final String KEY_Activator_Force_Update_Error_While_Updating = "API_Activator_Force_Update_Error_While_Updating";
    public static final String KEY_Activator_Force_Update_Error_Try_Again_Contact_Support = "API_Activator_Force_Update_Error_Try_Again_Contact_Support";
    public static final String KEY_Activator_Force_Update_Error_Insufficient_Space = "API_Activator_Force_Update_Error_Insufficient_Space";
    public static final String KEY_Activator_Enter_Details_Error_Invalid_Serial_Number__MAX_35 = "API_Activator_Enter_Details_Error_Invalid_Serial_Number__MAX_35";
    public static final String KEY_Activator_Force_Update_Require_Internet_First_Launch_Message__MAX_120 = "API_Activator_Force_Update_Require_Internet_First_Launch_Message__MAX_120";
    public static final String KEY_Activator_Enter_Details_Serial_Number__MAX_30 = "API_Activator_Enter_Details_Serial_Number__MAX_30";
    public static final String KEY_Activator_Firmware = "API_Activator_Firmware";

    /**
     * Keys used to look up localized text. Each value here is a compile-time constant, so javac copies
     * it into every class that reads it. Changing a value takes effect only where those classes are
     * recompiled. Renaming a constant changes no lookup; only the string decides which entry is
     * fetched.
     */
    /**
     * Keys with no __MAX_ ending, like this one, are plain strings. The value is the name with
     * "API_" in front of it, as is true of most constants in this class.
     */
    public static final String KEY_Activator_Repeater = "API_Activator_Repeater";
    /**
     * Where a key ends in __MAX_ and a number, that ending is part of the key string itself. Here
     * the Java name repeats it unchanged. Changing the number in either place points the constant
     * at a different entry.
     */
    public static final String KEY_Activator_Repeater_Entered_Manually_Title__MAX_40 = "API_Activator_Repeater_Entered_Manually_Title__MAX_40";
    public static final String KEY_Activator_Repeater_Scanned__MAX_40 = "API_Activator_Repeater_Scanned__MAX_40";
    public static final String KEY_Activator_Repeater_Scan_Text = "API_Activator_Repeater_Scan_Text";
    public static final String KEY_Activator_Repeater_Scan_Title__MAX_40 = "API_Activator_Repeater_Scan_Title__MAX_40";
    /**
     * This constant and the five after it leave the __MAX_300 or __MAX_40 ending out of the Java
     * name, while the key string keeps it. Going by the name alone would give a key that does not
     * match the one used here. Copy the value exactly when adding a related key.
     */
    public static final String KEY_Activator_Reset_WiFi_Dialog_Instructions_Portia = "API_Activator_Reset_WiFi_Dialog_Instructions_Portia__MAX_300";
    public static final String KEY_Activator_Reset_WiFi_Dialog_Instructions_Portia_RMA = "API_Activator_Reset_WiFi_Dialog_Instructions_Portia_RMA__MAX_300";
    /**
     * Portia, Portia_RMA and Portia_RMA_Jupiter are three separate keys, each with its own text. A
     * further variant needs its own key rather than a share of one of these.
     */
    public static final String KEY_Activator_Reset_WiFi_Dialog_Instructions_Portia_RMA_Jupiter = "API_Activator_Reset_WiFi_Dialog_Instructions_Portia_RMA_Jupiter__MAX_300";
    /**
     * The name and the key differ in word order as well as ending. The name reads
     * Portia_Move_And_Hold_Text, while the key reads Move_And_Hold_Portia__MAX_300. The string is
     * what is looked up, so keep it as it stands even if the name is tidied.
     */
    public static final String KEY_Activator_Reset_WiFi_Dialog_Portia_Move_And_Hold_Text = "API_Activator_Reset_WiFi_Dialog_Move_And_Hold_Portia__MAX_300";
    public static final String KEY_Activator_Reset_WiFi_Dialog_Title = "API_Activator_Reset_WiFi_Dialog_Title__MAX_40";
    /**
     * The name ends in Warning_Text, but the key ends in Warning__MAX_300 with no "Text" in it. A
     * key rebuilt from the name would not match this one.
     */
    public static final String KEY_Activator_Reset_WiFi_Dialog_Warning_Text = "API_Activator_Reset_WiFi_Dialog_Warning__MAX_300";
    public static final String KEY_Activator_Router = "API_Activator_Router";
    public static final String KEY_Activator_Scan_2D_Get_From_Server_Button__MAX_40 = "API_Activator_Scan_2D_Get_From_Server_Button__MAX_40";
    public static final String KEY_Activator_Scan_2D_Get_From_Server_Dialog_Title__MAX_70 = "API_Activator_Scan_2D_Get_From_Server_Dialog_Title__MAX_70";
    public static final String KEY_Activator_Scan_2D_Get_From_Server_Dialog_Waiting_Text__MAX_40 = "API_Activator_Scan_2D_Get_From_Server_Dialog_Waiting_Text__MAX_40";
    public static final String KEY_Activator_Scan_2D_Get_From_Server_Failure_Dialog_Text__MAX_300 = "API_Activator_Scan_2D_Get_From_Server_Failure_Dialog_Text__MAX_300";
    public static final String KEY_Activator_Scan_2D_Get_From_Server_Failure_Dialog_Title__MAX_45 = "API_Activator_Scan_2D_Get_From_Server_Failure_Dialog_Title__MAX_45";
    public static final String KEY_Activator_Scan_2D_Invalid_QR_Dialog_Button__MAX_40 = "API_Activator_Scan_2D_Invalid_QR_Dialog_Button__MAX_40";
    public static final String KEY_Activator_Scan_2D_Invalid_QR_Dialog_Text__MAX_300 = "API_Activator_Scan_2D_Invalid_QR_Dialog_Text__MAX_300";
    public static final String KEY_Activator_Scan_2D_Invalid_QR_Dialog_Title__MAX_40 = "API_Activator_Scan_2D_Invalid_QR_Dialog_Title__MAX_40";
    public static final String KEY_Activator_Scan_2D_More_Options_Text__MAX_50 = "API_Activator_Scan_2D_More_Options_Text__MAX_50";
    public static final String KEY_Activator_Scan_2D_Text__MAX_300 = "API_Activator_Scan_2D_Text__MAX_300";
    public static final String KEY_Activator_Scan_2D_Title__MAX_40 = "API_Activator_Scan_2D_Title__MAX_40";
    public static final String KEY_Activator_Scan_Another_Repeater__MAX_30 = "API_Activator_Scan_Another_Repeater__MAX_30";
    public static final String KEY_Activator_Scan_Gateway_Duplicate_Text = "API_Activator_Scan_Gateway_Duplicate_Text";
    public static final String KEY_Activator_Scan_Gateway_Duplicate_Title__MAX_40 = "API_Activator_Scan_Gateway_Duplicate_Title__MAX_40";
    public static final String KEY_Activator_Scan_Gateway_Failure_Text = "API_Activator_Scan_Gateway_Failure_Text";
    public static final String KEY_Activator_Scan_Gateway_Failure_Title__MAX_40 = "API_Activator_Scan_Gateway_Failure_Title__MAX_40";
    public static final String KEY_Activator_Scan_Gateway_Screen_Type_Manually_Text = "API_Activator_Scan_Gateway_Screen_Type_Manually_Text";
    public static final String KEY_Activator_Scan_Gateway_Wrong_Device_Title__MAX_40 = "API_Activator_Scan_Gateway_Wrong_Device_Title__MAX_40";
    public static final String KEY_Activator_Scan_More_Options_Load_QR_From_Image_Error = "API_Activator_Scan_More_Options_Load_QR_From_Image_Error";
    public static final String KEY_Activator_Scan_More_Options_Load_QR_From_Image_Text__MAX_80 = "API_Activator_Scan_More_Options_Load_QR_From_Image_Text__MAX_80";
    public static final String KEY_Activator_Scan_More_Options_Load_QR_From_Image_Title__MAX_30 = "API_Activator_Scan_More_Options_Load_QR_From_Image_Title__MAX_30";
    public static final String KEY_Activator_Scan_More_Options_Load_QR_Title__MAX_40 = "API_Activator_Scan_More_Options_Load_QR_Title__MAX_40";
    public static final String KEY_Activator_Scan_More_Options_Support_Mode_Type_Manually_Text__MAX_80 = "API_Activator_Scan_More_Options_Support_Mode_Type_Manually_Text__MAX_80";
    public static final String KEY_Activator_Scan_More_Options_Support_Mode_Type_Manually_Title__MAX_30 = "API_Activator_Scan_More_Options_Support_Mode_Type_Manually_Title__MAX_30";
    public static final String KEY_Activator_Scan_More_Options_Type_Manually_Text__MAX_80 = "API_Activator_Scan_More_Options_Type_Manually_Text__MAX_80";
    public static final String KEY_Activator_Scan_More_Options_Type_Manually_Title__MAX_30 = "API_Activator_Scan_More_Options_Type_Manually_Title__MAX_30";
    public static final String KEY_Activator_Scan_Screen_Enter_Device_Details__MAX_50 = "API_Activator_Scan_Screen_Enter_Device_Details__MAX_50";
    public static final String KEY_Activator_Scan_Screen_Enter_Serial__MAX_50 = "API_Activator_Scan_Screen_Enter_Serial__MAX_50";
    public static final String KEY_Activator_Scan_Serial_Help_Text = "API_Activator_Scan_Serial_Help_Text";
    public static final String KEY_Activator_Scan_Serial_More_Options__MAX_50 = "API_Activator_Scan_Serial_More_Options__MAX_50";
    public static final String KEY_Activator_Scan_Serial_Text = "API_Activator_Scan_Serial_Text";
    public static final String KEY_Activator_Scan_Serial_Title = "API_Activator_Scan_Serial_Title";
    public static final String KEY_Activator_Scan_Wrong_Gateway_Text = "API_Activator_Scan_Wrong_Gateway_Text";
    public static final String KEY_Activator_Scan_Wrong_Repeater_Text = "API_Activator_Scan_Wrong_Repeater_Text";
    public static final String KEY_Activator_Se_Battery_Connected_Serially_Add_More_Batteries = "API_Activator_Se_Battery_Connected_Serially_Add_More_Batteries";
    /**
     * Order is not strictly alphabetical from here. The Installation and Installing keys come
     * after the Se_Battery key, so search by name rather than by position.
     */
    public static final String KEY_Activator_Installation_Wizard_Continue_Wizard__MAX_100 = "API_Activator_Installation_Wizard_Continue_Wizard__MAX_100";
    public static final String KEY_Activator_Installation_Wizard_Start_Wizard__MAX_100 = "API_Activator_Installation_Wizard_Start_Wizard__MAX_100";
    public static final String KEY_Activator_Installing_BTP = "API_Activator_Installing_BTP";
    public static final String KEY_Activator_Installing_Backup_Panel = "API_Activator_Installing_Backup_Panel";
    public static final String KEY_Activator_Installing_Din_Rail_Meter = "API_Activator_Installing_Din_Rail_Meter";
    public static final String KEY_Activator_Installing_SelreRo = "API_Activator_Installing_SelreRo";
    public static final String KEY_Activator_Installing_Inverter = "API_Activator_Installing_Inverter";
    public static final String KEY_Activator_Installing_Meter = "API_Activator_Installing_Meter";
    public static final String KEY_Activator_Installing_SEDG_Battery_BMS = "API_Activator_Installing_SEDG_Battery_BMS";
    public static final String KEY_Activator_Installing_SEDG_Battery_DCDC = "API_Activator_Installing_SEDG_Battery_DCDC";
    public static final String KEY_Activator_Installing_SEDG_Battery_SMCU = "API_Activator_Installing_SEDG_Battery_SMCU";
    public static final String KEY_Activator_Installing_SSP = "API_Activator_Installing_SSP";
    public static final String KEY_Activator_Installing_Storage = "API_Activator_Installing_Storage";
    /**
     * The gateway list runs to four bullet keys, while the plain QR list further down stops at
     * three. Code that walks either list by number has to use the count of the list it is reading.
     */
    public static final String KEY_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet1 = "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet1";
    public static final String KEY_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet2 = "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet2";
    public static final String KEY_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet3 = "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet3";
    public static final String KEY_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet4 = "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet4";
    public static final String KEY_Activator_Invalid_QR = "API_Activator_Invalid_QR";
    /**
     * These three bullets belong with the Failure_Text and Failure_Title keys just below them. The
     * gateway list above has no text or title key of its own in this class.
     */
    public static final String KEY_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet1 = "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet1";
    public static final String KEY_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet2 = "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet2";
    public static final String KEY_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet3 = "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet3";
    public static final String KEY_Activator_Invalid_QR_Fetch_From_Server_Failure_Text = "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Text";
    public static final String KEY_Activator_Invalid_QR_Fetch_From_Server_Failure_Title = "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Title";
    public static final String KEY_Activator_Invalid_QR_Fetch_From_Server_Please_Wait_Text = "API_Activator_Invalid_QR_Fetch_From_Server_Please_Wait_Text";
    public static final String KEY_Activator_Invalid_QR_Fetch_From_Server_Title = "API_Activator_Invalid_QR_Fetch_From_Server_Title";
    public static final String KEY_Activator_Invalid_QR_Scanned_Wireless_Gateway_Dialog_Body__MAX_140 = "API_Activator_Invalid_QR_Scanned_Wireless_Gateway_Dialog_Body__MAX_140";
    public static final String KEY_Activator_Invalid_QR_Scanned_Wireless_Gateway_Dialog_Title__MAX_40 = "API_Activator_Invalid_QR_Scanned_Wireless_Gateway_Dialog_Title__MAX_40";
    /**
     * The double underscore after QR belongs to the key, as in the next four constants. Collapsing
     * it to a single underscore gives a different key.
     */
    public static final String KEY_Activator_Invalid_QR__Certification_Label_Body__MAX_220 = "API_Activator_Invalid_QR__Certification_Label_Body__MAX_220";
    public static final String KEY_Activator_Invalid_QR__Enabled_Inverters_Dialog_Body__MAX_140 = "API_Activator_Invalid_QR__Enabled_Inverters_Dialog_Body__MAX_140";
    public static final String KEY_Activator_Invalid_QR__Enabled_Inverters_Dialog_Have_Enabled_Lcd_Inverter_Button__MAX_35 = "API_Activator_Invalid_QR__Enabled_Inverters_Dialog_Have_Enabled_Lcd_Inverter_Button__MAX_35";
    public static final String KEY_Activator_Invalid_QR__Enabled_Inverters_Dialog_Title__MAX_40 = "API_Activator_Invalid_QR__Enabled_Inverters_Dialog_Title__MAX_40";
    public static final String KEY_Activator_Invalid_QR__SE_Inverters_Only_Dialog_Body__MAX_140 = "API_Activator_Invalid_QR__SE_Inverters_Only_Dialog_Body__MAX_140";
    public static final String KEY_Activator_Inverter_Activated = "API_Activator_Inverter_Activated";
    public static final String KEY_Activator_Inverter_Activated_Firmware_Versions_Table_Header = "API_Activator_Inverter_Activated_Firmware_Versions_Table_Header";
    public static final String KEY_Activator_Inverter_Activated_Icon_Descriptive_Text = "API_Activator_Inverter_Activated_Icon_Descriptive_Text";
    public static final String KEY_Activator_Inverter_Activated_Installed_Versions_Header = "API_Activator_Inverter_Activated_Installed_Versions_Header";
    public static final String KEY_Activator_Inverter_Activated_New_Versions_Header = "API_Activator_Inverter_Activated_New_Versions_Header";
    public static final String KEY_Activator_Inverter_Activated_Update_FW = "API_Activator_Inverter_Activated_Update_FW";
    public static final String KEY_Activator_Inverter_Activated_View_Status = "API_Activator_Inverter_Activated_View_Status";
    public static final String KEY_Activator_Inverter_Updated = "API_Activator_Inverter_Updated";
    public static final String KEY_Activator_Inverter_Updated_Icon_Descriptive_Text = "API_Activator_Inverter_Updated_Icon_Descriptive_Text";
    public static final String KEY_Activator_Keep_Alive_Wifi_Disabled_Toast__MAX_60 = "API_Activator_Keep_Alive_Wifi_Disabled_Toast__MAX_60";
    public static final String KEY_Activator_Last_Firmware_Package_Update = "API_Activator_Last_Firmware_Package_Update";
    public static final String KEY_Activator_Location_Services_Not_Enabled = "API_Activator_Location_Services_Not_Enabled";
    public static final String KEY_Activator_Location_Services_Not_Enabled_Title = "API_Activator_Location_Services_Not_Enabled_Title";
    /**
     * The double underscore before Settings is part of the key and must be kept as written.
     */
    public static final String KEY_Activator_Location_Services_Not_Enabled__Settings_Location_Link_Not_Working = "API_Activator_Location_Services_Not_Enabled__Settings_Location_Link_Not_Working";
    public static final String KEY_Activator_Logout_Confirmation_Text = "API_Activator_Logout_Confirmation_Text";
    public static final String KEY_Activator_Logout_Confirmation_Title = "API_Activator_Logout_Confirmation_Title";
    public static final String KEY_Activator_Manual_Connecting_To_Wifi_Button = "API_Activator_Manual_Connecting_To_Wifi_Button";
    public static final String KEY_Activator_Manual_Connecting_To_Wifi_Copied = "API_Activator_Manual_Connecting_To_Wifi_Copied";
    public static final String KEY_Activator_Manual_Connecting_To_Wifi_Copy = "API_Activator_Manual_Connecting_To_Wifi_Copy";
    /**
     * Paragraph2 and Paragraph2_With_Wifi_Settings are separate keys, and only one of them goes
     * with Paragraph1 at a time.
     */
    public static final String KEY_Activator_Manual_Connecting_To_Wifi_Paragraph1 = "API_Activator_Manual_Connecting_To_Wifi_Paragraph1";
    public static final String KEY_Activator_Manual_Connecting_To_Wifi_Paragraph2 = "API_Activator_Manual_Connecting_To_Wifi_Paragraph2";
    public static final String KEY_Activator_Manual_Connecting_To_Wifi_Paragraph2_With_Wifi_Settings = "API_Activator_Manual_Connecting_To_Wifi_Paragraph2_With_Wifi_Settings";
    public static final String KEY_Activator_Manual_Connecting_To_Wifi_Title = "API_Activator_Manual_Connecting_To_Wifi_Title";
    public static final String KEY_Activator_Manual_Fw_Sync_Failure_Dialog_Body = "API_Activator_Manual_Fw_Sync_Failure_Dialog_Body";
    public static final String KEY_Activator_Manual_Fw_Sync_Failure_Dialog_Title = "API_Activator_Manual_Fw_Sync_Failure_Dialog_Title";
    public static final String KEY_Activator_Menu_Support_And_Troubleshooting__MAX_40 = "API_Activator_Menu_Support_And_Troubleshooting__MAX_40";
    public static final String KEY_Activator_Meter_Version = "API_Activator_Meter_Version";
    /**
     * Min_Version and New_Min_Version, further down, are separate key sets. Each has a blocking
     * body and a non-blocking body. Only the New_Min_Version set has a button key.
     */
    public static final String KEY_Activator_Min_Version_Blocking_Dialog_Body__MAX_130 = "API_Activator_Min_Version_Blocking_Dialog_Body__MAX_130";
    public static final String KEY_Activator_Min_Version_Dialog_Title__MAX_60 = "API_Activator_Min_Version_Dialog_Title__MAX_60";
    public static final String KEY_Activator_Min_Version_Non_Blocking_Dialog_Body__MAX_130 = "API_Activator_Min_Version_Non_Blocking_Dialog_Body__MAX_130";
    public static final String KEY_Activator_Missing_Activation_File = "API_Activator_Missing_Activation_File";
    public static final String KEY_Activator_Monitoring_Communication_Button__MAX_45 = "API_Activator_Monitoring_Communication_Button__MAX_45";
    public static final String KEY_Activator_Must_Update_App = "API_Activator_Must_Update_App";
    /**
     * This set matches the Min_Version keys above in suffix and limit, plus the button key below.
     * Changing one set does not change the other.
     */
    public static final String KEY_Activator_New_Min_Version_Blocking_Dialog_Body__MAX_130 = "API_Activator_New_Min_Version_Blocking_Dialog_Body__MAX_130";
    public static final String KEY_Activator_New_Min_Version_Dialog_Button__MAX_40 = "API_Activator_New_Min_Version_Dialog_Button__MAX_40";
    public static final String KEY_Activator_New_Min_Version_Dialog_Title__MAX_60 = "API_Activator_New_Min_Version_Dialog_Title__MAX_60";
    public static final String KEY_Activator_New_Min_Version_Non_Blocking_Dialog_Body__MAX_130 = "API_Activator_New_Min_Version_Non_Blocking_Dialog_Body__MAX_130";
    public static final String KEY_Activator_Open_Location_Settings = "API_Activator_Open_Location_Settings";
    public static final String KEY_Activator_Open_PlayStore_Button = "API_Activator_Open_PlayStore_Button";
    public static final String KEY_Activator_Or_Activate_Another_Inverter = "API_Activator_Or_Activate_Another_Inverter";
    public static final String KEY_Activator_Permissions_Required = "API_Activator_Permissions_Required";
    public static final String KEY_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Body = "API_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Body";
    public static final String KEY_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Button = "API_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Button";
    public static final String KEY_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Title = "API_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Title";
    /**
     * The five banner keys share the __MAX_45 ending and differ only in the middle part. P_Switch
     * is kept here exactly as it appears in the key.
     */
    public static final String KEY_Activator_PreCommissioning_Banner_Disconnect_Power_Bank__MAX_45 = "API_Activator_PreCommissioning_Banner_Disconnect_Power_Bank__MAX_45";
    public static final String KEY_Activator_PreCommissioning_Banner_Keep_Power_Bank_Connected__MAX_45 = "API_Activator_PreCommissioning_Banner_Keep_Power_Bank_Connected__MAX_45";
    public static final String KEY_Activator_PreCommissioning_Banner_PreCommissioning__MAX_45 = "API_Activator_PreCommissioning_Banner_PreCommissioning__MAX_45";
    public static final String KEY_Activator_PreCommissioning_Banner_Reconnect_Power_Bank__MAX_45 = "API_Activator_PreCommissioning_Banner_Reconnect_Power_Bank__MAX_45";
    public static final String KEY_Activator_PreCommissioning_Banner_Solar_Powered_Keep_P_Switch_On__MAX_45 = "API_Activator_PreCommissioning_Banner_Solar_Powered_Keep_P_Switch_On__MAX_45";
    public static final String KEY_Activator_PreCommissioning_Processing_Text__MAX_60 = "API_Activator_PreCommissioning_Processing_Text__MAX_60";
    public static final String KEY_Activator_Processing = "API_Activator_Processing";
    public static final String KEY_Activator_Processing_Installing_Firmware = "API_Activator_Processing_Installing_Firmware";
    public static final String KEY_Activator_Processing_Time_Left_Text = "API_Activator_Processing_Time_Left_Text";
    /**
     * The Project_Panda keys form one country-selection screen plus a location-error dialog. Each
     * key stays a separate entry even where the texts belong together.
     */
    public static final String KEY_Activator_Project_Panda_Select_Country_Checkbox_Text = "API_Activator_Project_Panda_Select_Country_Checkbox_Text";
    public static final String KEY_Activator_Project_Panda_Select_Country_Selection_Header = "API_Activator_Project_Panda_Select_Country_Selection_Header";
    public static final String KEY_Activator_Project_Panda_Select_Country_Selection_Hint = "API_Activator_Project_Panda_Select_Country_Selection_Hint";
    public static final String KEY_Activator_Project_Panda_Select_Country_SubTitle = "API_Activator_Project_Panda_Select_Country_SubTitle";
    public static final String KEY_Activator_Project_Panda_Select_Country_Title = "API_Activator_Project_Panda_Select_Country_Title";
    public static final String KEY_Activator_Project_Panda_Update_Location_Error_Dialog_Text = "API_Activator_Project_Panda_Update_Location_Error_Dialog_Text";
    public static final String KEY_Activator_Project_Panda_Update_Location_Error_Dialog_Title = "API_Activator_Project_Panda_Update_Location_Error_Dialog_Title";
    /**
     * Text1 and Text2 are separate keys for the same screen. Their values end in a digit, and it
     * is part of the key.
     */
    public static final String KEY_Activator_Reconnect_To_Inverter_Text1 = "API_Activator_Reconnect_To_Inverter_Text1";
    public static final String KEY_Activator_Reconnect_To_Inverter_Text2 = "API_Activator_Reconnect_To_Inverter_Text2";
    public static final String KEY_Activator_Reconnect_To_Inverter_Title = "API_Activator_Reconnect_To_Inverter_Title";
    public static final String KEY_Activator_Release_Notes_Title__MAX_45 = "API_Activator_Release_Notes_Title__MAX_45";

    // Keys under which localized texts are looked up.
    /**
     * The string value, not the constant name, is the key that gets looked up. Renaming a constant
     * leaves the lookup alone, but any edit to a value, even to its case or its suffix, gives a
     * different key. No two constants here share a value, so each one names a separate text. These
     * are compile-time constants, so other classes compiled against an old value keep using it
     * until they are recompiled. This value uses "__Max_20" with a lower-case "ax", unlike the
     * "__MAX_" form most keys here use; keep the case as written.
     */
    public static final String KEY_Cellular__Max_20 = "API_Cellular__Max_20";
    public static final String KEY_Add_Solar_Site = "API_Add_Solar_Site";
    /**
     * The value is "API_Site_Address" although the constant is KEY_Address. Search by the value,
     * not the name, when tracing this text.
     */
    public static final String KEY_Address = "API_Site_Address";
    public static final String KEY_BillingCycle_Page_Title = "API_BillingCycle_Page_Title";
    public static final String KEY_BillingCycle_Type_Title = "API_BillingCycle_Type_Title";
    public static final String KEY_BillingCycle_Type_Rolling_Days = "API_BillingCycle_Type_Rolling_Days";
    public static final String KEY_BillingCycle_Type_Rolling_Days_Description = "API_BillingCycle_Type_Rolling_Days_Description";
    public static final String KEY_BillingCycle_Type_Calendar_Months = "API_BillingCycle_Type_Calendar_Months";
    public static final String KEY_BillingCycle_Type_Calendar_Months_Description = "API_BillingCycle_Type_Calendar_Months_Description";
    public static final String KEY_BillingCycle_Type_Rolling_Months = "API_BillingCycle_Type_Rolling_Months";
    public static final String KEY_BillingCycle_Type_Rolling_Months_Description = "API_BillingCycle_Type_Rolling_Months_Description";
    public static final String KEY_BillingCycle_Duration_Title = "API_BillingCycle_Duration_Title";
    public static final String KEY_BillingCycle_Start_Date_Title = "API_BillingCycle_Start_Date_Title";
    public static final String KEY_BillingCycle_Description = "API_BillingCycle_Description";
    /**
     * The "__MAX_300" suffix is part of the key text itself, the same as in every key below that
     * has one.
     */
    public static final String KEY_BillingCycle_Tooltip__MAX_300 = "API_BillingCycle_Tooltip__MAX_300";
    public static final String KEY_BillingCycle_Invalid_Day_Picker_Selection = "API_BillingCycle_Invalid_Day_Picker_Selection";
    public static final String KEY_BillingCycle_Save_Error = "API_BillingCycle_Save_Error";
    public static final String KEY_Cars_List__MAX_15 = "API_Cars_List__MAX_15";
    public static final String KEY_Cars_Set_Car__MAX_20 = "API_Cars_Set_Car__MAX_20";
    /**
     * The value spells "No_Car" with a capital C while the constant has "No_car". The value's
     * casing is what the lookup carries.
     */
    public static final String KEY_Cars_Add_No_car__MAX_40 = "API_Cars_Add_No_Car__MAX_40";
    public static final String KEY_Cars_Add_Car__MAX_20 = "API_Cars_Add_Car__MAX_20";
    public static final String KEY_Cars_User_Defined_Car_Title__MAX_60 = "API_Cars_User_Defined_Car_Title__MAX_60";
    public static final String KEY_Cars_Maximum__MAX_60 = "API_Cars_Maximum__MAX_60";
    public static final String KEY_Cars_User_Defined__MAX_30 = "API_Cars_User_Defined__MAX_30";
    public static final String KEY_Cancel = "API_Cancel";
    public static final String KEY_Apply = "API_Apply";
    public static final String KEY_Activator_Start_Title = "API_Activator_Start_Title";
    public static final String KEY_Activator_Start_Subtitle = "API_Activator_Start_Subtitle";
    public static final String KEY_Activator_SetApp_Logs = "API_Activator_SetApp_Logs";
    public static final String KEY_Activator_Update_Complete = "API_Activator_Update_Complete";
    public static final String KEY_Activator_Serial_Validation_Failed = "API_Activator_Serial_Validation_Failed";
    public static final String KEY_Activator_Update_Summary_Text = "API_Activator_Update_Summary_Text";
    public static final String KEY_Activator_Update_Summary_Activated_Text = "API_Activator_Update_Summary_Activated_Text";
    public static final String KEY_Activator_Update_Summary_Update_Firmware_Description = "API_Activator_Update_Summary_Update_Firmware_Description";
    public static final String KEY_Activator_Skip = "API_Activator_Skip";
    public static final String KEY_Activator_Updating_Please_Wait = "API_Activator_Updating_Please_Wait";
    public static final String KEY_Activator_WebView_Loading_Text = "API_Activator_WebView_Loading_Text";
    public static final String KEY_Activator_Upgrade_Summary = "API_Activator_Upgrade_Summary";
    public static final String KEY_Activator_Update_Summary_Updated_Text = "API_Activator_Update_Summary_Updated_Text";
    public static final String KEY_Activator_Wifi_Connected_Title = "API_Activator_Wifi_Connected_Title";
    public static final String KEY_Activator_Wifi_Connected_Text = "API_Activator_Wifi_Connected_Text";
    public static final String KEY_Activator_Start_Commissioning = "API_Activator_Start_Commissioning";
    public static final String KEY_Activator_View_Only = "API_Activator_View_Only";
    public static final String KEY_Activator_View_Only_Inverter_Not_Supported_Title = "API_Activator_View_Only_Inverter_Not_Supported_Title";
    public static final String KEY_Activator_View_Only_Inverter_Not_Supported_Body = "API_Activator_View_Only_Inverter_Not_Supported_Body";
    public static final String KEY_Activator_View_Only_Inverter_State_Not_Idle_Title = "API_Activator_View_Only_Inverter_State_Not_Idle_Title";
    public static final String KEY_Activator_View_Only_Inverter_State_Not_Idle_Body = "API_Activator_View_Only_Inverter_State_Not_Idle_Body";
    public static final String KEY_Activator_View_Only_Inverter_Not_Activated_Title = "API_Activator_View_Only_Inverter_Not_Activated_Title";
    public static final String KEY_Activator_View_Only_Inverter_Not_Activated_Body = "API_Activator_View_Only_Inverter_Not_Activated_Body";
    public static final String KEY_Activator_Waiting_Connection = "API_Activator_Waiting_Connection";
    public static final String KEY_Activator_Uploading_Firmware = "API_Activator_Uploading_Firmware";
    public static final String KEY_Activator_Uploading_Firmware_Waiting_Text = "API_Activator_Uploading_Firmware_Waiting_Text";
    public static final String KEY_Activator_Uploading_Mandatory_Firmware = "API_Activator_Uploading_Mandatory_Firmware";
    /**
     * In these four values the word "Upgrade" and the trailing "_Button" found in the constant
     * names are dropped. For example, KEY_Activator_Smcu_Upgrade_Started_Dialog_Primary_Button
     * holds "API_Activator_Smcu_Started_Dialog_Primary". A key built by stripping "KEY_" from a
     * constant name and adding "API_" would match no value here.
     */
    public static final String KEY_Activator_Smcu_Upgrade_Started_Dialog_Title = "API_Activator_Smcu_Started_Dialog_Title";
    public static final String KEY_Activator_Smcu_Upgrade_Started_Dialog_Text = "API_Activator_Smcu_Started_Dialog_Text";
    public static final String KEY_Activator_Smcu_Upgrade_Started_Dialog_Primary_Button = "API_Activator_Smcu_Started_Dialog_Primary";
    public static final String KEY_Activator_Smcu_Upgrade_Started_Dialog_Secondary_Button = "API_Activator_Smcu_Started_Dialog_Secondary";
    public static final String KEY_Activator_Smcu_Upgrading_Dialog_Title = "API_Activator_Smcu_Upgrading_Dialog_Title";
    public static final String KEY_Activator_Smcu_Upgrading_Dialog_Text = "API_Activator_Smcu_Upgrading_Dialog_Text";
    /**
     * As with the started-dialog buttons above, these two values end in "_Primary" and
     * "_Secondary" without the "_Button" the constant names carry.
     */
    public static final String KEY_Activator_Smcu_Upgrading_Dialog_Primary_Button = "API_Activator_Smcu_Upgrading_Dialog_Primary";
    public static final String KEY_Activator_Smcu_Upgrading_Dialog_Secondary_Button = "API_Activator_Smcu_Upgrading_Dialog_Secondary";
    public static final String KEY_Activator_Searching_For_Wifi_Title = "API_Activator_Searching_For_Wifi_Title";
    public static final String KEY_Activator_Searching_For_Wifi_Text = "API_Activator_Searching_For_Wifi_Text";
    public static final String KEY_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Text = "API_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Text";
    public static final String KEY_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Jupiter_Text = "API_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Jupiter_Text";
    public static final String KEY_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Bottom_Text = "API_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Bottom_Text";
    public static final String KEY_Activator_Searching_For_Wifi_Move_And_Release = "API_Activator_Searching_For_Wifi_Move_And_Release";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Manual_Button = "API_Activator_Searching_For_Wifi_TroubleShooting_Manual_Button";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Possible_Causes = "API_Activator_Searching_For_Wifi_TroubleShooting_Possible_Causes";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Issue_Wifi_Not_Detected = "API_Activator_Searching_For_Wifi_TroubleShooting_Issue_Wifi_Not_Detected";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Issue_Unable_To_Connect = "API_Activator_Searching_For_Wifi_TroubleShooting_Issue_Unable_To_Connect";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Instructions1 = "API_Activator_Searching_For_Wifi_TroubleShooting_Instructions1";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Instructions2 = "API_Activator_Searching_For_Wifi_TroubleShooting_Instructions2";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_First_Cause = "API_Activator_Searching_For_Wifi_TroubleShooting_First_Cause";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Second_Cause = "API_Activator_Searching_For_Wifi_TroubleShooting_Second_Cause";
    /**
     * These three values end in a "__MAX_" suffix (60, 200 and 60) that the constant names leave
     * out, so the suffix cannot be read off the name. Copy the value when adding a similar key.
     */
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Description = "API_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Description__MAX_60";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Warning = "API_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Warning__MAX_200";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Show_Me_How = "API_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Show_Me_How__MAX_60";
    public static final String KEY_Activator_Troubleshooting_Options_Title__MAX_40 = "API_Activator_Troubleshooting_Options_Title__MAX_40";
    public static final String KEY_Activator_Troubleshooting_Options_Open_Support_Case__MAX_80 = "API_Activator_Troubleshooting_Options_Open_Support_Case__MAX_80";
    public static final String KEY_Activator_Troubleshooting_Options_Request_RMA__MAX_80 = "API_Activator_Troubleshooting_Options_Request_RMA__MAX_80";
    public static final String KEY_Activator_Troubleshooting_Options_View_Support_Cases__MAX_80 = "API_Activator_Troubleshooting_Options_View_Support_Cases__MAX_80";
    public static final String KEY_Activator_Troubleshooting_Options_More_Options__MAX_40 = "API_Activator_Troubleshooting_Options_More_Options__MAX_40";
    public static final String KEY_Activator_Troubleshooting_Options_KnowledgeBase_Title__MAX_60 = "API_Activator_Troubleshooting_Options_KnowledgeBase_Title__MAX_60";
    public static final String KEY_Activator_Troubleshooting_Options_KnowledgeBase_Text__MAX_150 = "API_Activator_Troubleshooting_Options_KnowledgeBase_Text__MAX_150";
    public static final String KEY_Activator_Troubleshooting_Enter_Details_Screen_Title__MAX_40 = "API_Activator_Troubleshooting_Enter_Details_Screen_Title__MAX_40";
    public static final String KEY_Activator_Troubleshooting_Enter_Details_Screen_Input_Hint__MAX_40 = "API_Activator_Troubleshooting_Enter_Details_Screen_Input_Hint__MAX_40";
    public static final String KEY_Activator_Send_Logs_Disconnect_Disclaimer__MAX_100 = "API_Activator_Send_Logs_Disconnect_Disclaimer__MAX_100";
    public static final String KEY_Activator_Send_Logs_Title__MAX_40 = "API_Activator_Send_Logs_Title__MAX_40";
    public static final String KEY_Activator_Send_Logs_SubTitle__MAX_40 = "API_Activator_Send_Logs_SubTitle__MAX_40";
    public static final String KEY_Activator_Send_Logs_Issue_Description_Title__MAX_40 = "API_Activator_Send_Logs_Issue_Description_Title__MAX_40";
    public static final String KEY_Activator_Send_Logs_Date_Time_Title__MAX_40 = "API_Activator_Send_Logs_Date_Time_Title__MAX_40";
    public static final String KEY_Activator_Send_Logs_Collect_Logs_Button__MAX_40 = "API_Activator_Send_Logs_Collect_Logs_Button__MAX_40";
    public static final String KEY_Activator_Send_Logs_Scan_Screen_Informative_Text__MAX_100 = "API_Activator_Send_Logs_Scan_Screen_Informative_Text__MAX_100";
    public static final String KEY_Activator_Send_Logs_Skip_Scan_Screen__MAX_40 = "API_Activator_Send_Logs_Skip_Scan_Screen__MAX_40";
    public static final String KEY_Activator_Send_Logs_Empty = "API_Activator_Send_Logs_Empty";
    public static final String KEY_Activator_Send_Logs_Error = "API_Activator_Send_Logs_Error";
    public static final String KEY_Activator_Support_Options_With_Serial_Other_Issues_Title__MAX_60 = "API_Activator_Support_Options_With_Serial_Other_Issues_Title__MAX_60";
    public static final String KEY_Activator_Support_Options_With_Serial_Other_Issues_Text__MAX_90 = "API_Activator_Support_Options_With_Serial_Other_Issues_Text__MAX_90";
    public static final String KEY_Activator_Support_Options_With_Serial_Scan_Another_Serial_Title__MAX_60 = "API_Activator_Support_Options_With_Serial_Scan_Another_Serial_Title__MAX_60";
    public static final String KEY_Activator_Support_Options_With_Serial_Scan_Another_Serial_Text__MAX_90 = "API_Activator_Support_Options_With_Serial_Scan_Another_Serial_Text__MAX_90";
    public static final String KEY_Activator_Support_Options_Without_Serial_Other_Issues_Title__MAX_60 = "API_Activator_Support_Options_Without_Serial_Other_Issues_Title__MAX_60";
    public static final String KEY_Activator_Support_Options_Without_Serial_Other_Issues_Text__MAX_90 = "API_Activator_Support_Options_Without_Serial_Other_Issues_Text__MAX_90";
    public static final String KEY_Activator_Support_Options_Without_Serial_Scan_Another_Serial_Title__MAX_60 = "API_Activator_Support_Options_Without_Serial_Scan_Another_Serial_Title__MAX_60";
    public static final String KEY_Activator_Support_Options_Without_Serial_Scan_Another_Serial_Text__MAX_90 = "API_Activator_Support_Options_Without_Serial_Scan_Another_Serial_Text__MAX_90";
    public static final String KEY_Activator_Support_Options_Scan_Serial_Warning_Dialog_Title__MAX_40 = "API_Activator_Support_Options_Scan_Serial_Warning_Dialog_Title__MAX_40";
    public static final String KEY_Activator_Support_Options_Scan_Serial_Warning_Dialog_Body__MAX_100 = "API_Activator_Support_Options_Scan_Serial_Warning_Dialog_Body__MAX_100";
    public static final String KEY_Activator_Support_Options_Current_Device_Title__MAX_60 = "API_Activator_Support_Options_Current_Device_Title__MAX_60";
    public static final String KEY_Activator_Support_Connect_To_Device_Title__MAX_40 = "API_Activator_Support_Connect_To_Device_Title__MAX_40";
    public static final String KEY_Activator_Support_Connect_To_Device_Description__MAX_300 = "API_Activator_Support_Connect_To_Device_Description__MAX_300";
    public static final String KEY_Activator_Support_Connect_To_Device_Connect_Button_Text__MAX_40 = "API_Activator_Support_Connect_To_Device_Connect_Button_Text__MAX_40";
    public static final String KEY_Activator_Support_Connect_To_Device_Skip_Connect_Button_Text__MAX_40 = "API_Activator_Support_Connect_To_Device_Skip_Connect_Button_Text__MAX_40";
    public static final String KEY_Activator_Support_Check_For_Updates_Screen_Title__MAX_40 = "API_Activator_Support_Check_For_Updates_Screen_Title__MAX_40";
    public static final String KEY_Activator_Support_Check_For_Updates_Screen_Additional_Text1__MAX_300 = "API_Activator_Support_Check_For_Updates_Screen_Additional_Text1__MAX_300";
    public static final String KEY_Activator_Support_Check_For_Updates_Screen_Additional_Text2__MAX_300 = "API_Activator_Support_Check_For_Updates_Screen_Additional_Text2__MAX_300";
    public static final String KEY_Activator_Support_Check_For_Updates_Screen_Check_Updates_Button__MAX_40 = "API_Activator_Support_Check_For_Updates_Screen_Check_Updates_Button__MAX_40";
    public static final String KEY_Activator_Support_Check_For_Updates_Screen_Skip_Checking_Updates_Button__MAX_40 = "API_Activator_Support_Check_For_Updates_Screen_Skip_Checking_Updates_Button__MAX_40";
    public static final String KEY_Activator_Support_No_Updates_Found_Screen_Title__MAX_40 = "API_Activator_Support_No_Updates_Found_Screen_Title__MAX_40";
    public static final String KEY_Activator_Support_No_Updates_Found_Screen_Description__MAX_300 = "API_Activator_Support_No_Updates_Found_Screen_Description__MAX_300";
    public static final String KEY_Activator_Support_No_Updates_Found_Screen_Button__MAX_40 = "API_Activator_Support_No_Updates_Found_Screen_Button__MAX_40";
    public static final String KEY_Activator_Support_Collect_Data_Screen_Title__MAX_40 = "API_Activator_Support_Collect_Data_Screen_Title__MAX_40";
    public static final String KEY_Activator_Support_KnowledgeBase_Installer_Url = "API_Activator_Support_KnowledgeBase_Installer_Url";
    public static final String KEY_Activator_Support_Cases_Url = "API_Activator_Support_Cases_Url";
    public static final String KEY_Activator_Welcome_Title = "API_Activator_Welcome_Title";
    public static final String KEY_Activator_Welcome_Text1 = "API_Activator_Welcome_Text1";
    public static final String KEY_Activator_Welcome_Text2 = "API_Activator_Welcome_Text2";
    public static final String KEY_Activator_Welcome_Text3 = "API_Activator_Welcome_Text3";
    public static final String KEY_Activator_Welcome_Do_Not_Show_Again = "API_Activator_Welcome_Do_Not_Show_Again";
    public static final String KEY_Activator_Welcome_Start_Button = "API_Activator_Welcome_Start_Button";
    public static final String KEY_Activator_View_Only_Welcome_Text1 = "API_Activator_View_Only_Welcome_Text1";
    public static final String KEY_Activator_View_Only_Welcome_Text2 = "API_Activator_View_Only_Welcome_Text2";
    public static final String KEY_Activator_View_Only_Welcome_Text3 = "API_Activator_View_Only_Welcome_Text3";
    public static final String KEY_Activator_View_Only_Welcome_Text4 = "API_Activator_View_Only_Welcome_Text4";
    public static final String KEY_Activator_View_Only_Toggle_Commissioning = "API_Activator_View_Only_Toggle_Commissioning";
    public static final String KEY_Activator_View_Only_Toggle_View_Only = "API_Activator_View_Only_Toggle_View_Only";
    public static final String KEY_Activator_View_Release_Notes__MAX_100 = "API_Activator_View_Release_Notes__MAX_100";
    public static final String KEY_Activator_Wifi_Size_Threshold_Dialog_Body__MAX_140 = "API_Activator_Wifi_Size_Threshold_Dialog_Body__MAX_140";
    public static final String KEY_Activator_Wifi_Size_Threshold_Dialog_Update_Now__MAX_25 = "API_Activator_Wifi_Size_Threshold_Dialog_Update_Now__MAX_25";
    public static final String KEY_Activator_Wifi_Size_Threshold_Dialog_Title__MAX_20 = "API_Activator_Wifi_Size_Threshold_Dialog_Title__MAX_20";
    public static final String KEY_Activator_Unknown_Part_Number = "API_Activator_Unknown_Part_Number";
    public static final String KEY_Apply_Changes_Dialog_Title__MAX_25 = "API_Apply_Changes_Dialog_Title__MAX_25";
    public static final String KEY_Biometric_Enable_Title__MAX_40 = "API_Biometric_Enable_Title__MAX_40";
    public static final String KEY_Biometric_Enable_Message__MAX_200 = "API_Biometric_Enable_Message__MAX_200";
    public static final String KEY_Biometric_Menu_Item__MAX_40 = "API_Biometric_Menu_Item__MAX_40";
    public static final String KEY_Add_Location_Automation_Title__MAX_30 = "API_Add_Location_Automation_Title__MAX_30";
    public static final String KEY_Add_Location_Automation_Add_Location_Hint__MAX_30 = "API_Add_Location_Automation_Add_Location_Hint__MAX_30";
    public static final String KEY_Add_Location_Automation_Delete_Button__MAX_40 = "API_Add_Location_Automation_Delete_Button__MAX_40";
    public static final String KEY_Add_Location_Automation_Loading_Address_Text__MAX_40 = "API_Add_Location_Automation_Loading_Address_Text__MAX_40";
    public static final String KEY_Activator_Wifi_Disabled_Title__MAX_60 = "API_Activator_Wifi_Disabled_Title__MAX_60";
    public static final String KEY_Activator_Wifi_Disabled_Body__MAX_130 = "API_Activator_Wifi_Disabled_Body__MAX_130";
    public static final String KEY_Activator_Wifi_Disabled_Button__MAX_40 = "API_Activator_Wifi_Disabled_Button__MAX_40";
    public static final String KEY_Activator_Wifi_Disabled_Dialog_Title__MAX_60 = "API_Activator_Wifi_Disabled_Dialog_Title__MAX_60";
    public static final String KEY_Activator_Wifi_Disabled_Dialog_Body__MAX_130 = "API_Activator_Wifi_Disabled_Dialog_Body__MAX_130";
    public static final String KEY_All__MAX_10 = "API_All__MAX_10";
    public static final String KEY_Back = "API_Back";
    /**
     * Like KEY_Cellular__Max_20, this value uses "__Max_" in mixed case, matching its constant
     * name. It differs from the "__MAX_" form used elsewhere.
     */
    public static final String KEY_Back_To_Dashboard__Max_60 = "API_Back_To_Dashboard__Max_60";
    public static final String KEY_Alerts_Download_MyEvneLio_Now = "API_Alerts_Download_MyEvneLio_Now";
    public static final String KEY_Am__MAX_10 = "API_Am__MAX_10";

    // Localization key constants for charts, configuration, dashboard, dialogs, optimizers,
    // essential devices, EV activation and EV charger billing.
    /*========== Static Fields ==========*/

    public static final String KEY_Dialog_Dual_Optimizer_Detected_Body_Second = "API_Dialog_Dual_Optimizer_Detected_Body_Second";
    /**
     * This is declared apart from the Configuration group below, but its value uses the same
     * API_Configuration_ prefix. Moving it into that group would not change the key that gets
     * requested.
     */
    public static final String KEY_Configuration_Locale = "API_Configuration_Locale";
    /**
     * The value capitalizes Message and the identifier does not. The string is what gets
     * requested, so search for the value rather than the field name when tracing where this key is
     * used.
     */
    public static final String KEY_Error_message_498 = "API_Error_Message_498";
    /**
     * This field and the other Estimated_Production fields after it are static but not final. They
     * are not compile-time constants, so they cannot be switch case labels, and they are not
     * inlined into callers. Any assignment to one of them changes the key that every later reader
     * gets.
     */
    public static String KEY_Estimated_Production_Explanation = "API_Estimated_Production_Explanation";
    public static String KEY_Estimated_Production_Title = "API_Estimated_Production_Title";
    public static String KEY_Estimated_Production_Estimated_Energy = "API_Estimated_Production_Estimated_Energy";
    public static String KEY_Estimated_Production_Electric_Bill_Reduction = "API_Estimated_Production_Electric_Bill_Reduction";
    public static String KEY_Estimated_Production_CO2 = "API_Estimated_Production_CO2";

    // Dashboard Energy Consumption
    public static String KEY_Energy_Consumption_Title = "API_Energy_Consumption_Title";
    public static String KEY_Energy_Consumption_Month = "API_Energy_Consumption_Month";
    public static String KEY_Energy_Consumption_Total = "API_Energy_Consumption_Total";

    // Configuration
    public static final String KEY_Configuration_Account = "API_Configuration_Account";
    public static final String KEY_Configuration_Imperial = "API_Configuration_Imperial";
    public static final String KEY_Configuration_Logout = "API_Configuration_Logout";
    public static final String KEY_Configuration_Metric = "API_Configuration_Metric";
    public static final String KEY_Configuration_Notifications__MAX_20 = "API_Configuration_Notifications__MAX_20";
    public static final String KEY_Configuration_Software = "API_Configuration_Software";
    public static final String KEY_Configuration_Temp = "API_Configuration_Temp";
    public static final String KEY_Configuration_Version = "API_Configuration_Version";

    // General
    public static final String KEY_Charts_No_Data = "API_Charts_No_Data";
    /**
     * The value carries a __MAX_30 suffix that the identifier leaves out. Callers use the short
     * identifier, but the string with the suffix is what is looked up.
     */
    public static final String KEY_Close_This_App = "API_Close_This_App__MAX_30";
    public static final String KEY_Complete_Action_Using = "API_Complete_Action_Using";
    public static final String KEY_Confirm = "API_Confirm";
    /**
     * The value spells the suffix in lower case as __max_30, unlike the __MAX_ form used
     * elsewhere. Rewriting it in the usual form would produce a different string and so a
     * different key.
     */
    public static final String KEY_Continue__max_30 = "API_Continue__max_30";
    public static final String KEY_Discard_Button__MAX_15 = "API_Discard_Button__MAX_15";
    public static final String KEY_Done = "API_Done";
    /**
     * The suffix here is written __Max_20, in mixed case. Like the one above, it must stay exactly
     * as written, because the casing is part of the key.
     */
    public static final String KEY_Ethernet_Lan__Max_20 = "API_Ethernet_Lan__Max_20";
    /**
     * These two disconnect-dialog fields are not final either. Code can reassign them, and they
     * cannot be used where a constant expression is required.
     */
    public static String KEY_Disconnect_from_inverter_Body_dialog__MAX_200 = "API_Disconnect_from_inverter_Body_dialog__MAX_200";
    public static String KEY_Disconnect_from_inverter_Title_dialog__MAX_60 = "API_Disconnect_from_inverter_Title_dialog__MAX_60";

    // Errors
    public static final String KEY_Error_Button = "API_Error_Button";
    public static final String KEY_Error_Header = "API_Error_Header";
    public static final String KEY_Error_Something_Went_Wrong = "API_Error_Something_Went_Wrong";
    public static final String KEY_Error_Something_Went_Wrong_With_Error_Code__MAX_70 = "API_Error_Something_Went_Wrong_With_Error_Code__MAX_70";

    // Dashboard
    public static final String KEY_Comparative_title = "API_Comparative_Title";
    public static final String KEY_Dashboard_EnergyProduction = "API_Dashboard_EnergyProduction";
    public static final String KEY_Dashboard_Today = "API_Dashboard_Today";
    public static final String KEY_Dashboard_LastMonth = "API_Dashboard_LastMonth";
    public static final String KEY_Dashboard_LifeTime = "API_Dashboard_LifeTime";
    public static final String KEY_Dashboard_GraphSelector_Today = "API_Dashboard_GraphSelector_Today";
    public static final String KEY_Dashboard_GraphSelector_LastWeek = "API_Dashboard_GraphSelector_LastWeek";
    public static final String KEY_Dashboard_GraphSelector_LastMonth = "API_Dashboard_GraphSelector_LastMonth";
    public static final String KEY_Dashboard_GraphSelector_LastYear = "API_Dashboard_GraphSelector_LastYear";
    public static final String KEY_Dashboard_GraphSelector_Total = "API_Dashboard_GraphSelector_Total";
    public static final String KEY_Dashboard_GraphSelector_BillingCycle = "API_Dashboard_GraphSelector_BillingCycle";
    public static final String KEY_Dashboard_GraphTitle_Day = "API_Dashboard_GraphTitle_Day";
    public static final String KEY_Dashboard_GraphTitle_Week = "API_Dashboard_GraphTitle_Week";
    public static final String KEY_Dashboard_GraphTitle_Month = "API_Dashboard_GraphTitle_Month";
    public static final String KEY_Dashboard_GraphTitle_BillingCycle = "API_Dashboard_GraphTitle_BillingCycle";
    public static final String KEY_Dashboard_GraphTitle_Year = "API_Dashboard_GraphTitle_Year";
    public static final String KEY_Dashboard_LastUpdate = "API_Dashboard_LastUpdate";
    public static final String KEY_Dashboard_CurrentPower = "API_Dashboard_CurrentPower";
    public static final String KEY_Dashboard_EnvBenefits_ForDay = "API_Dashboard_EnvBenefits_ForDay";
    public static final String KEY_Dashboard_EnvBenefits_TreesEquivalentSaved = "API_Dashboard_EnvBenefits_TreesEquivalentSaved";
    public static final String KEY_Dashboard_EnvBenefits_CO2EmissionSaved = "API_Dashboard_EnvBenefits_CO2EmissionSaved";
    public static final String KEY_Dashboard_EnvBenefits_PowerSavedInLightBulbs = "API_Dashboard_EnvBenefits_PowerSavedInLightBulbs";
    public static final String KEY_Dashboard_Consumption_Title = "API_Dashboard_Consumption_Title";
    public static final String KEY_Dashboard_Consumption_Consumption = "API_Dashboard_Consumption_Consumption";
    public static final String KEY_Dashboard_Consumption_Export = "API_Dashboard_Consumption_Export";
    public static final String KEY_Dashboard_Production_Title = "API_Dashboard_Production_Title";
    public static final String KEY_Dashboard_Production_Consumption = "API_Dashboard_Production_Consumption";
    public static final String KEY_Dashboard_Production_Import = "API_Dashboard_Production_Import";
    /**
     * This key and the next differ only by the swapped letters in Cosnumption. They are two
     * distinct strings, so swapping one for the other requests a different key.
     */
    public static final String KEY_Dashboard_Self_Cosnumption = "API_Dashboard_Self_Cosnumption";
    public static final String KEY_Dashboard_Self_Consumption = "API_Dashboard_Self_Consumption";
    public static final String KEY_Dashboard_System_Production = "API_Dashboard_System_Production";
    /**
     * These identifiers drop the Site_ segment that their values carry. The values use an
     * API_Site_ prefix even though the fields are listed under Dashboard.
     */
    public static final String KEY_City = "API_Site_City";
    public static final String KEY_Country = "API_Site_Country";
    /**
     * All the power-flow labels here share a __MAX_15 suffix in both the identifier and the value.
     * Renaming one of them means changing both parts to match.
     */
    public static final String KEY_Dashboard_Power_Flow_Backup_Mode__MAX_15 = "API_Dashboard_Power_Flow_Backup_Mode__MAX_15";
    public static final String KEY_Dashboard_Power_Flow_EV_Charger_Fault_Label_Error__MAX_15 = "API_Dashboard_Power_Flow_EV_Charger_Fault_Label_Error__MAX_15";
    public static final String KEY_Dashboard_Power_Flow_EV_Charger_Fault_Label_No_Communication__MAX_15 = "API_Dashboard_Power_Flow_EV_Charger_Fault_Label_No_Communication__MAX_15";
    public static final String KEY_Dashboard_Power_Flow_EV_Charger_Label_Charging__MAX_15 = "API_Dashboard_Power_Flow_EV_Charger_Label_Charging__MAX_15";
    public static final String KEY_Dashboard_Power_Flow_EV_Charger_Label_Initializing__MAX_15 = "API_Dashboard_Power_Flow_EV_Charger_Label_Initializing__MAX_15";
    public static final String KEY_Dashboard_Power_Flow_EV_Charger_Label_Not_Connected__MAX_15 = "API_Dashboard_Power_Flow_EV_Charger_Label_Not_Connected__MAX_15";
    public static final String KEY_Dashboard_Power_Flow_EV_Charger_Label_Plugged_In__MAX_15 = "API_Dashboard_Power_Flow_EV_Charger_Label_Plugged_In__MAX_15";
    public static final String KEY_Dashboard_Power_Flow_EV_Charger_Label_Unknown__MAX_15 = "API_Dashboard_Power_Flow_EV_Charger_Label_Unknown__MAX_15";
    public static final String KEY_Charging_Card_Title__MAX_30 = "API_Charging_Card_Title__MAX_30";
    public static final String KEY_Delete = "API_Delete";
    public static final String KEY_Delete_Appliance__MAX_10 = "API_Delete_Appliance__MAX_10";
    public static final String KEY_Delete_Appliance_Are_You_Sure__MAX_60 = "API_Delete_Appliance_Are_You_Sure__MAX_60";
    public static final String KEY_Draft = "API_Draft";

    // Dialogs
    public static final String KEY_Dialog_Dont_Show_Again = "API_Dialog_Dont_Show_Again";
    /**
     * The Body_Second counterpart of this key is declared at the top of the class, apart from this
     * group. Keep the pair's values consistent if either one is renamed.
     */
    public static final String KEY_Dialog_Dual_Optimizer_Detected_Body_First = "API_Dialog_Dual_Optimizer_Detected_Body_First";
    public static final String KEY_Dialog_Dual_Optimizer_Detected_Title = "API_Dialog_Dual_Optimizer_Detected_Title";
    public static final String KEY_Dialog_Incomplete_Optimizers_Data_Body = "API_Dialog_Incomplete_Optimizers_Data_Body";
    /**
     * This is a separate key from the plain Incomplete_Optimizers_Data body above. The two strings
     * differ, so one cannot be used in place of the other.
     */
    public static final String KEY_Dialog_Incomplete_Optimizers_Data_Body_With_Parameter = "API_Dialog_Incomplete_Optimizers_Data_Body_With_Parameter";
    public static final String KEY_Dialog_Incomplete_Optimizers_Data_Title = "API_Dialog_Incomplete_Optimizers_Data_Title";
    public static final String KEY_Dialog_Later__MAX_15 = "API_Dialog_Later__MAX_15";
    public static final String KEY_Dialog_OK = "API_Dialog_OK";
    public static final String KEY_Dialog_Publish_Incomplete_Optimizers_Body__MAX_300 = "API_Dialog_Publish_Incomplete_Optimizers_Body__MAX_300";
    public static final String KEY_Dialog_Publish_Incomplete_Optimizers_Not_Publish_Button_Text__MAX_25 = "API_Dialog_Publish_Incomplete_Optimizers_Not_Publish_Button_Text__MAX_25";
    public static final String KEY_Dialog_Publish_Incomplete_Optimizers_Publish_Button_Text__MAX_25 = "API_Dialog_Publish_Incomplete_Optimizers_Publish_Button_Text__MAX_25";
    public static final String KEY_Dialog_Quad_Optimizer_Detected_Body = "API_Dialog_Quad_Optimizer_Detected_Body";
    public static final String KEY_Dialog_Quad_Optimizer_Detected_Title = "API_Dialog_Quad_Optimizer_Detected_Title";
    public static final String KEY_Dialog_Unassign_Dual_Optimizer_Body = "API_Dialog_Unassign_Dual_Optimizer_Body";
    public static final String KEY_Dialog_Unassign_Dual_Optimizer_Title = "API_Dialog_Unassign_Dual_Optimizer_Title";
    public static final String KEY_Dialog_Unassign_Quad_Optimizer_Body = "API_Dialog_Unassign_Quad_Optimizer_Body";
    public static final String KEY_Dialog_Unassign_Quad_Optimizer_Title = "API_Dialog_Unassign_Quad_Optimizer_Title";
    public static final String KEY_Dialog_Yes_Unassign = "API_Dialog_Yes_Unassign";

    // Direction trigger
    public static final String KEY_Direction_Trigger_Enter_Status__MAX_50 = "API_Direction_Trigger_Enter_Status__MAX_50";
    public static final String KEY_Direction_Trigger_Exit_Status__MAX_50 = "API_Direction_Trigger_Exit_Status__MAX_50";
    public static final String KEY_Direction_Trigger_Header__MAX_50 = "API_Direction_Trigger_Header__MAX_50";
    public static final String KEY_Direction_Trigger_Title__MAX_30 = "API_Direction_Trigger_Title__MAX_30";

    // Dual optimizers
    public static final String KEY_Dual_Optimizer_Auto_Select = "API_Dual_Optimizer_Auto_Select";
    public static final String KEY_Dual_Optimizer_Cannot_Select_Panel_Manually_In_Auto_Mode = "API_Dual_Optimizer_Cannot_Select_Panel_Manually_In_Auto_Mode";
    public static final String KEY_Dual_Optimizer_Cannot_Switch_To_Auto_Mode = "API_Dual_Optimizer_Cannot_Switch_To_Auto_Mode";
    public static final String KEY_Dual_Optimizer_Manual_Select = "API_Dual_Optimizer_Manual_Select";
    public static final String KEY_Dual_Optimizer_Scan_To_Assign = "API_Dual_Optimizer_Scan_To_Assign";
    public static final String KEY_Dual_Optimizer_Selected_Optimizer_Not_Dual = "API_Dual_Optimizer_Selected_Optimizer_Not_Dual";
    public static final String KEY_Dual_Optimizer_Switched_To_Manual_Mode = "API_Dual_Optimizer_Switched_To_Manual_Mode";

    // Essential devices
    public static final String KEY_Essential_Devices_All_Year_Essentials__MAX_50 = "API_Essential_Devices_All_Year_Essentials__MAX_30";
    public static final String KEY_Essential_Devices_Essentials__MAX_30 = "API_Essential_Devices_Essentials__MAX_30";
    public static final String KEY_Essential_Devices_Header_Text__MAX_300 = "API_Essential_Devices_Header_Text__MAX_300";
    public static final String KEY_Essential_Devices_Move_Device__MAX_20 = "API_Essential_Devices_Move_Device__MAX_20";
    /**
     * Both the name segment and the suffix differ between identifier and value here. The field
     * says Non_Essential_Devices__MAX_50, while the value says Non_Essentials__MAX_30.
     */
    public static final String KEY_Essential_Devices_Non_Essential_Devices__MAX_50 = "API_Essential_Devices_Non_Essentials__MAX_30";
    /**
     * The identifier ends MAX_20 and the value ends __MAX_30. The same split applies to the
     * Winter_Essentials field below.
     */
    public static final String KEY_Essential_Devices_Summer_Essentials__MAX_20 = "API_Essential_Devices_Summer_Essentials__MAX_30";
    public static final String KEY_Essential_Devices_Title__MAX_30 = "API_Essential_Devices_Title__MAX_30";
    /**
     * The identifier ends MAX_20 but the value ends __MAX_30, the same split as the Summer field.
     */
    public static final String KEY_Essential_Devices_Winter_Essentials__MAX_20 = "API_Essential_Devices_Winter_Essentials__MAX_30";

    // EV Chargers
    public static final String KEY_EV_ACTIVATION_ACTIVATE_CHARGER_TEXT = "API_EV_ACTIVATION_ACTIVATE_CHARGER_TEXT";
    public static final String KEY_EV_ACTIVATION_ACTIVATION_FAILED_CONTENT = "API_EV_ACTIVATION_ACTIVATION_FAILED_CONTENT";
    public static final String KEY_EV_ACTIVATION_ACTIVATION_FAILED_TITLE = "API_EV_ACTIVATION_ACTIVATION_FAILED_TITLE";
    public static final String KEY_EV_ACTIVATION_ACTIVATION_INTERNAL_ERROR = "API_EV_ACTIVATION_ACTIVATION_INTERNAL_ERROR";
    public static final String KEY_EV_ACTIVATION_CABLE_CODE = "API_EV_ACTIVATION_CABLE_CODE";
    public static final String KEY_EV_ACTIVATION_CAMERA_NOT_OPERATIONAL = "API_EV_ACTIVATION_CAMERA_NOT_OPERATIONAL";
    public static final String KEY_EV_ACTIVATION_FIELDS_EMPTY = "API_EV_ACTIVATION_FIELDS_EMPTY";
    public static final String KEY_EV_ACTIVATION_HAVE_CABLE = "API_EV_ACTIVATION_HAVE_CABLE";
    public static final String KEY_EV_ACTIVATION_HELP_INSTALL_CABLE = "API_EV_ACTIVATION_HELP_INSTALL_CABLE";
    public static final String KEY_EV_ACTIVATION_MANUAL_EXPLANATION = "API_EV_ACTIVATION_MANUAL_EXPLANATION";
    public static final String KEY_EV_ACTIVATION_NOT_ACTIVATED_CONTENT = "API_EV_ACTIVATION_NOT_ACTIVATED_CONTENT";
    public static final String KEY_EV_ACTIVATION_NOT_ACTIVATED_TITLE = "API_EV_ACTIVATION_NOT_ACTIVATED_TITLE";
    public static final String KEY_EV_ACTIVATION_SCAN_EXPLANATION = "API_EV_ACTIVATION_SCAN_EXPLANATION";
    public static final String KEY_EV_ACTIVATION_SERIAL_NUMBER = "API_EV_ACTIVATION_SERIAL_NUMBER";
    public static final String KEY_EV_ACTIVATION_SUCCESS_CONTENT = "API_EV_ACTIVATION_SUCCESS_CONTENT";
    public static final String KEY_EV_ACTIVATION_SUCCESS_TITLE = "API_EV_ACTIVATION_SUCCESS_TITLE";
    public static final String KEY_EV_ACTIVATION_TRY_AGAIN = "API_EV_ACTIVATION_TRY_AGAIN";
    public static final String KEY_EV_ACTIVATION_TYPE_IN_SERIAL_AND_CODE = "API_EV_ACTIVATION_TYPE_IN_SERIAL_AND_CODE";
    /**
     * The identifier uses a single underscore before MAX_25, while the value has the double
     * underscore used by the other keys. The two therefore do not line up character for character.
     */
    public static final String KEY_SelreRo_Activation_Status_Inactive_MAX_25 = "API_SelreRo_Activation_Status_Inactive__MAX_25";

    // EV Charger authorization
    public static final String KEY_SelreRo_Authorization_Button__MAX_30 = "API_SelreRo_Authorization_Button__MAX_30";
    public static final String KEY_SelreRo_Authorization_Description_Body__MAX_300 = "API_SelreRo_Authorization_Description_Body__MAX_300";
    public static final String KEY_SelreRo_Authorization_Description_Title__MAX_30 = "API_SelreRo_Authorization_Description_Title__MAX_30";
    /**
     * The Enabled and Disabled labels both carry the shortest suffix in this group, __MAX_12, in
     * both the identifier and the value.
     */
    public static final String KEY_SelreRo_Authorization_Disabled__MAX_12 = "API_SelreRo_Authorization_Disabled__MAX_12";
    public static final String KEY_SelreRo_Authorization_Enabled__MAX_12 = "API_SelreRo_Authorization_Enabled__MAX_12";
    public static final String KEY_SelreRo_Authorization_Title__MAX_25 = "API_SelreRo_Authorization_Title__MAX_25";
    public static final String KEY_SelreRo_Authorization__MAX_25 = "API_SelreRo_Authorization__MAX_25";

    // EV Charger billing accounts
    public static final String KEY_SelreRo_Billing_Account_Account_Name_Error_Text__MAX_60 = "API_SelreRo_Billing_Account_Account_Name_Error_Text__MAX_60";
    public static final String KEY_SelreRo_Billing_Account_Card_Number_Body__MAX_125 = "API_SelreRo_Billing_Account_Card_Number_Body__MAX_125";
    public static final String KEY_SelreRo_Billing_Account_Card_Number_Hint__MAX_40 = "API_SelreRo_Billing_Account_Card_Number_Hint__MAX_40";
    public static final String KEY_SelreRo_Billing_Account_Card_Number_Title__MAX_40 = "API_SelreRo_Billing_Account_Card_Number_Title__MAX_40";
    public static final String KEY_SelreRo_Billing_Account_Delete_Account_Button__MAX_40 = "API_SelreRo_Billing_Account_Delete_Account_Button__MAX_40";
    /**
     * This dialog body shares the __MAX_40 suffix used by the account titles and hints, not the
     * larger body suffixes used elsewhere in this group.
     */
    public static final String KEY_SelreRo_Billing_Account_Delete_Account_Dialog_Body__MAX_40 = "API_SelreRo_Billing_Account_Delete_Account_Dialog_Body__MAX_40";
    public static final String KEY_SelreRo_Billing_Account_Delete_Account_Error_Text__MAX_60 = "API_SelreRo_Billing_Account_Delete_Account_Error_Text__MAX_60";
    public static final String KEY_SelreRo_Billing_Account_I_Agree__MAX_10 = "API_SelreRo_Billing_Account_I_Agree__MAX_10";
    public static final String KEY_SelreRo_Billing_Account_Name_Hint__MAX_40 = "API_SelreRo_Billing_Account_Name_Hint__MAX_40";
    public static final String KEY_SelreRo_Billing_Account_Name_Title__MAX_40 = "API_SelreRo_Billing_Account_Name_Title__MAX_40";

    /**
     * The provider title and body keys follow the account field keys, though still under the
     * billing accounts heading. Their values keep the Billing_Account_ prefix, not
     * Billing_Accounts_.
     */
    public static final String KEY_SelreRo_Billing_Account_Provider_Body__MAX_200 = "API_SelreRo_Billing_Account_Provider_Body__MAX_200";
    public static final String KEY_SelreRo_Billing_Account_Provider_Title__MAX_25 = "API_SelreRo_Billing_Account_Provider_Title__MAX_25";
    public static final String KEY_SelreRo_Billing_Account_Title__MAX_40 = "API_SelreRo_Billing_Account_Title__MAX_40";
    public static final String KEY_SelreRo_Billing_Accounts_Add_Account_Text__MAX_20 = "API_SelreRo_Billing_Accounts_Add_Account_Text__MAX_20";
    public static final String KEY_SelreRo_Billing_Accounts_Empty_View_Body__MAX_75 = "API_SelreRo_Billing_Accounts_Empty_View_Body__MAX_75";
    public static final String KEY_SelreRo_Billing_Accounts_Empty_View_Title__MAX_40 = "API_SelreRo_Billing_Accounts_Empty_View_Title__MAX_40";
    public static final String KEY_SelreRo_Billing_Accounts_Title__MAX_40 = "API_SelreRo_Billing_Accounts_Title__MAX_40";

    // EV Charger billing settings
    public static final String KEY_SelreRo_Billing_Settings_Default_Account_Title__MAX_25 = "API_SelreRo_Billing_Settings_Default_Account_Title__MAX_25";

    /**
     * The billing settings keys all start with API_SelreRo_Billing_Settings_. The blank lines
     * between them do not mark a change of prefix.
     */
    public static final String KEY_SelreRo_Billing_Settings_Enable_Button_Body__MAX_125 = "API_SelreRo_Billing_Settings_Enable_Button_Body__MAX_125";
    public static final String KEY_SelreRo_Billing_Settings_None__MAX_25 = "API_SelreRo_Billing_Settings_None__MAX_25";
    public static final String KEY_SelreRo_Billing_Settings_Options_All_Sessions_Body__MAX_200 = "API_SelreRo_Billing_Settings_Options_All_Sessions_Body__MAX_200";
    public static final String KEY_SelreRo_Billing_Settings_Options_All_Sessions_Title__MAX_40 = "API_SelreRo_Billing_Settings_Options_All_Sessions_Title__MAX_40";

    public static final String KEY_SelreRo_Billing_Settings_Options_Selected_Sessions_Body__MAX_200 = "API_SelreRo_Billing_Settings_Options_Selected_Sessions_Body__MAX_200";
    public static final String KEY_SelreRo_Billing_Settings_Options_Selected_Sessions_Title__MAX_40 = "API_SelreRo_Billing_Settings_Options_Selected_Sessions_Title__MAX_40";
    public static final String KEY_SelreRo_Billing_Settings_Options_Title__MAX_40 = "API_SelreRo_Billing_Settings_Options_Title__MAX_40";
    public static final String KEY_SelreRo_Billing_Settings_Providers_Body__MAX_50 = "API_SelreRo_Billing_Settings_Providers_Body__MAX_50";
    public static final String KEY_SelreRo_Billing_Settings_Providers_Title__MAX_40 = "API_SelreRo_Billing_Settings_Providers_Title__MAX_40";
    /**
     * XXIMO appears the same way in both the identifier and the value. It is part of the key
     * string, so it cannot be renamed on its own.
     */
    public static final String KEY_SelreRo_Billing_Settings_Providers_XXIMO_Terms_Body__MAX_125 = "API_SelreRo_Billing_Settings_Providers_XXIMO_Terms_Body__MAX_125";

    /**
     * Holds the lookup keys for the EV charger strings as public static final String fields. Each one
     * is set from a literal, which makes it a compile-time constant. Java copies such values into
     * every class that uses them when that class is compiled, so changing a value only takes effect in
     * callers that are compiled again.
     */
	// EV Charger
	public static final String KEY_SelreRo_Expense_Report_Title__MAX_30						= "API_SelreRo_Expense_Report_Title__MAX_30";
	/**
	 * The "__MAX_n" ending is part of the key text. Dropping it or changing the number produces a
	 * different key, even if the field name is left as it is.
	 */
	public static final String KEY_SelreRo_Export_Data_Title__MAX_30							= "API_SelreRo_Export_Data_Title__MAX_30";
	public static final String KEY_SelreRo_Charging_History_Analytics_Ev_Name					= "API_SelreRo_Charging_History_Analytics_Ev_Name";
	/**
	 * The EV, Avg, Min, Max and Total keys all end in __MAX_8. The Average, Minimum and Maximum
	 * keys further down have no suffix and are separate strings, not aliases of these.
	 */
	public static final String KEY_SelreRo_Charging_History_Analytics_EV__MAX_8				= "API_SelreRo_Charging_History_Analytics_EV__MAX_8";
	public static final String KEY_SelreRo_Charging_History_Analytics_Avg__MAX_8				= "API_SelreRo_Charging_History_Analytics_Avg__MAX_8";
	public static final String KEY_SelreRo_Charging_History_Analytics_Min__MAX_8				= "API_SelreRo_Charging_History_Analytics_Min__MAX_8";
	public static final String KEY_SelreRo_Charging_History_Analytics_Max__MAX_8				= "API_SelreRo_Charging_History_Analytics_Max__MAX_8";
	public static final String KEY_SelreRo_Charging_History_Analytics_Total__MAX_8			= "API_SelreRo_Charging_History_Analytics_Total__MAX_8";
	public static final String KEY_SelreRo_Charging_History_No_Data_Available					= "API_SelreRo_Charging_History_No_Data_Available";
	public static final String KEY_SelreRo_Charging_History_Export_Header_Date				= "API_SelreRo_Charging_History_Export_Header_Date";
	public static final String KEY_SelreRo_Charging_History_Export_Header_Start_Time			= "API_SelreRo_Charging_History_Export_Header_Start_Time";
	public static final String KEY_SelreRo_Charging_History_Export_Header_Vehicle_Name		= "API_SelreRo_Charging_History_Export_Header_Vehicle_Name";
	public static final String KEY_SelreRo_Car_Details_Help_Text								= "API_SelreRo_Car_Details_Help_Text";
	public static final String KEY_SelreRo_Car_Details_Select_Make							= "API_SelreRo_Car_Details_Select_Make";
	public static final String KEY_SelreRo_Car_Details_Select_Make_First						= "API_SelreRo_Car_Details_Select_Make_First";
	public static final String KEY_SelreRo_Car_Details_Select_Model							= "API_SelreRo_Car_Details_Select_Model";
	public static final String KEY_SelreRo_Car_Details_Select_Year							= "API_SelreRo_Car_Details_Select_Year";
	public static final String KEY_SelreRo_Car_Details_Remind_Later							= "API_SelreRo_Car_Details_Remind_Later";
	public static final String KEY_SelreRo_Car_Details_Add_Another_Car_Button					= "API_Car_Details_Add_Another_Car_Button";
	/**
	 * This field name has a single underscore before MAX, but the value has a double one
	 * ("__MAX_25"). Several fields below follow the same pattern. The value is what counts, so
	 * copy its spelling, not the field name's, when adding a key.
	 */
	public static final String KEY_SelreRo_KWH_Added_MAX_25									= "API_SelreRo_KWH_Added__MAX_25";
	public static final String KEY_SelreRo_Units_KWH_MAX_10									= "API_SelreRo_Units_KWH__MAX_10";
	/**
	 * Hr and Hrs are two separate keys, just like Hour and Hours further down. Choosing between
	 * singular and plural is left to the code that reads these fields, and each form needs its own
	 * entry.
	 */
	public static final String KEY_SelreRo_Units_Hr__MAX_10									= "API_SelreRo_Units_Hr__MAX_10";
	public static final String KEY_SelreRo_Units_Hrs__MAX_10									= "API_SelreRo_Units_Hrs__MAX_10";
	public static final String KEY_SelreRo_Charger_Problem_Limited_Connection_MAX_100			= "API_SelreRo_Charger_Problem_Limited_Connection__MAX_100";
	public static final String KEY_SelreRo_Charger_Problem_Not_Attached_MAX_100				= "API_SelreRo_Charger_Problem_Not_Attached__MAX_100";
	public static final String KEY_SelreRo_Error_Change_Charger_State_Failed_MAX_100			= "API_SelreRo_Error_Change_Charger_State_Failed__MAX_100";
	public static final String KEY_SelreRo_Error_Perform_Action_Failed_MAX_100				= "API_SelreRo_Error_Perform_Action_Failed__MAX_100";
	public static final String KEY_SelreRo_Error_Schedule_Failed_MAX_100						= "API_SelreRo_Error_Schedule_Failed__MAX_100";
	public static final String KEY_SelreRo_Error_Update_Schedule_Failed_MAX_100				= "API_SelreRo_Error_Update_Schedule_Failed__MAX_100";
	public static final String KEY_SelreRo_Subtitle_No_Status_MAX_50							= "API_SelreRo_Subtitle_No_Status__MAX_50";
	public static final String KEY_SelreRo_Subtitle_No_Communication_MAX_50					= "API_SelreRo_Subtitle_No_Communication__MAX_50";
	public static final String KEY_SelreRo_Subtitle_Waiting_For_Car_MAX_50					= "API_SelreRo_Subtitle_Waiting_For_Car__MAX_50";
	public static final String KEY_SelreRo_Subtitle_Connecting_Car_MAX_50						= "API_SelreRo_Subtitle_Connecting_Car__MAX_50";
	public static final String KEY_SelreRo_Subtitle_Stopped_By_Car_MAX_50						= "API_SelreRo_Subtitle_Stopped_By_Car__MAX_50";
	public static final String KEY_SelreRo_Subtitle_Stopped_By_User_MAX_50					= "API_SelreRo_Subtitle_Stopped_By_User__MAX_50";
	public static final String KEY_SelreRo_Subtitle_Error_MAX_50								= "API_SelreRo_Subtitle_Error__MAX_50";
	/**
	 * This key and the Power_KW key share the __MAX_50 ending with the other subtitle keys. It
	 * applies to the key text as a whole, not to any value put into the string later.
	 */
	public static final String KEY_SelreRo_Subtitle_Perc_Of_Full_Power_MAX_50					= "API_SelreRo_Subtitle_Perc_Of_Full_Power__MAX_50";
	public static final String KEY_SelreRo_Subtitle_Power_KW_MAX_50							= "API_SelreRo_Subtitle_Power_KW__MAX_50";
	public static final String KEY_SelreRo_Subtitle_Excess_PV_Power_MAX_50					= "API_SelreRo_Subtitle_Excess_PV_Power__MAX_50";
	public static final String KEY_SelreRo_Subtitle_Temp_Derating_MAX_50						= "API_SelreRo_Subtitle_Temp_Derating__MAX_50";
	public static final String KEY_SelreRo_Subtitle_Boost_Mode_MAX_50							= "API_SelreRo_Subtitle_Boost_Mode__MAX_50";
	public static final String KEY_SelreRo_Status_Unknown_MAX_25								= "API_SelreRo_Status_Unknown__MAX_25";
	public static final String KEY_SelreRo_Status_Not_Connected_MAX_25						= "API_SelreRo_Status_Not_Connected__MAX_25";
	public static final String KEY_SelreRo_Status_Plugged_In_MAX_25							= "API_SelreRo_Status_Plugged_In__MAX_25";
	public static final String KEY_SelreRo_Status_Charging_MAX_25								= "API_SelreRo_Status_Charging__MAX_25";
	public static final String KEY_SelreRo_Substatus_Unknown_Status_MAX_25					= "API_SelreRo_Substatus_Unknown_Status__MAX_25";
	public static final String KEY_SelreRo_Substatus_Initializing_MAX_25						= "API_SelreRo_Substatus_Initializing__MAX_25";
	public static final String KEY_SelreRo_Substatus_Warning_MAX_25							= "API_SelreRo_Substatus_Warning__MAX_25";
	public static final String KEY_SelreRo_Substatus_Error_MAX_25								= "API_SelreRo_Substatus_Error__MAX_25";
	public static final String KEY_SelreRo_Substatus_Solar_Power_MAX_25						= "API_SelreRo_Substatus_Solar_Power__MAX_25";
	public static final String KEY_SelreRo_Substatus_Solar_Power_Boost_MAX_25					= "API_SelreRo_Substatus_Solar_Power_Boost__MAX_25";
	public static final String KEY_SelreRo_Substatus_Charging_Since_MAX_25					= "API_SelreRo_Substatus_Charging_Since__MAX_25";
	public static final String KEY_SelreRo_Charger_Action_Stop_MAX_20							= "API_SelreRo_Charger_Action_Stop__MAX_20";
	public static final String KEY_SelreRo_Charger_Action_Charge_MAX_20						= "API_SelreRo_Charger_Action_Charge__MAX_20";
	public static final String KEY_SelreRo_Charger_Action_Full_Power_MAX_20					= "API_SelreRo_Charger_Action_Full_Power__MAX_20";
	/**
	 * Partly_Solar, Solar and Full_Solar have no length suffix. The Solar_Usage keys that follow
	 * do have one, so the two groups are different strings even where their names look alike.
	 */
	public static final String KEY_SelreRo_Partly_Solar										= "API_SelreRo_Partly_Solar";
	public static final String KEY_SelreRo_Solar												= "API_SelreRo_Solar";
	public static final String KEY_SelreRo_Full_Solar											= "API_SelreRo_Full_Solar";
	public static final String KEY_SelreRo_Solar_Usage_Mostly_Solar_MAX_25					= "API_SelreRo_Solar_Usage_Mostly_Solar__MAX_25";
	public static final String KEY_SelreRo_Solar_Usage_Solar_Powered_MAX_25					= "API_SelreRo_Solar_Usage_Solar_Powered__MAX_25";
	public static final String KEY_SelreRo_Solar_Usage_None_MAX_25							= "API_SelreRo_Solar_Usage_None__MAX_25";
	public static final String KEY_SelreRo_Connected_Car										= "API_SelreRo_Connected_Car";
	public static final String KEY_SelreRo_Default_Car_Name_MAX_15							= "API_SelreRo_Default_Car_Name__MAX_15";
	public static final String KEY_SelreRo_Scheduled_Charge_MAX_25							= "API_SelreRo_Scheduled_Charge__MAX_25";
	public static final String KEY_SelreRo_Scheduled_Charge_Next_MAX_25						= "API_SelreRo_Scheduled_Charge_Next__MAX_25";
	public static final String KEY_SelreRo_Last_Session										= "API_SelreRo_Last_Session";
	public static final String KEY_SelreRo_Car_Details_Name									= "API_SelreRo_Car_Details_Name";
	/**
	 * The double underscore after "Car_Details" is present in both the field name and the value.
	 * Keep it when adding related keys, or the new key will not line up with this naming.
	 */
	public static final String KEY_SelreRo_Car_Details__Invalid_Name_Message					= "API_SelreRo_Car_Details__Invalid_Name_Message";
	public static final String KEY_SelreRo_Car_Details_Make									= "API_SelreRo_Car_Details_Make";
	public static final String KEY_SelreRo_Car_Details_Model									= "API_SelreRo_Car_Details_Model";
	public static final String KEY_SelreRo_Car_Details_Year									= "API_SelreRo_Car_Details_Year";
	public static final String KEY_SelreRo_Car_Details_License_Plate__MAX_25					= "API_SelreRo_Car_Details_License_Plate__MAX_25";
	/**
	 * Two different length suffixes appear in one key here: "License_Plate" and "__MAX_50". Only
	 * the final one comes after the last part of the name, and both belong to the key.
	 */
	public static final String KEY_SelreRo_Car_Details__Invalid_License_Plate_Message__MAX_50	= "API_SelreRo_Car_Details__Invalid_License_Plate_Message__MAX_50";
	public static final String KEY_SelreRo_Car_Details_KM_Per_KWh__MAX_25						= "API_SelreRo_Car_Details_KM_Per_KWh__MAX_25";
	public static final String KEY_SelreRo_Car_Details_Miles_Per_KWh__MAX_25					= "API_SelreRo_Car_Details_Miles_Per_KWh__MAX_25";
	public static final String KEY_SelreRo_Car_Details__Invalid_Miles_Per_KWh_Message__MAX_50 = "API_SelreRo_Car_Details__Invalid_Miles_Per_KWh_Message__MAX_50";
	public static final String KEY_SelreRo_Units_Miles_MAX_10									= "API_SelreRo_Units_Miles__MAX_10";
	public static final String KEY_SelreRo_Units_Km_MAX_10									= "API_SelreRo_Units_Km__MAX_10";
	public static final String KEY_SelreRo_Km_Added_MAX_25									= "API_SelreRo_Km_Added__MAX_25";
	public static final String KEY_SelreRo_Car_Details_Reset_To_Default__MAX_25				= "API_SelreRo_Car_Details_Reset_To_Default__MAX_25";
	/**
	 * Schedule_Next__MAX_10 and Scheduled_Charge_Next__MAX_25 are separate keys with different
	 * suffixes, so one cannot replace the other.
	 */
	public static final String KEY_SelreRo_Schedule_Next_MAX_10								= "API_SelreRo_Schedule_Next__MAX_10";
	public static final String KEY_SelreRo_Schedule											= "API_SelreRo_Schedule";
	public static final String KEY_SelreRo_Schedule_Excess_CheckBox_Text						= "API_SelreRo_Schedule_Excess_CheckBox_Text";
	public static final String KEY_SelreRo_Schedule_Solar_Activation_Title__MAX_30			= "API_SelreRo_Schedule_Solar_Activation_Title__MAX_30";
	public static final String KEY_SelreRo_Schedule_Solar_Activation_Body__MAX_30				= "API_SelreRo_Schedule_Solar_Activation_Body__MAX_30";
	public static final String KEY_SelreRo_Schedule_Solar_Activation_Note_Title__MAX_15		= "API_SelreRo_Schedule_Solar_Activation_Note_Title__MAX_15";
	public static final String KEY_SelreRo_Schedule_Solar_Activation_Note_Body__MAX_150		= "API_SelreRo_Schedule_Solar_Activation_Note_Body__MAX_150";
	public static final String KEY_SelreRo_Schedule_Info										= "API_SelreRo_Schedule_Info";
	public static final String KEY_SelreRo_Schedule_Body__MAX_150								= "API_SelreRo_Schedule_Body__MAX_150";
	public static final String KEY_SelreRo_Schedule_Duration									= "API_SelreRo_Schedule_Duration";
	public static final String KEY_SelreRo_Units_Hours_MAX_15									= "API_SelreRo_Units_Hours__MAX_15";
	public static final String KEY_SelreRo_Units_Hour_MAX_15									= "API_SelreRo_Units_Hour__MAX_15";
	public static final String KEY_SelreRo_Schedule_Timer_From								= "API_SelreRo_Schedule_Timer_From";
	/**
	 * The lower-case "to" and "hours" appear in the value exactly as written. Changing their case
	 * produces a different string from the one stored here.
	 */
	public static final String KEY_SelreRo_Schedule_Timer_to									= "API_SelreRo_Schedule_Timer_to";
	public static final String KEY_SelreRo_Schedule_Timer_hours								= "API_SelreRo_Schedule_Timer_hours";
	public static final String KEY_SelreRo_Schedule_Error_Same_Time__MAX_60					= "API_SelreRo_Schedule_Error_Same_Time__MAX_60";
	public static final String KEY_SelreRo_Notification_Settings_Loading_Error				= "API_SelreRo_Notification_Settings_Loading_Error";
	public static final String KEY_SelreRo_Notification_Settings_Info_Text					= "API_SelreRo_Notification_Settings_Info_Text";
	public static final String KEY_SelreRo_Notification_Settings_Remind_To_Plug_In			= "API_SelreRo_Notification_Settings_Remind_To_Plug_In";
	public static final String KEY_SelreRo_Notification_Settings_Plug_In_Reminder_Picker		= "API_SelreRo_Notification_Settings_Plug_In_Reminder_Picker";
	public static final String KEY_SelreRo_Notification_Settings_Session_Due_Car_Disconnected	= "API_SelreRo_Notification_Settings_Session_Due_Car_Disconnected";
	public static final String KEY_SelreRo_Notification_Settings_Charging_Started				= "API_SelreRo_Notification_Settings_Charging_Started";
	public static final String KEY_SelreRo_Notification_Settings_Remind_To_Plug_On			= "API_SelreRo_Notification_Settings_Remind_To_Plug_On";
	public static final String KEY_SelreRo_Notification_Settings_Car_Connected_No_Schedule	= "API_SelreRo_Notification_Settings_Car_Connected_No_Schedule";
	public static final String KEY_SelreRo_Notification_Settings_Charging_Ended				= "API_SelreRo_Notification_Settings_Charging_Ended";
	public static final String KEY_SelreRo_Notification_Settings_Remind_To_Plug_Off			= "API_SelreRo_Notification_Settings_Remind_To_Plug_Off";
	public static final String KEY_SelreRo_History_Session_Title__MAX_40						= "API_SelreRo_History_Session_Title__MAX_40";
	public static final String KEY_SelreRo_History_Session_EV_Title__MAX_25					= "API_SelreRo_History_Session_EV_Title__MAX_25";
	public static final String KEY_SelreRo_History_Session_Connected_Title__MAX_25			= "API_SelreRo_History_Session_Connected_Title__MAX_25";
	public static final String KEY_SelreRo_History_Session_Session_Billing_Title__MAX_25		= "API_SelreRo_History_Session_Session_Billing_Title__MAX_25";
	public static final String KEY_SelreRo_History_Session_Disconnected_Title__MAX_25			= "API_SelreRo_History_Session_Disconnected_Title__MAX_25";
	public static final String KEY_SelreRo_History_Session_Duration_Title__MAX_25				= "API_SelreRo_History_Session_Duration_Title__MAX_25";
	public static final String KEY_SelreRo_History_Session_Energy_Added_Title__MAX_25			= "API_SelreRo_History_Session_Energy_Added_Title__MAX_25";
	public static final String KEY_SelreRo_History_Session_Distance_Added_Title__MAX_25		= "API_SelreRo_History_Session_Distance_Added_Title__MAX_25";
	public static final String KEY_SelreRo_History_None__MAX_10								= "API_SelreRo_History_None__MAX_10";
	public static final String KEY_SelreRo_History_Discard_Changes__MAX_50					= "API_SelreRo_History_Discard_Changes__MAX_50";
	public static final String KEY_SelreRo_History_Change_Billing_Session_Error__MAX_40		= "API_SelreRo_History_Change_Billing_Session_Error__MAX_40";
	public static final String KEY_SelreRo_Billing_Settings__MAX_25							= "API_SelreRo_Billing_Settings__MAX_25";
	public static final String KEY_SelreRo_Billing_Settings_Set_Text__MAX_25					= "API_SelreRo_Billing_Settings_Set_Text__MAX_25";
	public static final String KEY_SelreRo_Billing_Settings_Title__MAX_40						= "API_SelreRo_Billing_Settings_Title__MAX_40";
	public static final String KEY_SelreRo_Billing_Settings_Session_Billing_Title__MAX_25		= "API_SelreRo_Billing_Settings_Session_Billing_Title__MAX_25";
	public static final String KEY_SelreRo_Car_Details_Loading_Error							= "API_SelreRo_Car_Details_Loading_Error";
	public static final String KEY_SelreRo_Car_Details_Save_Error								= "API_SelreRo_Car_Details_Save_Error";
	public static final String KEY_SelreRo_Car_Details_No_Details_Error_Header				= "API_SelreRo_Car_Details_No_Details_Error_Header";
	public static final String KEY_SelreRo_Car_Details_No_Details_Error_Body					= "API_SelreRo_Car_Details_No_Details_Error_Body";
	public static final String KEY_SelreRo_Car_Details_No_Details_Error_Sub_Body				= "API_SelreRo_Car_Details_No_Details_Error_Sub_Body";
	public static final String KEY_SelreRo_Car_Details_No_Details_Error_Button				= "API_SelreRo_Car_Details_No_Details_Error_Button";
	public static final String KEY_SelreRo_Car_Details_Select_Make_And_Model_First			= "API_SelreRo_Car_Details_Select_Make_And_Model_First";
	public static final String KEY_SelreRo_Car_Details_Select_Make_Model_And_Year_First		= "API_SelreRo_Car_Details_Select_Make_Model_And_Year_First";
	public static final String KEY_SelreRo_Car_Details_Car_Not_Listed_Button					= "API_SelreRo_Car_Details_Car_Not_Listed_Button";
	public static final String KEY_SelreRo_Limited_Communication_Dialog_Title					= "API_SelreRo_Limited_Communication_Dialog_Title";
	public static final String KEY_SelreRo_Limited_Communication_Dialog_Body					= "API_SelreRo_Limited_Communication_Dialog_Body";
	/**
	 * Body, Body2 and Body3 are three separate keys for the same dialog. Each is looked up on its
	 * own.
	 */
	public static final String KEY_SelreRo_Limited_Communication_Dialog_Body2					= "API_SelreRo_Limited_Communication_Dialog_Body2";
	public static final String KEY_SelreRo_Limited_Communication_Dialog_Body3					= "API_SelreRo_Limited_Communication_Dialog_Body3";
	public static final String KEY_SelreRo_Other_Car_Details_Body								= "API_SelreRo_Other_Car_Details_Body";
	public static final String KEY_SelreRo_Other_Car_Details_Year_Place_Holder				= "API_SelreRo_Other_Car_Details_Year_Place_Holder";
	public static final String KEY_SelreRo_Other_Car_Details_Make_Place_Holder				= "API_SelreRo_Other_Car_Details_Make_Place_Holder";
	public static final String KEY_SelreRo_Other_Car_Details_Model_Place_Holder				= "API_SelreRo_Other_Car_Details_Model_Place_Holder";
	public static final String KEY_SelreRo_Other_Car_Reported_Title							= "API_SelreRo_Other_Car_Reported_Title";
	public static final String KEY_SelreRo_Other_Car_Reported_Body							= "API_SelreRo_Other_Car_Reported_Body";
	public static final String KEY_SelreRo_Other_Car_Reported_Button							= "API_SelreRo_Other_Car_Reported_Button";
	public static final String KEY_SelreRo_Solar_Boost_Dialog_Title							= "API_SelreRo_Solar_Boost_Dialog_Title";
	public static final String KEY_SelreRo_Solar_Boost_Dialog_Body							= "API_SelreRo_Solar_Boost_Dialog_Body";
	public static final String KEY_SelreRo_Excess_PV_Dialog_Title							= "API_SelreRo_Excess_PV_Dialog_Title";
	public static final String KEY_SelreRo_Excess_PV_Dialog_Body								= "API_SelreRo_Excess_PV_Dialog_Body";
	public static final String KEY_SelreRo_Session_Started									= "API_SelreRo_Session_Started";
	public static final String KEY_SelreRo_Energy_Added										= "API_SelreRo_Energy_Added";
	public static final String KEY_SelreRo_Distance_Added										= "API_SelreRo_Distance_Added";
	public static final String KEY_SelreRo_Duration											= "API_SelreRo_Duration";
	public static final String KEY_SelreRo_Schedule_Save_Error								= "API_SelreRo_Schedule_Save_Error";
	public static final String KEY_SelreRo_Schedule_Loading_Error								= "API_SelreRo_Schedule_Loading_Error";
	public static final String KEY_SelreRo_Schedule_Conflicting_Alert_Title					= "API_SelreRo_Schedule_Conflicting_Alert_Title";
	public static final String KEY_SelreRo_Schedule_Conflicting_Alert_Body					= "API_SelreRo_Schedule_Conflicting_Alert_Body";
	public static final String KEY_SelreRo_Schedule_Saving_Toast								= "API_SelreRo_Schedule_Saving_Toast";
	public static final String KEY_SelreRo_Charging_History									= "API_SelreRo_Charging_History";
	public static final String KEY_SelreRo_Charging_History_Loading_Error						= "API_SelreRo_Charging_History_Loading_Error";
	/**
	 * These three keys have no suffix and are separate from the __MAX_8 Avg, Min and Max keys near
	 * the top of the class.
	 */
	public static final String KEY_SelreRo_Charging_History_Analytics_Average					= "API_SelreRo_Charging_History_Analytics_Average";
	public static final String KEY_SelreRo_Charging_History_Analytics_Minimum					= "API_SelreRo_Charging_History_Analytics_Minimum";
	public static final String KEY_SelreRo_Charging_History_Analytics_Maximum					= "API_SelreRo_Charging_History_Analytics_Maximum";
	/**
	 * Notification_Settings and Car_Details are bare section keys. Many longer keys above start
	 * with the same text but are never built from these two, because each value is a complete
	 * literal.
	 */
	public static final String KEY_SelreRo_Notification_Settings								= "API_SelreRo_Notification_Settings";
	public static final String KEY_SelreRo_Car_Details										= "API_SelreRo_Car_Details";

    // API localization keys for the login, map, mapper and Wi-Fi connection screens.
    // Login
    public static final String KEY_Login_Internal_Error = "API_Login_Internal_Error";
    /**
     * Except where noted below, each value is the constant name with its leading KEY_ replaced by
     * API_. For example, KEY_Login_Auth_Failed becomes API_Login_Auth_Failed. These are
     * compile-time String constants, so Java copies the value into every class that reads them.
     * Changing a value therefore needs those classes rebuilt as well. Renaming a constant while
     * leaving its value alone keeps the same key string.
     */
    public static final String KEY_Login_Auth_Failed = "API_Login_Auth_Failed";
    public static final String KEY_Login_Login = "API_Login_Login";
    public static final String KEY_Login_Demo = "API_Login_Demo";
    public static final String KEY_Login_User_Name = "API_Login_User_Name";
    public static final String KEY_Login_Password = "API_Login_Password";
    public static final String KEY_Login_Forgot_Password = "API_Login_Forgot_Password";
    public static final String KEY_Login_User_Empty = "API_Login_User_Empty";
    public static final String KEY_Login_Password_Empty = "API_Login_Password_Empty";
    /**
     * The __MAX_40 tail is part of the value string as well as the name. Changing the number
     * produces a different key, not just a different label on the same key.
     */
    public static final String KEY_Login_Email__MAX_40 = "API_Login_Email__MAX_40";
    public static final String KEY_Login_Email_Empty__MAX_60 = "API_Login_Email_Empty__MAX_60";

    // Location Activation
    public static final String KEY_Location_Activation_Title__MAX_30 = "API_Location_Activation_Title__MAX_30";
    public static final String KEY_Location_Activation_Trigger__MAX_20 = "API_Location_Activation_Trigger__MAX_20";
    public static final String KEY_Location_Activation_Enter_Status__MAX_25 = "API_Location_Activation_Enter_Status__MAX_25";
    public static final String KEY_Location_Activation_Exit_Status__MAX_25 = "API_Location_Activation_Exit_Status__MAX_25";
    public static final String KEY_Location_Activation_Location__MAX_20 = "API_Location_Activation_Location__MAX_20";
    public static final String KEY_Location_Activation_Off__MAX_10 = "API_Location_Activation_Off__MAX_10";

    // Mapper
    public static final String KEY_Mapper_Save_Location_Alert = "API_Mapper_Save_Location_Alert";
    public static final String KEY_Mapper_No_Network = "API_Mapper_No_Network";
    public static final String KEY_Mapper_Serial_Number_Already_Assigned = "API_Mapper_Serial_Number_Already_Assigned";
    public static final String KEY_Mapper_Nothing_To_Revert = "API_Mapper_Nothing_To_Revert";
    public static final String KEY_Mapper_Site_Never_Published = "API_Mapper_Site_Never_Published";
    public static final String KEY_Mapper_Revert_Are_You_Sure = "API_Mapper_Revert_Are_You_Sure";
    public static final String KEY_Mapper_Revert = "API_Mapper_Revert";
    public static final String KEY_Mapper_Site_Reverted = "API_Mapper_Site_Reverted";
    public static final String KEY_Mapper_Action_Failed = "API_Mapper_Action_Failed";
    public static final String KEY_Mapper_Site_Unavailable = "API_Mapper_Site_Unavailable";
    public static final String KEY_Mapper_Scan_Serial_Numbers_Inorder_To_Complete_Site_Layout = "API_Mapper_Scan_Serial_Numbers_Inorder_To_Complete_Site_Layout";
    public static final String KEY_Mapper_No_Communication_Title = "API_Mapper_No_Communication_Title";
    public static final String KEY_Mapper_No_Communication_Body = "API_Mapper_No_Communication_Body";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Delete_All_Dialog_Text__MAX_70 = "API_Mapper_Send_Unpublished_Sites_Delete_All_Dialog_Text__MAX_70";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Save_Changes_Button__MAX_20 = "API_Mapper_Send_Unpublished_Sites_Save_Changes_Button__MAX_20";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Title_Save_Layout__MAX_30 = "API_Mapper_Send_Unpublished_Sites_Title_Save_Layout__MAX_30";
    /**
     * This value has a double underscore before the number as well, giving __MAX__150, unlike the
     * other MAX keys. Keep both underscores.
     */
    public static final String KEY_Mapper_Send_Unpublished_Sites_Failed_Saving_Mail_Subject__MAX__150 = "API_Mapper_Send_Unpublished_Sites_Failed_Saving_Mail_Subject__MAX__150";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Additional_Text_Save_Layout__MAX_300 = "API_Mapper_Send_Unpublished_Sites_Additional_Text_Save_Layout__MAX_300";
    public static final String KEY_Mapper_Send_Unpublished_Sites_More_Additional_Text_Save_Layout__MAX_300 = "API_Mapper_Send_Unpublished_Sites_More_Additional_Text_Save_Layout__MAX_300";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Email_Layouts_Button__MAX_20 = "API_Mapper_Send_Unpublished_Sites_Email_Layouts_Button__MAX_20";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Less_Button__MAX_20 = "API_Mapper_Send_Unpublished_Sites_Less_Button__MAX_20";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Failed_Saving_Changes_Dialog_Text__MAX_300 = "API_Mapper_Send_Unpublished_Sites_Failed_Saving_Changes_Dialog_Text__MAX_300";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Select_All_Button__MAX_30 = "API_Mapper_Send_Unpublished_Sites_Select_All_Button__MAX_30";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Delete_All_Without_Saving_Button__MAX_50 = "API_Mapper_Send_Unpublished_Sites_Delete_All_Without_Saving_Button__MAX_50";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Learn_More_Button__MAX_20 = "API_Mapper_Send_Unpublished_Sites_Learn_More_Button__MAX_20";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Select_Sites_Save_Dialog_Text__MAX_120 = "API_Mapper_Send_Unpublished_Sites_Select_Sites_Save_Dialog_Text__MAX_120";
    public static final String KEY_Mapper_Following_Serials_Selected = "API_Mapper_Following_Serials_Selected";
    public static final String KEY_Mapper_Site_Location = "API_Mapper_Site_Location";
    public static final String KEY_Mapper_Update_Monitoring_Location = "API_Mapper_Update_Monitoring_Location";
    public static final String KEY_Mapper_Version_Not_Compatible_With_Site_Entities = "API_Mapper_Version_Not_Compatible_With_Site_Entities";
    public static final String KEY_Mapper_Use_Phone_Map_Message__MAX_200 = "API_Mapper_Use_Phone_Map_Message__MAX_200";
    public static final String KEY_Mapper_Change_Site_Location = "API_Mapper_Change_Site_Location";
    public static final String KEY_Mapper_Change_Site_Location_Details = "API_Mapper_Change_Site_Location_Details";
    public static final String KEY_Mapper_Change = "API_Mapper_Change";
    public static final String KEY_Mapper_Dont_Change = "API_Mapper_Dont_Change";
    public static final String KEY_Mapper_Save_Site_Changes_Dont_Remaind_Me__MAX_100 = "API_Mapper_Save_Site_Changes_Dont_Remaind_Me__MAX_100";
    public static final String KEY_Mapper_Save_Site_Changes_Subtitle__MAX_200 = "API_Mapper_Save_Site_Changes_Subtitle__MAX_200";
    public static final String KEY_Mapper_Save_Site_Changes_Title__MAX_50 = "API_Mapper_Save_Site_Changes_Title__MAX_50";
    public static final String KEY_Mapper_Whats_New_Revert_Description = "API_Mapper_Whats_New_Revert_Description";
    public static final String KEY_Mapper_Whats_New_Revert = "API_Mapper_Whats_New_Revert";
    public static final String KEY_Mapper_Whats_New_Automatic_Save_Description = "API_Mapper_Whats_New_Automatic_Save_Description";
    public static final String KEY_Mapper_Whats_New_Automatic_Save = "API_Mapper_Whats_New_Automatic_Save";
    public static final String KEY_Mapper_Whats_New_Previous = "API_Mapper_Whats_New_Previous";
    public static final String KEY_Mapper_Whats_New_In_Mapper_Title = "API_Mapper_Whats_New_In_Mapper_Title";
    public static final String KEY_Mapper_Whats_New_Roof_Edges = "API_Mapper_Whats_New_Roof_Edges";
    public static final String KEY_Mapper_Whats_New_Roof_Edges_Description = "API_Mapper_Whats_New_Roof_Edges_Description";
    public static final String KEY_Mapper_Duplicate_Serial_Dialog_Body__MAX_60 = "API_Mapper_Duplicate_Serial_Dialog_Body__MAX_60";
    public static final String KEY_Mapper_Duplicate_Serial_Dialog_Title__MAX_30 = "API_Mapper_Duplicate_Serial_Dialog_Title__MAX_30";
    public static final String KEY_Mapper_Import_Layout_Import = "API_Mapper_Import_Layout_Import";
    public static final String KEY_Mapper_Import_Layout_Creator_Name = "API_Mapper_Import_Layout_Creator_Name";
    public static final String KEY_Mapper_Import_Layout_Invalid_Design = "API_Mapper_Import_Layout_Invalid_Design";
    public static final String KEY_Mapper_Import_Layout_Select_Design = "API_Mapper_Import_Layout_Select_Design";
    public static final String KEY_Mapper_Import_Layout_from_Designer = "API_Mapper_Import_Layout_from_Designer";
    public static final String KEY_Mapper_Import_Layout_from_Designer_Subtitle = "API_Mapper_Import_Layout_from_Designer_Subtitle";
    public static final String KEY_Mapper_Import_Layout_Explanation = "API_Mapper_Import_Layout_Explanation";
    public static final String KEY_Mapper_Permissions_View_Only = "API_Mapper_Permissions_View_Only";
    public static final String KEY_Mapper_Permissions_View_Only_Publish = "API_Mapper_Permissions_View_Only_Publish";
    public static final String KEY_Mapper_No_Communication_Banner_Text__MAX_100 = "API_Mapper_No_Communication_Banner_Text__MAX_100";
    public static final String KEY_Mapper_Please_Allow_Camera_Permissions = "API_Mapper_Please_Allow_Camera_Permissions";
    public static final String KEY_Mapper_Please_Allow_Camera_Permissions_Clickable = "API_Mapper_Please_Allow_Camera_Permissions_Clickable";
    public static final String KEY_Mapper_Import_Layout_Alert_Body = "API_Mapper_Import_Layout_Alert_Body";
    public static final String KEY_Mapper_Import_Layout_Alert_Title = "API_Mapper_Import_Layout_Alert_Title";
    public static final String KEY_Mapper_Import_Layout_Whats_New_Header = "API_Mapper_Import_Layout_Whats_New_Header";
    public static final String KEY_Mapper_What_Is_New_Dialog_Title__MAX_45 = "API_Mapper_What_Is_New_Dialog_Title__MAX_45";
    public static final String KEY_Mapper_Flush_Mount_Azimuth_Tilt_Cannot_Be_Changed = "API_Mapper_Flush_Mount_Azimuth_Tilt_Cannot_Be_Changed";
    public static final String KEY_Mapper_Warning = "API_Mapper_Warning";
    public static final String KEY_Mapper_Reload_Site = "API_Mapper_Reload_Site";
    public static final String KEY_Mapper_Draw_Roof_Edges = "API_Mapper_Draw_Roof_Edges";
    public static final String KEY_Mapper_Background_Options = "API_Mapper_Background_Options";
    public static final String KEY_Mapper_Select_Auto_Advance_Direction = "API_Mapper_Select_Auto_Advance_Direction";
    public static final String KEY_Mapper_Auto_Advance_Header = "API_Mapper_Auto_Advance_Header";
    public static final String KEY_Mapper_Auto_Advance_Explanation = "API_Mapper_Auto_Advance_Explanation";
    public static final String KEY_Mapper_Force_Update_Dialog_Title = "API_Mapper_Force_Update_Dialog_Title";
    public static final String KEY_Mapper_Force_Update_Dialog_Text = "API_Mapper_Force_Update_Dialog_Text";
    public static final String KEY_Mapper_Force_Update_Dialog_Button = "API_Mapper_Force_Update_Dialog_Button";
    public static final String KEY_Mapper_Map_Error_Group_Size_Invalid = "API_Mapper_Map_Error_Group_Size_Invalid";
    public static final String KEY_Mapper_Map_Error_Unable_To_Open_Site = "API_Mapper_Map_Error_Unable_To_Open_Site";

    /* Connecting to WiFi screen */
    public static final String KEY_Manual_Connecting_To_Wifi_Title__Max_100 =
            "API_Manual_Connecting_To_Wifi_Title__Max_100";
    /**
     * The Wi-Fi keys mostly end in __Max_ with mixed case, while the last key in this block
     * switches to __MAX_. Each value must be kept letter for letter, including the case of the
     * suffix.
     */
    public static final String KEY_Manual_Connecting_To_Wifi_Instruction_Title__Max_80 =
            "API_Manual_Connecting_To_Wifi_Instruction_Title__Max_80";
    public static final String KEY_Manual_Connecting_To_Wifi_Instruction_1__Max_200 =
            "API_Manual_Connecting_To_Wifi_Instruction_1__Max_200";
    public static final String KEY_Manual_Connecting_To_Wifi_Instruction_2__Max_200 =
            "API_Manual_Connecting_To_Wifi_Instruction_2__Max_200";
    public static final String KEY_Manual_Connecting_To_Wifi_Instruction_3__Max_200 =
            "API_Manual_Connecting_To_Wifi_Instruction_3__Max_200";
    public static final String KEY_Manual_Connecting_To_Wifi_Instruction_4__Max_200 =
            "API_Manual_Connecting_To_Wifi_Instruction_4__Max_200";
    public static final String KEY_Manual_Connecting_To_Wifi_Copy_The_Following_Password__Max_100 =
            "API_Manual_Connecting_To_Wifi_Copy_The_Following_Password__Max_100";
    public static final String KEY_Manual_Connecting_To_Wifi_Clicking_Continue_Open_Wifi_Settings__MAX_200 =
            "API_Manual_Connecting_To_Wifi_Clicking_Continue_Open_Wifi_Settings__MAX_200";

    /**
     * These keys carry the Mapper prefix in both name and value, so they belong with the Mapper
     * group even though they sit after the Wi-Fi block.
     */
    public static final String KEY_Mapper_What_Is_New_Dialog_Title2__MAX_30 = "API_Mapper_What_Is_New_Dialog_Title2__MAX_30";
    public static final String KEY_Mapper_What_Is_New_Dialog_Body__MAX_200 = "API_Mapper_What_Is_New_Dialog_Body__MAX_200";
    public static final String KEY_Mapper_Settings_Satellite_Text__MAX_60 = "API_Mapper_Settings_Satellite_Text__MAX_60";
    public static final String KEY_Mapper_Settings_Light_Mode_Text__MAX_60 = "API_Mapper_Settings_Light_Mode_Text__MAX_60";
    public static final String KEY_Mapper_Settings_Dark_Mode_Text__MAX_60 = "API_Mapper_Settings_Dark_Mode_Text__MAX_60";
    public static final String KEY_Mapper_Settings_Show_Roof_edges_Text__MAX_80 = "API_Mapper_Settings_Show_Roof_edges_Text__MAX_80";
    /**
     * The value has Roof_Edges with a capital E. The constant name and the show key just above
     * both use lowercase edges. So the show and hide values differ in letter case as well as in
     * the verb, and neither can be derived from the other.
     */
    public static final String KEY_Mapper_Settings_Hide_Roof_edges_Text__MAX_80 = "API_Mapper_Settings_Hide_Roof_Edges_Text__MAX_80";
    public static final String KEY_Mapper_Publish_Dialog_Title__MAX_200 = "API_Mapper_Publish_Dialog_Title__MAX_200";
    public static final String KEY_Mapper_Publish_Dialog_Note_Hint__MAX_100 = "API_Mapper_Publish_Dialog_Note_Hint__MAX_100";
    public static final String KEY_Mapper_Create_Offline_Site_Dialog_Body__MAX_250 = "API_Mapper_Create_Offline_Site_Dialog_Body__MAX_250";
    public static final String KEY_Mapper_Create_Offline_Site_Dialog_No_Button__MAX_20 = "API_Mapper_Create_Offline_Site_Dialog_No_Button__MAX_20";
    public static final String KEY_Mapper_Create_Offline_Site_Dialog_Ok_Button__MAX_20 = "API_Mapper_Create_Offline_Site_Dialog_Ok_Button__MAX_20";
    public static final String KEY_Mapper_Publish_Layout_Dialog_Text__MAX_200 = "API_Mapper_Publish_Layout_Dialog_Text__MAX_200";
    public static final String KEY_Mapper_Publish_General_Erorr__MAX_90 = "API_Mapper_Publish_General_Erorr__MAX_90";
    public static final String KEY_Mapper_Layout_saved_locally_Only__MAX_200 = "API_Mapper_Layout_saved_locally_Only__MAX_200";

    // MAP
    public static final String KEY_MAP_Quad_Assign = "API_MAP_Quad_Assign";
    /**
     * The value is API_Add, without the MAP_ segment the constant name carries, so this key breaks
     * the KEY_ to API_ rule. To find where it is used, search for the value string, not the
     * constant name.
     */
    public static final String KEY_MAP_Add = "API_Add";
    public static final String KEY_MAP_Unassign = "API_MAP_Unassign";
    public static final String KEY_MAP_Unassign_SN = "API_MAP_Unassign_SN";
    public static final String KEY_MAP_Unassign_SN_On_Hide = "API_MAP_Unassign_SN_On_Hide";
    public static final String KEY_MAP_Bundle_Mode = "API_MAP_Bundle_Mode";
    public static final String KEY_MAP_SN_Already_Scanned = "API_MAP_SN_Already_Scanned";
    public static final String KEY_MAP_SN_Prefix_Invalid = "API_MAP_SN_Prefix_Invalid";
    public static final String KEY_MAP_Draft_Saved = "API_MAP_Draft_Saved";
    public static final String KEY_MAP_Site_Missing_PM_Title = "API_MAP_Site_Missing_PM_Title";
    public static final String KEY_MAP_Site_Missing_PM_Message = "API_MAP_Site_Missing_PM_Message";
    public static final String KEY_MAP_No_Bundle_Selected = "API_MAP_No_Bundle_Selected";
    public static final String KEY_MAP_Replace_Serial = "API_MAP_Replace_Serial";
    /**
     * In this constant and the next three, the name has a single underscore before MAX but the
     * value has __MAX_. Building the value from the name would give a different string from the
     * one held here.
     */
    public static final String KEY_MAP_Add_Multiple_Inverters_MAX_25 = "API_MAP_Add_Multiple_Inverters__MAX_25";
    public static final String KEY_MAP_Add_Module_Group_MAX_25 = "API_MAP_Add_Module_Group__MAX_25";
    public static final String KEY_MAP_Edit_Module_Group_MAX_25 = "API_MAP_Edit_Module_Group__MAX_25";
    public static final String KEY_MAP_Hide_Show_Modules_MAX_25 = "API_MAP_Hide_Show_Modules__MAX_25";
    public static final String KEY_MAP_Serial_Number_Deleted = "API_MAP_Serial_Number_Deleted";
    public static final String KEY_MAP_Serial_Number_Already_Set = "API_MAP_Serial_Number_Already_Set";
    public static final String KEY_MAP_Serial_Number_Reassigned = "API_MAP_Serial_Number_Reassigned";
    public static final String KEY_MAP_No_Component_Selected = "API_MAP_No_Component_Selected";
    public static final String KEY_MAP_Delete_With_SN = "API_MAP_Delete_With_SN";
    public static final String KEY_MAP_Tap_To_Wake = "API_MAP_Tap_To_Wake";
    public static final String KEY_MAP_SN = "API_MAP_SN";
    public static final String KEY_MAP_Extrnal_Scanner_Description = "API_MAP_Extrnal_Scanner_Description";
    public static final String KEY_MAP_Extrnal_Scanner_Description_Camera = "API_MAP_Extrnal_Scanner_Description_Camera";
    public static final String KEY_MAP_Upload_Layout = "API_MAP_Upload_Layout";
    public static final String KEY_MAP_Published_Success = "API_MAP_Published_Success";
    public static final String KEY_MAP_Parallel_Conflict_Description = "API_MAP_Parallel_Conflict_Description";
    public static final String KEY_MAP_Parallel_Conflicts_Resolve_With_Server_map = "API_MAP_Parallel_Conflicts_Resolve_With_Server_map";
    public static final String KEY_MAP_Parallel_Conflicts_Resolve_With_My_Map = "API_MAP_Parallel_Conflicts_Resolve_With_My_Map";
    public static final String KEY_MAP_Parallel_Conflicts_Title = "API_MAP_Parallel_Conflicts_Title";
    public static final String KEY_MAP_Parallel_Conflicts_Server_SN_Header = "API_MAP_Parallel_Conflicts_Server_SN_Header";
    public static final String KEY_MAP_Parallel_Conflicts_Client_SN_Header = "API_MAP_Parallel_Conflicts_Client_SN_Header";
    public static final String KEY_MAP_Parallel_Conflicts_Component_Header = "API_MAP_Parallel_Conflicts_Component_Header";
    public static final String KEY_MAP_Parallel_Conflicts_SN_Deleted = "API_MAP_Parallel_Conflicts_SN_Deleted";
    public static final String KEY_MAP_Save_Error_Send_Mail_Subject = "API_MAP_Save_Error_Send_Mail_Subject";
    public static final String KEY_MAP_Save_Error_Send_Mail_Message = "API_MAP_Save_Error_Send_Mail_Message";

    public static final String KEY_MAP_UNDO = "API_MAP_UNDO";

    // TUTORIAL
    public static final String KEY_MAP_Tutorial_Map = "API_MAP_Tutorial_Map";
    public static final String KEY_MAP_Tutorial_Add = "API_MAP_Tutorial_Add";
    public static final String KEY_MAP_Tutorial_Input = "API_MAP_Tutorial_Input";
    public static final String KEY_MAP_Tutorial_Edit = "API_MAP_Tutorial_Edit";
    public static final String KEY_MAP_Tutorial_Bundle = "API_MAP_Tutorial_Bundle";
    public static final String KEY_MAP_Tutorial_Contrast = "API_MAP_Tutorial_Contrast";
    /**
     * The constant name has no MAX suffix, yet the value ends in __MAX_100. Here the name and the
     * value cannot be derived from each other.
     */
    public static final String KEY_MAP_Tutorial_Flashlight = "API_MAP_Tutorial_Flashlight__MAX_100";
    public static final String KEY_MAP_Tutorial_Camera_Facing_Mode__MAX_100 = "API_MAP_Tutorial_Camera_Facing_Mode__MAX_100";
    public static final String KEY_MAP_Tutorial_Serial = "API_MAP_Tutorial_Serial";
    public static final String KEY_MAP_Tutorial_Scale = "API_MAP_Tutorial_Scale";
    /**
     * The constant name is all upper case, but the value is the mixed-case
     * API_MAP_Tutorial_Undo_Redo. KEY_MAP_UNDO above uses the all-upper API_MAP_UNDO, so the same
     * word appears in two casings across these keys.
     */
    public static final String KEY_MAP_TUTORIAL_UNDO_REDO = "API_MAP_Tutorial_Undo_Redo";
    public static final String KEY_MAP_Tutorial_Scan = "API_MAP_Tutorial_Scan";
    public static final String KEY_MAP_Tutorial_ScanDone = "API_MAP_Tutorial_ScanDone";
    public static final String KEY_MAP_Tutorial_ScanArea = "API_MAP_Tutorial_ScanArea";
    public static final String KEY_MAP_Tutorial_Publish = "API_MAP_Tutorial_Publish";
    public static final String KEY_MAP_Tutorial_Legend = "API_MAP_Tutorial_Legend";


    // Map
    public static final String KEY_Map_Tutorial_Scanning_Direction = "API_Map_Tutorial_Scanning_Direction";

    // Common
    public static final String KEY_MWP = "API_MWP";
    public static final String KEY_MPH = "API_MPH";
    public static final String KEY_Manufacturer = "API_Manufacturer";

    // Map Publish
    public static final String KEY_MAP_Publishing_Not_Allowed_Demo = "API_Map_Publishing_Not_Allowed_Demo";

    // Public constant keys that name localized strings.
    /**
     * Every constant here is a compile-time String constant, so other classes get its value copied
     * in when they are compiled. Changing a value only takes effect in callers after they are
     * recompiled. The value, not the field name, is the key that is looked up.
     */
    public static final String KEY_Module = "API_Module";
    public static final String KEY_Module_Group = "API_Module_Group";
    public static final String KEY_Model = "API_Model";
    /**
     * The number after __MAX_ is part of the key text. A key with a different number, or with no
     * suffix, names a different string.
     */
    public static final String KEY_Meter_Short__MAX_5 = "API_Meter_Short__MAX_5";
    /**
     * Short and Long are separate keys with separate suffixes. Neither one falls back to the
     * other.
     */
    public static final String KEY_Meter_Long__MAX_15 = "API_Meter_Long__MAX_15";
    public static final String KEY_MyEvneLio_Dashboard_Production_Title__MAX_20 = "API_MyEvneLio_Dashboard_Production_Title__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Production_And_Consumption_Title__MAX_30 = "API_MyEvneLio_Dashboard_Production_And_Consumption_Title__MAX_30";
    public static final String KEY_MyEvneLio_Demo__MAX_20 = "API_MyEvneLio_Demo__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Production_Total_Title__MAX_40 = "API_MyEvneLio_Dashboard_Production_Total_Title__MAX_40";
    public static final String KEY_MyEvneLio_Dashboard_Lifetime__MAX_15 = "API_MyEvneLio_Dashboard_Lifetime__MAX_15";
    public static final String KEY_MyEvneLio_Dashboard_Co_Emission__MAX_20 = "API_MyEvneLio_Dashboard_Co_Emission__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Trees_Planted__MAX_20 = "API_MyEvneLio_Dashboard_Trees_Planted__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Environmental_Impact__MAX_40 = "API_MyEvneLio_Dashboard_Environmental_Impact__MAX_40";
    public static final String KEY_MyEvneLio_Dashboard_Production_Today__MAX_30 = "API_MyEvneLio_Dashboard_Production_Today__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Chart_System_Production_Message__MAX_150 = "API_MyEvneLio_Dashboard_Chart_System_Production_Message__MAX_150";
    public static final String KEY_MyEvneLio_Dashboard_Last_Update__MAX_20 = "API_MyEvneLio_Dashboard_Last_Update__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Last_Update_Now__MAX_30 = "API_MyEvneLio_Dashboard_Last_Update_Now__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Last_Update_Yesterday__MAX_25 = "API_MyEvneLio_Dashboard_Last_Update_Yesterday__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Last_Update_Day__MAX_30 = "API_MyEvneLio_Dashboard_Last_Update_Day__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Last_Update_One_Minute__MAX_30 = "API_MyEvneLio_Dashboard_Last_Update_One_Minute__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Last_Update_Minutes__MAX_30 = "API_MyEvneLio_Dashboard_Last_Update_Minutes__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Last_Update_Hour__MAX_30 = "API_MyEvneLio_Dashboard_Last_Update_Hour__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Last_Update_Hours__MAX_30 = "API_MyEvneLio_Dashboard_Last_Update_Hours__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Override_Message__MAX_70 = "API_MyEvneLio_Dashboard_Override_Message__MAX_70";
    public static final String KEY_MyEvneLio_Dashboard_Has_Automatic_Triggers_Message__MAX_70 = "API_MyEvneLio_Dashboard_Has_Automatic_Triggers_Message__MAX_70";
    public static final String KEY_MyEvneLio_Dashboard_View_Only_Message__MAX_70 = "API_MyEvneLio_Dashboard_View_Only_Message__MAX_70";
    public static final String KEY_MyEvneLio_Dashboard_Chart_Yesterday_High_Label__MAX_25 = "API_MyEvneLio_Dashboard_Chart_Yesterday_High_Label__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Chart_Today_High_Label__MAX_25 = "API_MyEvneLio_Dashboard_Chart_Today_High_Label__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Chart_Noon_Label__MAX_8 = "API_MyEvneLio_Dashboard_Chart_Noon_Label__MAX_8";
    public static final String KEY_MyEvneLio_Dashboard_Chart_Storage_No_Data_Year__MAX_50 = "API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Year__MAX_50";
    public static final String KEY_MyEvneLio_Dashboard_Chart_Storage_No_Data_Month__MAX_50 = "API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Month__MAX_50";
    public static final String KEY_MyEvneLio_Dashboard_Chart_Storage_No_Data_Week__MAX_50 = "API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Week__MAX_50";
    public static final String KEY_MyEvneLio_Dashboard_Chart_Storage_No_Data_Billing__MAX_50 = "API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Billing__MAX_50";
    public static final String KEY_MyEvneLio_Dashboard_Graph_No_Display_Data__MAX_40 = "API_MyEvneLio_Dashboard_Graph_No_Display_Data__MAX_40";
    public static final String KEY_MyEvneLio_Dashboard_Storage_Title__MAX_20 = "API_MyEvneLio_Dashboard_Storage_Title__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Solar_Power_Now__MAX_25 = "API_MyEvneLio_Dashboard_Solar_Power_Now__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Yesterday__MAX_15 = "API_MyEvneLio_Dashboard_Yesterday__MAX_15";
    public static final String KEY_MyEvneLio_Dashboard_This_Month__MAX_15 = "API_MyEvneLio_Dashboard_This_Month__MAX_15";
    public static final String KEY_MyEvneLio_Dashboard_This_Year__MAX_15 = "API_MyEvneLio_Dashboard_This_Year__MAX_15";
    public static final String KEY_MyEvneLio_Back_To_Dashboard__MAX_30 = "API_MyEvneLio_Back_To_Dashboard__MAX_30";
    /**
     * The field name has no suffix but the value ends in __MAX_30. Renaming the field does not
     * change the key, and editing the value does.
     */
    public static final String KEY_MyEvneLio_Dialog_Learn_More = "API_MyEvneLio_Dialog_Learn_More__MAX_30";
    public static final String KEY_MyEvneLio_Alerts_NotProducing_Dashboard_Banner__MAX_25 = "API_MyEvneLio_Alerts_NotProducing_Dashboard_Banner__MAX_25";
    public static final String KEY_MyEvneLio_Alerts_NoCommunication_Dashboard_Banner__MAX_25 = "API_MyEvneLio_Alerts_NoCommunication_Dashboard_Banner__MAX_25";

    public static final String KEY_MyEvneLio_Dashboard_Smart_Devices_Title__MAX_40 = "API_MyEvneLio_Dashboard_Smart_Devices_Title__MAX_40";
    public static final String KEY_MyEvneLio_Dashboard_Device_List_View_All__MAX_15 = "API_MyEvneLio_Dashboard_Device_List_View_All__MAX_15";
    public static final String KEY_MyEvneLio_Dashboard_Device_List_Set_Timer__MAX_30 = "API_MyEvneLio_Dashboard_Device_List_Set_Timer__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Device_List_Turn_On__MAX_30 = "API_MyEvneLio_Dashboard_Device_List_Turn_On__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Consumption_Title__MAX_20 = "API_MyEvneLio_Dashboard_Consumption_Title__MAX_20";

    public static final String KEY_MyEvneLio_Dashboard_EB_Consumption_No_Data__MAX_40 = "API_MyEvneLio_Dashboard_EB_Consumption_No_Data__MAX_40";
    public static final String KEY_MyEvneLio_Dashboard_EB_Production_No_Data__MAX_40 = "API_MyEvneLio_Dashboard_EB_Production_No_Data__MAX_40";
    /**
     * This Energy Balance key and the Legend key with the same From_Solar_And_Battery tail are
     * distinct strings. Merging them into one constant would drop one of the two entries.
     */
    public static final String KEY_MyEvneLio_Dashboard_EB_Label_From_Solar_And_Battery__MAX_25 = "API_MyEvneLio_Dashboard_EB_Label_From_Solar_And_Battery__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_EB_No_Data__MAX_10 = "API_MyEvneLio_Dashboard_EB_No_Data__MAX_10";


    public static final String KEY_MyEvneLio_Dashboard_Graph_Tooltip_Battery_Charge__MAX_20 = "API_MyEvneLio_Dashboard_Graph_Tooltip_Battery_Charge__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Graph_Tooltip_Charging_Power__MAX_20 = "API_MyEvneLio_Dashboard_Graph_Tooltip_Charging_Power__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Graph_Tooltip_Battery_Discharge__MAX_20 = "API_MyEvneLio_Dashboard_Graph_Tooltip_Battery_Discharge__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Graph_Tooltip_Discharging_Power__MAX_20 = "API_MyEvneLio_Dashboard_Graph_Tooltip_Discharging_Power__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Graph_Tooltip_Unknown_Data__MAX_20 = "API_MyEvneLio_Dashboard_Graph_Tooltip_Unknown_Data__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Graph_Tooltip_No_Production_Breakdown_Data__MAX_40 = "API_MyEvneLio_Dashboard_Graph_Tooltip_No_Production_Breakdown_Data__MAX_40";
    public static final String KEY_MyEvneLio_Dashboard_Graph_Tooltip_No_Consumption_Breakdown_Data__MAX_40 = "API_MyEvneLio_Dashboard_Graph_Tooltip_No_Consumption_Breakdown_Data__MAX_40";


    public static final String KEY_MyEvneLio_Dashboard_Legend_Label__MAX_12 = "API_MyEvneLio_Dashboard_Legend_Label__MAX_12";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Used__MAX_15 = "API_MyEvneLio_Dashboard_Legend_Label_Used__MAX_15";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Production__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_Production__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Export__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_Export__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Consumption__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_Consumption__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_From_Battery__MAX_12 = "API_MyEvneLio_Dashboard_Legend_Label_From_Battery__MAX_12";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_From_Solar__MAX_12 = "API_MyEvneLio_Dashboard_Legend_Label_From_Solar__MAX_12";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_From_Grid__MAX_12 = "API_MyEvneLio_Dashboard_Legend_Label_From_Grid__MAX_12";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Solar_Production__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_Solar_Production__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_System_Production__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_System_Production__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Self_Consumption__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_Self_Consumption__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_From_Solar_And_Battery__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_From_Solar_And_Battery__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_To_Grid__MAX_12 = "API_MyEvneLio_Dashboard_Legend_Label_To_Grid__MAX_12";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_To_Battery__MAX_12 = "API_MyEvneLio_Dashboard_Legend_Label_To_Battery__MAX_12";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_To_Home__MAX_12 = "API_MyEvneLio_Dashboard_Legend_Label_To_Home__MAX_12";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Storage_Energy_Level__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_Storage_Energy_Level__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Import__MAX_15 = "API_MyEvneLio_Dashboard_Legend_Label_Import__MAX_15";
    public static final String KEY_MyEvneLio_Dashboard_Energy_Balance__MAX_30 = "API_MyEvneLio_Dashboard_Energy_Balance__MAX_30";

    public static final String KEY_MyEvneLio_Dashboard_Comparative_Chart_Title__MAX_30 = "API_MyEvneLio_Dashboard_Comparative_Chart_Title__MAX_30";

    /**
     * The plain label key and the _Toggle key below it are separate strings. Swapping one for the
     * other changes which text is shown.
     */
    public static final String KEY_MyEvneLio_Dashboard_Merge_Graphs__MAX_20 = "API_MyEvneLio_Dashboard_Merge_Graphs__MAX_20";

    public static final String KEY_MyEvneLio_Dashboard_Merge_Graphs_Toggle__MAX_20 =  "API_MyEvneLio_Dashboard_Merge_Graphs_Toggle__MAX_20";

    public static final String KEY_MyEvneLio_Dashboard_Split_Graphs__MAX_20 = "API_MyEvneLio_Dashboard_Split_Graphs__MAX_20";

    public static final String KEY_MyEvneLio_Dashboard_Split_Graphs_Toggle__MAX_20 = "API_MyEvneLio_Dashboard_Split_Graphs_Toggle__MAX_20";

    /**
     * The Production and Merge tooltip keys differ only in that segment. They resolve
     * independently, even if their texts match.
     */
    public static final String KEY_MyEvneLio_Dashboard_Production_Graph_Tooltip_Negative_Export_Rates__MAX_80 = "API_MyEvneLio_Dashboard_Production_Graph_Tooltip_Negative_Export_Rates__MAX_80";

    public static final String KEY_MyEvneLio_Dashboard_Merge_Graph_Tooltip_Negative_Export_Rates__MAX_80 = "API_MyEvneLio_Dashboard_Merge_Graph_Tooltip_Negative_Export_Rates__MAX_80";

    /**
     * Unlike the fields around them, this field and the next are not final. Callers read the
     * current field value at run time instead of a value copied in at compile time, and any code
     * that assigns to them changes the key for every later reader.
     */
    public static  String KEY_MyEvneLio_Dialog_Not_For_Installers_Body__MAX_300=  "API_MyEvneLio_Dialog_Not_For_Installers_Body__MAX_300";
    /**
     * This value has no __MAX_ suffix, unlike the body key above it.
     */
    public static  String KEY_MyEvneLio_Dialog_Not_For_Installers_Learn_More_Link = "API_MyEvneLio_Dialog_Not_For_Installers_Learn_More_Link";
    /**
     * From here to the campaign keys the values carry no __MAX_ suffix. Adding one would make each
     * a different key.
     */
    public static final String KEY_MyEvneLio_Can_No_Longer_Refer = "API_MyEvneLio_Can_No_Longer_Refer";
    public static final String KEY_MyEvneLio_Can_No_Longer_Refer_With_Referrals = "API_MyEvneLio_Can_No_Longer_Refer_With_Referrals";
    public static final String KEY_MyEvneLio_Campaign_Enabled_No_Reward_Body = "API_MyEvneLio_Campaign_Enabled_No_Reward_Body";
    public static final String KEY_MyEvneLio_Campaign_Enabled_Only_Referrer_Title = "API_MyEvneLio_Campaign_Enabled_Only_Referrer_Title";
    public static final String KEY_MyEvneLio_Campaign_Enabled_Only_Referrer_Body = "API_MyEvneLio_Campaign_Enabled_Only_Referrer_Body";
    public static final String KEY_MyEvneLio_Campaign_Enabled_Only_Referee_Body = "API_MyEvneLio_Campaign_Enabled_Only_Referee_Body";
    public static final String KEY_MyEvneLio_Campaign_Enabled_Both_Body = "API_MyEvneLio_Campaign_Enabled_Both_Body";


    /**
     * The required-permission key and the enable-in-settings key are distinct, with different
     * suffixes (80 and 110).
     */
    public static final String KEY_MyEvneLio_Connect_To_Device_Location_Permission_is_required__MAX_80 = "API_MyEvneLio_Connect_To_Device_Location_Permission_is_required__MAX_80";
    public static final String KEY_MyEvneLio_Connect_To_Device_Enable_Location_In_Phone_Settings_Body__MAX_110 = "API_MyEvneLio_Connect_To_Device_Enable_Location_In_Phone_Settings_Body__MAX_110";

    /**
     * Description 1 and 2 are two separate keys that share the same limit suffix.
     */
    public static final String KEY_MyEvneLio_Cellular_To_Wifi_Text_Description_1__MAX_400 = "API_MyEvneLio_Cellular_To_Wifi_Text_Description_1__MAX_400";
    public static final String KEY_MyEvneLio_Cellular_To_Wifi_Text_Description_2__MAX_400 = "API_MyEvneLio_Cellular_To_Wifi_Text_Description_2__MAX_400";
    /**
     * This suffix is written Max in mixed case in both the name and the value. String keys compare
     * case-sensitively, so changing it to MAX names a different key.
     */
    public static final String KEY_MyEvneLio_Cellular_To_Wifi_Configure_Wifi__Max_30 = "API_MyEvneLio_Cellular_To_Wifi_Configure_Wifi__Max_30";

    /**
     * The Connecting_To_Inverter keys share one prefix but each has its own suffix. Title,
     * Subtitle and the other two are not interchangeable.
     */
    public static final String KEY_MyEvneLio_Connecting_To_Inverter_Screen_Title__MAX_40 = "API_MyEvneLio_Connecting_To_Inverter_Screen_Title__MAX_40";
    public static final String KEY_MyEvneLio_Connecting_To_Inverter_Screen_Subtitle__MAX_200 = "API_MyEvneLio_Connecting_To_Inverter_Screen_Subtitle__MAX_200";
    public static final String KEY_MyEvneLio_Connecting_To_Inverter_Screen_Move_And_Release__MAX_40 = "API_MyEvneLio_Connecting_To_Inverter_Screen_Move_And_Release__MAX_40";
    public static final String KEY_MyEvneLio_Connecting_To_Inverter_Trouble_Connecting__MAX_80 = "API_MyEvneLio_Connecting_To_Inverter_Trouble_Connecting__MAX_80";

    /**
     * Each Actions_Screen entry comes as a Title and Subtitle pair with different suffixes (30 or
     * 70 for titles, 80 or 120 for subtitles). Keep the pair's values distinct when adding
     * entries.
     */
    public static final String KEY_MyEvneLio_Actions_Screen_Welcome_Title__MAX_70 = "API_MyEvneLio_Actions_Screen_Welcome_Title__MAX_70";
    public static final String KEY_MyEvneLio_Actions_Screen_Monitoring_Access_Title__MAX_120 = "API_MyEvneLio_Actions_Screen_Monitoring_Access_Title__MAX_120";
    public static final String KEY_MyEvneLio_Actions_Screen_Monitoring_Access_Subtitle__MAX_80 = "API_MyEvneLio_Actions_Screen_Monitoring_Access_Subtitle__MAX_80";
    public static final String KEY_MyEvneLio_Actions_Screen_Inverter_Status_Title__MAX_30 = "API_MyEvneLio_Actions_Screen_Inverter_Status_Title__MAX_30";
    public static final String KEY_MyEvneLio_Actions_Screen_Inverter_Status_Subtitle__MAX_120 = "API_MyEvneLio_Actions_Screen_Inverter_Status_Subtitle__MAX_120";
    public static final String KEY_MyEvneLio_Actions_Screen_Inverter_Communication_Title__MAX_30 = "API_MyEvneLio_Actions_Screen_Inverter_Communication_Title__MAX_30";
    public static final String KEY_MyEvneLio_Actions_Screen_Inverter_Communication_Subtitle__MAX_120 = "API_MyEvneLio_Actions_Screen_Inverter_Communication_Subtitle__MAX_120";
    public static final String KEY_MyEvneLio_Actions_Screen_SelreRo_Title__MAX_30 = "API_MyEvneLio_Actions_Screen_SelreRo_Title__MAX_30";
    public static final String KEY_MyEvneLio_Actions_Screen_SelreRo_Subtitle__MAX_120 = "API_MyEvneLio_Actions_Screen_SelreRo_Subtitle__MAX_120";
    public static final String KEY_MyEvneLio_Actions_Screen_Support_Title__MAX_30 = "API_MyEvneLio_Actions_Screen_Support_Title__MAX_30";
    public static final String KEY_MyEvneLio_Actions_Screen_Support_Subtitle__MAX_120 = "API_MyEvneLio_Actions_Screen_Support_Subtitle__MAX_120";

    /**
     * The field name has a single underscore before MAX, but the value has two. Only the value is
     * matched, so correcting the name would not change the key.
     */
    public static final String KEY_Multiple_Inverters_MAX_25 = "API_Multiple_Inverters__MAX_25";
    /**
     * Same naming pattern as above: a single underscore in the name, a double underscore in the
     * value.
     */
    public static final String KEY_Multiple_Inverters_Number_Of_Inverters_MAX_30 = "API_Multiple_Inverters_Number_Of_Inverters__MAX_30";
    public static final String KEY_Multiple_Inverters_Layout__MAX_40 = "API_Multiple_Inverters_Layout__MAX_40";

    /**
     * This key has no __MAX_ suffix.
     */
    public static final String KEY_MyEvneLio_About_The_Program = "API_MyEvneLio_About_The_Program";

    /**
     * These Monitoring dialog fields drop the suffix from their names, while the values keep
     * __MAX_70, __MAX_300 or __MAX_30.
     */
    public static final String KEY_Monitoring_Dialog_Download_MyEvneLio_Blocking_Title = "API_Monitoring_Dialog_Download_MyEvneLio_Blocking_Title__MAX_70";
    public static final String KEY_Monitoring_Dialog_Download_MyEvneLio_Blocking_Body = "API_Monitoring_Dialog_Download_MyEvneLio_Blocking_Body__MAX_300";
    public static final String KEY_Monitoring_Dialog_Download_MyEvneLio_Suggestion_Body = "API_Monitoring_Dialog_Download_MyEvneLio_Suggestion_Body__MAX_300";

    /**
     * The button key ends in __MAX_30 even though the field name shows no limit.
     */
    public static final String KEY_Monitoring_Dialog_Download_MyEvneLio_Button = "API_Monitoring_Dialog_Download_MyEvneLio_Button__MAX_30";

    /**
     * The field name omits the Download_MyEvneLio segment that the value contains. It is a
     * different key from the Learn_More one used by the MyEvneLio dialog constant.
     */
    public static final String KEY_Monitoring_Dialog_Learn_More = "API_Monitoring_Dialog_Download_MyEvneLio_Learn_More__MAX_30";
    /**
     * The link key carries no __MAX_ suffix, unlike the Learn_More label key just above it.
     */
    public static final String KEY_Monitoring_Dialog_Download_MyEvneLio_Learn_More_Link = "API_Monitoring_Dialog_Download_MyEvneLio_Learn_More_Link";

    /**
     * The Mapper keys have neither a MyEvneLio segment nor a length suffix. They are matched
     * exactly as written.
     */
    public static final String KEY_Mapper_Whats_New_Satellite = "API_Mapper_Whats_New_Satellite";
    /**
     * The description key is the satellite key with _Description appended. The two are looked up
     * separately.
     */
    public static final String KEY_Mapper_Whats_New_Satellite_Description = "API_Mapper_Whats_New_Satellite_Description";

    /**
     * Holds string keys for localized texts. The string value, not the Java name, is the key; the two
     * usually read alike, but the compiler does not tie them together. Each field is a static final
     * String initialized with a literal, so it is a compile-time constant. Other classes compile the
     * literal into their own code and keep the old key until they are recompiled.
     */
    /**
     * The trailing "__MAX_" and number belong to the key string itself. Changing or dropping them
     * makes this a different key.
     */
    static public final String KEY_MyEvneLio_Drawer_Site_List__MAX_50                             = "API_MyEvneLio_Drawer_Site_List__MAX_50";
    static public final String KEY_MyEvneLio_Drawer_EvneLio_PV_System__MAX_50                   = "API_MyEvneLio_Drawer_EvneLio_PV_System__MAX_50";
    static public final String KEY_MyEvneLio_Drawer_Inverter_Status__MAX_50                       = "API_MyEvneLio_Drawer_Inverter_Status__MAX_50";
    static public final String KEY_MyEvneLio_Drawer_Inverter_Communications__MAX_50               = "API_MyEvneLio_Drawer_Inverter_Communications__MAX_50";
    static public final String KEY_MyEvneLio_Drawer_Fix_Connectivity_Issue__MAX_50                = "API_MyEvneLio_Drawer_Fix_Connectivity_Issue__MAX_50";
    static public final String KEY_MyEvneLio_Drawer_Incentive__MAX_30                             = "API_MyEvneLio_Drawer_Incentive__MAX_30";
    static public final String KEY_MyEvneLio_Drawer_Incentive_New_Label__MAX_6                    = "API_MyEvneLio_Drawer_Incentive_New_Label__MAX_6";
    static public final String KEY_MyEvneLio_Drawer_Set_SelreRo__MAX_50                         = "API_MyEvneLio_Drawer_Set_SelreRo__MAX_50";
    /**
     * This group spells the suffix "__Max_" rather than "__MAX_". String keys compare
     * case-sensitively, so each value must be copied exactly and not rebuilt from another group's
     * pattern.
     */
    static public final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Connected_Via__Max_60 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Connected_Via__Max_60";
    static public final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_RS485_Description__Max_300 = "API_MyEvneLio_Inverter_Connection_Type_Screen_RS485_Description__Max_300";
    static public final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Not_Connected__Max_80 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Not_Connected__Max_80";
    static public final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Connected__Max_80 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Connected__Max_80";
    static public final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Action__Max_30 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Action__Max_30";
    static public final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Gateway__Max_30 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Gateway__Max_30";
    static public final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Dynamic_Ip__Max_30 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Dynamic_Ip__Max_30";
    static public final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Static_Ip__Max_30 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Static_Ip__Max_30";
    static public final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Wifi_Network__Max_60 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Wifi_Network__Max_60";
    static public final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Cellular_Network__Max_60 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Cellular_Network__Max_60";
    static public final String KEY_MyEvneLio_Inverter_General_Error_Screen_Title__MAX_70 = "API_MyEvneLio_Inverter_General_Error_Screen_Title__MAX_70";
    static public final String KEY_MyEvneLio_Inverter_General_Error_Screen_Subtitle__MAX_200 = "API_MyEvneLio_Inverter_General_Error_Screen_Subtitle__MAX_200";
    static public final String KEY_MyEvneLio_Inverter_Feature_Not_Supported_Screen_Title__MAX_70 = "API_MyEvneLio_Inverter_Feature_Not_Supported_Screen_Title__MAX_70";
    static public final String KEY_MyEvneLio_Inverter_Feature_Not_Supported_Screen_Body_First__MAX_200 = "API_MyEvneLio_Inverter_Feature_Not_Supported_Screen_Body_First__MAX_200";
    static public final String KEY_MyEvneLio_Inverter_Feature_Not_Supported_Screen_Body_Second__MAX_200 = "API_MyEvneLio_Inverter_Feature_Not_Supported_Screen_Body_Second__MAX_200";
    static public final String KEY_MyEvneLio_Inverter_Scan_Screen_Subtitle__MAX_250 = "API_MyEvneLio_Inverter_Scan_Screen_Subtitle__MAX_250";
    static public final String KEY_MyEvneLio_Inverter_Scan_Screen_Last_Scanned_QR__MAX_80 = "API_MyEvneLio_Inverter_Scan_Screen_Last_Scanned_QR__MAX_80";

    /**
     * Title and body of one screen are separate keys, each with its own suffix number, so they are
     * looked up and changed independently.
     */
    static public final String KEY_MyEvneLio_Fix_LTE_Introduction_Title__MAX_70 = "API_MyEvneLio_Fix_LTE_Introduction_Title__MAX_70";
    static public final String KEY_MyEvneLio_Fix_LTE_Introduction_Body__MAX_1000 = "API_MyEvneLio_Fix_LTE_Introduction_Body__MAX_1000";
    static public final String KEY_MyEvneLio_Fix_LTE_Finished_Fix_Title__MAX_70 = "API_MyEvneLio_Fix_LTE_Finished_Fix_Title__MAX_70";
    static public final String KEY_MyEvneLio_Fix_LTE_Finished_Fix_Body__MAX_500 = "API_MyEvneLio_Fix_LTE_Finished_Fix_Body__MAX_500";

    static public final String KEY_MyEvneLio_EVSA_Setup_Video_Title__MAX_40 = "API_MyEvneLio_EVSA_Setup_Video_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Setup_Video_Body__MAX_100 = "API_MyEvneLio_EVSA_Setup_Video_Body__MAX_100";
    /**
     * Unlike the texts around it, this key carries no "__MAX_" suffix.
     */
    static public final String KEY_MyEvneLio_EVSA_Youtube_Setup_Video_ID = "API_MyEvneLio_EVSA_Youtube_Setup_Video_ID";
    static public final String KEY_MyEvneLio_EVSA_Welcome_Title__MAX_60 = "API_MyEvneLio_EVSA_Welcome_Title__MAX_60";
    static public final String KEY_MyEvneLio_EVSA_Welcome_Body__MAX_200 = "API_MyEvneLio_EVSA_Welcome_Body__MAX_200";
    static public final String KEY_MyEvneLio_EVSA_Register_Button__MAX_30 = "API_MyEvneLio_EVSA_Register_Button__MAX_30";
    static public final String KEY_MyEvneLio_EVSA_Skip_Button__MAX_30 = "API_MyEvneLio_EVSA_Skip_Button__MAX_30";
    static public final String KEY_MyEvneLio_EVSA_Online_Benefits_Title__MAX_40 = "API_MyEvneLio_EVSA_Online_Benefits_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Online_Benefits_Body__MAX_100 = "API_MyEvneLio_EVSA_Online_Benefits_Body__MAX_200";
    static public final String KEY_MyEvneLio_EVSA_Online_Benefits_Skip_Button__MAX_30 = "API_MyEvneLio_EVSA_Online_Benefits_Skip_Button__MAX_30";
    static public final String KEY_MyEvneLio_EVSA_Online_Benefits_Return_Button__MAX_30 = "API_MyEvneLio_EVSA_Online_Benefits_Return_Button__MAX_30";
    static public final String KEY_MyEvneLio_EVSA_Register_Site_Title__MAX_40 = "API_MyEvneLio_EVSA_Register_Site_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Register_Site_Name_Hint__MAX_40 = "API_MyEvneLio_EVSA_Register_Site_Name_Hint__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Register_Site_Address_Hint__MAX_40 = "API_MyEvneLio_EVSA_Register_Site_Address_Hint__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Register_Site_Name_Error__MAX_80 = "API_MyEvneLio_EVSA_Register_Site_Name_Error__MAX_80";
    static public final String KEY_MyEvneLio_EVSA_Register_Site_Country_Error__MAX_80 = "API_MyEvneLio_EVSA_Register_Site_Country_Error__MAX_80";
    static public final String KEY_MyEvneLio_EVSA_Register_Site_State_Error__MAX_80 = "API_MyEvneLio_EVSA_Register_Site_State_Error__MAX_80";
    static public final String KEY_MyEvneLio_EVSA_Register_Site_City_Error__MAX_80 = "API_MyEvneLio_EVSA_Register_Site_City_Error__MAX_80";
    static public final String KEY_MyEvneLio_EVSA_Register_Site_Address_Error__MAX_80 = "API_MyEvneLio_EVSA_Register_Site_Address_Error__MAX_80";
    static public final String KEY_MyEvneLio_EVSA_Register_Site_Lat_Lng_Error__MAX_80 = "API_MyEvneLio_EVSA_Register_Site_Lat_Lng_Error__MAX_80";
    /**
     * Four numbered keys that differ only in their last digit; each number is a separate key
     * string.
     */
    static public final String KEY_MyEvneLio_EVSA_Registering_Text_1__MAX_40 = "API_MyEvneLio_EVSA_Registering_Text_1__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Registering_Text_2__MAX_40 = "API_MyEvneLio_EVSA_Registering_Text_2__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Registering_Text_3__MAX_40 = "API_MyEvneLio_EVSA_Registering_Text_3__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Registering_Text_4__MAX_40 = "API_MyEvneLio_EVSA_Registering_Text_4__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Registering_Title__MAX_40 = "API_MyEvneLio_EVSA_Registering_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Registering_Body__MAX_100 = "API_MyEvneLio_EVSA_Registering_Body__MAX_100";
    static public final String KEY_MyEvneLio_EVSA_Connected_To_Charger_Title__MAX_40 = "API_MyEvneLio_EVSA_Connected_To_Charger_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Connected_To_Charger_Body__MAX_100 = "API_MyEvneLio_EVSA_Connected_To_Charger_Body__MAX_100";
    static public final String KEY_MyEvneLio_EVSA_Connected_To_Network_Title__MAX_40 = "API_MyEvneLio_EVSA_Connected_To_Network_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Connected_To_Network_Body__MAX_100 = "API_MyEvneLio_EVSA_Connected_To_Network_Body__MAX_100";
    static public final String KEY_MyEvneLio_EVSA_Connecting_To_Network_Title__MAX_40 = "API_MyEvneLio_EVSA_Connecting_To_Network_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Connecting_To_Network_Sub_Body__MAX_100 = "API_MyEvneLio_EVSA_Connecting_To_Network_Sub_Body__MAX_100";
    static public final String KEY_MyEvneLio_EVSA_Connecting_To_Network_Body__MAX_100 = "API_MyEvneLio_EVSA_Connecting_To_Network_Body__MAX_100";
    static public final String KEY_MyEvneLio_EVSA_Connected_Via_Ethernet__MAX_30 = "API_MyEvneLio_EVSA_Connected_Via_Ethernet__MAX_30";
    static public final String KEY_MyEvneLio_EVSA_Installation_Without_Plug_Caution__MAX_30 = "API_MyEvneLio_EVSA_Installation_Without_Plug_Caution__MAX_30";
    static public final String KEY_MyEvneLio_EVSA_Installation_Without_Plug_Risk_Of_Shock__MAX_40 = "API_MyEvneLio_EVSA_Installation_Without_Plug_Risk_Of_Shock__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Installation_Without_Plug_Body__MAX_100 = "API_MyEvneLio_EVSA_Installation_Without_Plug_Body__MAX_200";
    static public final String KEY_MyEvneLio_EVSA_Scan_Barcode_Title__MAX_40 = "API_MyEvneLio_EVSA_Scan_Barcode_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Scan_Barcode_Body__MAX_100 = "API_MyEvneLio_EVSA_Scan_Barcode_Body__MAX_100";
    static public final String KEY_MyEvneLio_EVSA_Scan_Barcode_Show_Me_button__MAX_30 = "API_MyEvneLio_EVSA_Scan_Barcode_Show_Me_button__MAX_30";
    static public final String KEY_MyEvneLio_EVSA_Scan_Barcode_Type_Manually__MAX_50 = "API_MyEvneLio_EVSA_Scan_Barcode_Type_Manually__MAX_50";
    static public final String KEY_MyEvneLio_EVSA_Scan_Barcode_Continue_QR__MAX_50 = "API_MyEvneLio_EVSA_Scan_Barcode_Continue_QR__MAX_50";
    static public final String KEY_MyEvneLio_EVSA_Scan_Barcode_Scanner_Body__MAX_100 = "API_MyEvneLio_EVSA_Scan_Barcode_Scanner_Body__MAX_100";
    static public final String KEY_MyEvneLio_EVSA_Type_Barcode_Title__MAX_40 = "API_MyEvneLio_EVSA_Type_Barcode_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Type_Barcode_Show_Me_button__MAX_30 = "API_MyEvneLio_EVSA_Type_Barcode_Show_Me_button__MAX_30";
    static public final String KEY_MyEvneLio_EVSA_Type_Barcode_Body__MAX_100 = "API_MyEvneLio_EVSA_Type_Barcode_Body__MAX_100";
    static public final String KEY_MyEvneLio_EVSA_Type_Barcode_Part_Number_Error__MAX_30 = "API_MyEvneLio_EVSA_Type_Barcode_Part_Number_Error__MAX_30";
    static public final String KEY_MyEvneLio_EVSA_Connect_To_Charger_Title__MAX_40 = "API_MyEvneLio_EVSA_Connect_To_Charger_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Connect_To_Charger_Body__MAX_100 = "API_MyEvneLio_EVSA_Connect_To_Charger_Body__MAX_100";
    static public final String KEY_MyEvneLio_EVSA_Connect_To_EV_Button__MAX_30 = "API_MyEvneLio_EVSA_Connect_To_EV_Button__MAX_30";
    static public final String KEY_MyEvneLio_EVSA_Finished_Title__MAX_40 = "API_MyEvneLio_EVSA_Finished_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Finished_Body__MAX_100 = "API_MyEvneLio_EVSA_Finished_Body__MAX_100";
    static public final String KEY_MyEvneLio_EVSA_Login_Button__MAX_30 = "API_MyEvneLio_EVSA_Login_Button__MAX_30";
    static public final String KEY_MyEvneLio_EVSA_Youtube_Installation_Video_ID = "API_MyEvneLio_EVSA_Youtube_Installation_Video_ID";
    static public final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Title__MAX_40 = "API_MyEvneLio_EVSA_Installation_With_Plug_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Body__MAX_100 = "API_MyEvneLio_EVSA_Installation_With_Plug_Body__MAX_100";
    static public final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Part_2_Title__MAX_40 = "API_MyEvneLio_EVSA_Installation_With_Plug_Part_2_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Part_2_Body1__MAX_300 = "API_MyEvneLio_EVSA_Installation_With_Plug_Part_2_Body1__MAX_300";
    static public final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Part_2_Body2__MAX_300 = "API_MyEvneLio_EVSA_Installation_With_Plug_Part_2_Body2__MAX_300";
    static public final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Part_3_Title__MAX_40 = "API_MyEvneLio_EVSA_Installation_With_Plug_Part_3_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Part_3_Body__MAX_300 = "API_MyEvneLio_EVSA_Installation_With_Plug_Part_3_Body__MAX_300";
    static public final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Part_4_Title__MAX_40 = "API_MyEvneLio_EVSA_Installation_With_Plug_Part_4_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Part_4_Body__MAX_300 = "API_MyEvneLio_EVSA_Installation_With_Plug_Part_4_Body__MAX_300";
    static public final String KEY_MyEvneLio_EVSA_Webview_Help_Body__MAX_400 = "API_MyEvneLio_EVSA_Webview_Help_Body__MAX_400";
    static public final String KEY_MyEvneLio_EVSA_Webview_Help_Connect_Later_Button__MAX_30 = "API_MyEvneLio_EVSA_Webview_Help_Connect_Later_Button__MAX_30";
    static public final String KEY_MyEvneLio_EVSA_No_Comm_Title__MAX_30 = "API_MyEvneLio_EVSA_No_Comm_Title__MAX_30";
    static public final String KEY_MyEvneLio_EVSA_No_Comm_Body__MAX_100 = "API_MyEvneLio_EVSA_No_Comm_Body__MAX_100";
    static public final String KEY_MyEvneLio_EVSA_No_Comm_Setup_Button__MAX_20 = "API_MyEvneLio_EVSA_No_Comm_Setup_Button__MAX_20";
    static public final String KEY_MyEvneLio_EVSA_No_Comm_Setup_Menu__MAX_30 = "API_MyEvneLio_EVSA_No_Comm_Setup_Menu__MAX_30";
    static public final String KEY_MyEvneLio_EVSA_Charger_Wifi_Title__MAX_40 = "API_MyEvneLio_EVSA_Charger_Wifi_Title__MAX_40";
    static public final String KEY_MyEvneLio_EVSA_Charger_Wifi_Body__MAX_100 = "API_MyEvneLio_EVSA_Charger_Wifi_Body__MAX_100";

    /**
     * From here on, the keys carry no "__MAX_" suffix.
     */
    static public final String KEY_MyEvneLio_Emission_Saved = "API_MyEvneLio_Emission_Saved";
    static public final String KEY_MyEvneLio_Happy_Forest_Day_Title = "API_MyEvneLio_Happy_Forest_Day_Title";
    /**
     * "More_Than" and "Exactly" are two distinct keys for the same title, so each needs its own
     * entry wherever texts are looked up.
     */
    static public final String KEY_MyEvneLio_Happy_Forest_Day_More_Than_Body = "API_MyEvneLio_Happy_Forest_Day_More_Than_Body";
    static public final String KEY_MyEvneLio_Happy_Forest_Day_Exactly_Body = "API_MyEvneLio_Happy_Forest_Day_Exactly_Body";
    /**
     * The "More_Than_Ten" and "Exactly_Ten" pairs each have their own title and body key. Neither
     * key of a pair falls back to the other.
     */
    static public final String KEY_MyEvneLio_First_Trees_Planted_More_Than_Ten_Title = "API_MyEvneLio_First_Trees_Planted_More_Than_Ten_Title";
    static public final String KEY_MyEvneLio_First_Trees_Planted_More_Than_Ten_Body  = "API_MyEvneLio_First_Trees_Planted_More_Than_Ten_Body";
    static public final String KEY_MyEvneLio_First_Trees_Planted_Exactly_Ten_Title = "API_MyEvneLio_First_Trees_Planted_Exactly_Ten_Title";
    static public final String KEY_MyEvneLio_First_Trees_Planted_Exactly_Ten_Body = "API_MyEvneLio_First_Trees_Planted_Exactly_Ten_Body";

    /**
     * One title key here is followed by three alternative body keys: MSC with meter, non-MSC with
     * meter, and no meter.
     */
    static public final String KEY_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_Title = "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_Title";
    static public final String KEY_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_MSC_With_Meter_Body = "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_MSC_With_Meter_Body";
    static public final String KEY_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_Non_MSC_With_Meter_Body = "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_Non_MSC_With_Meter_Body";
    static public final String KEY_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_No_Meter_Body = "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_No_Meter_Body";

    /**
     * Same layout as the anniversary group above: one title key and three body keys for the same
     * three cases.
     */
    static public final String KEY_MyEvneLio_Happy_Production_Day_Title = "API_MyEvneLio_Happy_Production_Day_Title";
    static public final String KEY_MyEvneLio_Happy_Production_Day_MSC_With_Meter_Body = "API_MyEvneLio_Happy_Production_Day_MSC_With_Meter_Body";
    static public final String KEY_MyEvneLio_Happy_Production_Day_Non_MSC_With_Meter_Body = "API_MyEvneLio_Happy_Production_Day_Non_MSC_With_Meter_Body";
    static public final String KEY_MyEvneLio_Happy_Production_Day_No_Meter_Body = "API_MyEvneLio_Happy_Production_Day_No_Meter_Body";

    /**
     * Produced and Exported are separate title/body pairs that share no key.
     */
    static public final String KEY_MyEvneLio_First_MWh_Produced_Title = "API_MyEvneLio_First_MWh_Produced_Title";
    static public final String KEY_MyEvneLio_First_MWh_Produced_Body = "API_MyEvneLio_First_MWh_Produced_Body";
    static public final String KEY_MyEvneLio_First_MWh_Exported_Title = "API_MyEvneLio_First_MWh_Exported_Title";
    static public final String KEY_MyEvneLio_First_MWh_Exported_Body = "API_MyEvneLio_First_MWh_Exported_Body";

    static public String KEY_MyEvneLio_Dialog_Not_For_Installers_Title__MAX_70 = "API_MyEvneLio_Dialog_Not_For_Installers_Title__MAX_70";

    /*
     * String constants that hold translation keys for MyEvneLio screens, such as
     * inverter setup, referrals, and sign-up.
     */
    /**
     * Apart from the exceptions noted below, each value is the constant name with "KEY_" replaced
     * by "API_". Because these final String fields are compile-time constants, Java copies their
     * values into the classes that use them. After changing a value, recompile those classes too,
     * or they keep the old key.
     */
    public static final String KEY_MyEvneLio_Refer_And_Earn_Only_Referrer_Description = "API_MyEvneLio_Refer_And_Earn_Only_Referrer_Description";
    public static final String KEY_MyEvneLio_Refer_And_Earn_Only_Referee_Description = "API_MyEvneLio_Refer_And_Earn_Only_Referee_Description";
    public static final String KEY_MyEvneLio_Refer_And_Earn_No_Reward_Description = "API_MyEvneLio_Refer_And_Earn_No_Reward_Description";
    /**
     * This "Both" key of the reward description group is named Share_And_Earn, while the three
     * above use Refer_And_Earn. A search by the Refer_And_Earn prefix misses it.
     */
    public static final String KEY_MyEvneLio_Share_And_Earn_Both_Description = "API_MyEvneLio_Share_And_Earn_Both_Description";
    public static final String KEY_MyEvneLio_Reward_Section_No_Reward = "API_MyEvneLio_Reward_Section_No_Reward";
    public static final String KEY_MyEvneLio_Reward_Section_Both = "API_MyEvneLio_Reward_Section_Both";
    public static final String KEY_MyEvneLio_Reward_Section_Only_Referee = "API_MyEvneLio_Reward_Section_Only_Referee";
    public static final String KEY_MyEvneLio_Reward_Section_Only_Referrer = "API_MyEvneLio_Reward_Section_Only_Referrer";
    public static final String KEY_MyEvneLio_My_Referrals_Details = "API_MyEvneLio_My_Referrals_Details";
    public static final String KEY_MyEvneLio_Referral_SignUp_Header_Reward_Both_Content = "API_MyEvneLio_Referral_SignUp_Header_Reward_Both_Content";
    public static final String KEY_MyEvneLio_Referral_SignUp_Header_Reward_Referee_Content = "API_MyEvneLio_Referral_SignUp_Header_Reward_Referee_Content";
    public static final String KEY_MyEvneLio_Referral_SignUp_Header_Reward_Referrer_Content = "API_MyEvneLio_Referral_SignUp_Header_Reward_Referrer_Content";
    public static final String KEY_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Content = "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Content";
    public static final String KEY_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Title = "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Title";
    public static final String KEY_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle = "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle";
    /**
     * The value ends in "User_Signed_Up", not "Already_Signed" as the constant name does. Lookups
     * use the value, so the translation must exist under the value's spelling. Do not rebuild this
     * key from the constant name.
     */
    public static final String KEY_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle_Already_Signed = "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle_User_Signed_Up";
    public static final String KEY_MyEvneLio_Referral_About_Terms_And_Conditions_Subtitle = "API_MyEvneLio_Referral_About_Terms_And_Conditions_Subtitle";
    public static final String KEY_MyEvneLio_Rewarded = "API_MyEvneLio_Rewarded";
    public static final String KEY_MyEvneLio_Share_With_Your_Friends = "API_MyEvneLio_Share_With_Your_Friends";
    public static final String KEY_MyEvneLio_My_Referrals = "API_MyEvneLio_My_Referrals";
    public static final String KEY_MyEvneLio_Send_Contact = "API_MyEvneLio_Send_Contact";
    public static final String KEY_MyEvneLio_Referee_Ordered = "API_MyEvneLio_Referee_Ordered";
    public static final String KEY_MyEvneLio_Referee_Installed = "API_MyEvneLio_Referee_Installed";
    public static final String KEY_MyEvneLio_Referee_Cancelled = "API_MyEvneLio_Referee_Cancelled";
    public static final String KEY_MyEvneLio_Referee_Interested = "API_MyEvneLio_Referee_Interested";
    public static final String KEY_MyEvneLio_Refer_Friends = "API_MyEvneLio_Refer_Friends";
    public static final String KEY_MyEvneLio_Refer = "API_MyEvneLio_Refer";
    /**
     * These keys follow the same reward split as the descriptions above, Only_Referrer,
     * Only_Referee and Both. The No_Reward case is divided into separate Recommend and
     * Dont_Recommend keys.
     */
    public static final String KEY_MyEvneLio_Send_Contact_Details_Only_Referrer = "API_MyEvneLio_Send_Contact_Details_Only_Referrer";
    public static final String KEY_MyEvneLio_Send_Contact_Details_Only_Referee = "API_MyEvneLio_Send_Contact_Details_Only_Referee";
    public static final String KEY_MyEvneLio_Send_Contact_Details_Both = "API_MyEvneLio_Send_Contact_Details_Both";
    public static final String KEY_MyEvneLio_Send_Contact_Details_No_Reward_Recommend = "API_MyEvneLio_Send_Contact_Details_No_Reward_Recommend";
    public static final String KEY_MyEvneLio_Send_Contact_Details_No_Reward_Dont_Recommend = "API_MyEvneLio_Send_Contact_Details_No_Reward_Dont_Recommend";
    public static final String KEY_MyEvneLio_Plan_No_Longer_Active = "API_MyEvneLio_Plan_No_Longer_Active";
    /**
     * The "__MAX_N" suffix is part of both the constant name and the key value. Changing the
     * number therefore changes which key is looked up, not just the name.
     */
    public static final String KEY_MyEvneLio_Referral_Silent_Mode_Toggle__MAX_70 = "API_MyEvneLio_Referral_Silent_Mode_Toggle__MAX_70";
    public static final String KEY_MyEvneLio_Referral_ToolTip_Text__MAX_50 = "API_MyEvneLio_Referral_ToolTip_Text__MAX_50";
    public static final String KEY_MyEvneLio_Program_Will_Expire_On = "API_MyEvneLio_Program_Will_Expire_On";
    public static final String KEY_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_1 = "API_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_1";
    public static final String KEY_MyEvneLio_Referral_SignUp_Accept_Terms = "API_MyEvneLio_Referral_SignUp_Accept_Terms";
    public static final String KEY_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_OFF = "API_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_OFF";
    public static final String KEY_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_ON = "API_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_ON";
    public static final String KEY_MyEvneLio_Referral_SignUp_Toolbar_Title = "API_MyEvneLio_Referral_SignUp_Toolbar_Title";
    /**
     * The installer-joined keys come in reward variants Both, Referrer, Referee and None. The
     * subtitle group below has no None variant. Only the title group has Gift_Card variants, and
     * only for Both and Referrer.
     */
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Body_Both__MAX_150 = "API_MyEvneLio_Referral_Installer_Joined_Body_Both__MAX_150";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Body_Referrer__MAX_150 = "API_MyEvneLio_Referral_Installer_Joined_Body_Referrer__MAX_150";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Body_Referee__MAX_150 = "API_MyEvneLio_Referral_Installer_Joined_Body_Referee__MAX_150";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Body_None__MAX_150 = "API_MyEvneLio_Referral_Installer_Joined_Body_None__MAX_150";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Subtitle_Both__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Subtitle_Both__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Subtitle_Referrer__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Subtitle_Referrer__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Subtitle_Referee__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Subtitle_Referee__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Title_Both__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Title_Both__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Title_Both_Gift_Card__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Title_Both_Gift_Card__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Title_Referrer_Gift_Card__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Title_Referrer_Gift_Card__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Title_Referrer__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Title_Referrer__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Title_Referee__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Title_Referee__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Title_None__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Title_None__MAX_70";
    public static final String KEY_MyEvneLio_Referral_New_Video_Title__MAX_50 = "API_MyEvneLio_Referral_New_Video_Title__MAX_50";
    public static final String KEY_MyEvneLio_Referral_New_Video_Description__MAX_100 = "API_MyEvneLio_Referral_New_Video_Description__MAX_100";
    public static final String KEY_MyEvneLio_Referral_New_Video_Dialog_Button__MAX_20 = "API_MyEvneLio_Referral_New_Video_Dialog_Button__MAX_20";
    public static final String KEY_MyEvneLio_Referrals_Learn_More_Dialog_Title__MAX_30 = "API_MyEvneLio_Referrals_Learn_More_Dialog_Title__MAX_30";
    public static final String KEY_MyEvneLio_Referrals_Learn_More_Dialog_Body__MAX_300 = "API_MyEvneLio_Referrals_Learn_More_Dialog_Body__MAX_300";

    public static final String KEY_MyEvneLio_SignUp_Serial_Title__MAX_80 = "API_MyEvneLio_SignUp_Serial_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_First_name_Title__MAX_80 = "API_MyEvneLio_SignUp_First_name_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Last_name_Title__MAX_80 = "API_MyEvneLio_SignUp_Last_name_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Apartment_Title__MAX_80 = "API_MyEvneLio_SignUp_Apartment_Title__MAX_80";
    /**
     * The constant name stops at "__MAX_", but the value ends in "__MAX_80". Renaming the constant
     * leaves the key unchanged. Editing the value changes which translation is found.
     */
    public static final String KEY_MyEvneLio_SignUp_Home_Address_Title__MAX_ = "API_MyEvneLio_SignUp_Home_Address_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Email_Title__MAX_80 = "API_MyEvneLio_SignUp_Email_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Password_Title__MAX_80 = "API_MyEvneLio_SignUp_Password_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Confirm_Password_Title__MAX_80 = "API_MyEvneLio_SignUp_Confirm_Password_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Phone_Title__MAX_80 = "API_MyEvneLio_SignUp_Phone_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Send_Me_News__MAX_80 = "API_MyEvneLio_SignUp_Send_Me_News__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Agree_To_License__MAX_80 = "API_MyEvneLio_SignUp_Agree_To_License__MAX_80";

    public static final String KEY_MyEvneLio_SignUp_Confirm_Email_Dialog_Title__MAX_80 = "API_MyEvneLio_SignUp_Confirm_Email_Dialog_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Confirm_Email_Dialog_Body__MAX_200 = "API_MyEvneLio_SignUp_Confirm_Email_Dialog_Body__MAX_200";
    public static final String KEY_MyEvneLio_SignUp_Confirm_Email_Dialog_Email_Text__MAX_100 = "API_MyEvneLio_SignUp_Confirm_Email_Dialog_Email_Text__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Confirm_Email_Dialog_Yes_Button__MAX_15 = "API_MyEvneLio_SignUp_Confirm_Email_Dialog_Yes_Button__MAX_15";
    public static final String KEY_MyEvneLio_SignUp_Confirm_Email_Dialog_No_Button__MAX_15 = "API_MyEvneLio_SignUp_Confirm_Email_Dialog_No_Button__MAX_15";

    public static final String KEY_MyEvneLio_SignUp_Account_Exists_Dialog_Title__MAX_80 = "API_MyEvneLio_SignUp_Account_Exists_Dialog_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Account_Exists_Dialog_Body__MAX_200 = "API_MyEvneLio_SignUp_Account_Exists_Dialog_Body__MAX_200";
    public static final String KEY_MyEvneLio_SignUp_Account_Exists_Dialog_Email_Text__MAX_100 = "API_MyEvneLio_SignUp_Account_Exists_Dialog_Email_Text__MAX_100";

    public static final String KEY_MyEvneLio_SignUp_Continue_To_SignUp__MAX_50 = "API_MyEvneLio_SignUp_Continue_To_SignUp__MAX_50";

    public static final String KEY_MyEvneLio_SignUp_Validation_Passwords_Equal__MAX_100 = "API_MyEvneLio_SignUp_Validation_Passwords_Equal__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Email__MAX_100 = "API_MyEvneLio_SignUp_Validation_Email__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Phone__MAX_100 = "API_MyEvneLio_SignUp_Validation_Phone__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Address__MAX_100 = "API_MyEvneLio_SignUp_Validation_Address__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Password__MAX_100 = "API_MyEvneLio_SignUp_Validation_Password__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Agree_To_License__MAX_100 = "API_MyEvneLio_SignUp_Validation_Agree_To_License__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Blank_Field__MAX_100 = "API_MyEvneLio_SignUp_Validation_Blank_Field__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Serial_Number__MAX_100 = "API_MyEvneLio_SignUp_Validation_Serial_Number__MAX_100";

    /**
     * From here through the last verification key, the values spell "verification" in lowercase
     * while the constant names capitalise it. Keep the value's casing when editing, because the
     * value, not the name, is the key that has to match.
     */
    public static final String KEY_MyEvneLio_SignUp_Verification_Title__MAX_50 = "API_MyEvneLio_SignUp_verification_Title__MAX_50";
    public static final String KEY_MyEvneLio_SignUp_Verification_Top_Section_Title__MAX_80 = "API_MyEvneLio_SignUp_verification_Top_Section_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Verification_Top_Section_Body__MAX_100 = "API_MyEvneLio_SignUp_verification_Top_Section_Body__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Verification_Bottom_Section_Title__MAX_60 = "API_MyEvneLio_SignUp_verification_Bottom_Section_Title__MAX_60";
    public static final String KEY_MyEvneLio_SignUp_Verification_Bottom_Section_Body__MAX_150 = "API_MyEvneLio_SignUp_verification_Bottom_Section_Body__MAX_150";
    public static final String KEY_MyEvneLio_SignUp_Verification_Bottom_Section_Second_Body__MAX_150 = "API_MyEvneLio_SignUp_verification_Bottom_Section_Second_Body__MAX_150";
    public static final String KEY_MyEvneLio_New_UI_Dialog_Title__MAX_50 = "API_MyEvneLio_New_UI_Dialog_Title__MAX_50";
    public static final String KEY_MyEvneLio_New_UI_Dialog_Body__MAX_300 = "API_MyEvneLio_New_UI_Dialog_Body__MAX_300";
    public static final String KEY_MyEvneLio_New_UI_Dialog_Bottom_text__MAX_100 = "API_MyEvneLio_New_UI_Dialog_Bottom_text__MAX_100";
    public static final String KEY_MyEvneLio_New_UI_Dialog_Button_Learn_More__MAX_50 = "API_MyEvneLio_New_UI_Dialog_Button_Learn_More__MAX_50";
    public static final String KEY_MyEvneLio_New_UI_Dialog_Button_Ok__MAX_50 = "API_MyEvneLio_New_UI_Dialog_Button_Ok__MAX_50";
    public static final String KEY_MyEvneLio_SignUp_Serial_Main_Screen_Title__MAX_40 = "API_MyEvneLio_SignUp_Serial_Main_Screen_Title__MAX_40";
    public static final String KEY_MyEvneLio_SignUp_Serial_Main_Screen_Subtitle__MAX_200 = "API_MyEvneLio_SignUp_Serial_Main_Screen_Subtitle__MAX_200";
    public static final String KEY_MyEvneLio_SignUp_Scan_Serial_Screen_Title__MAX_40 = "API_MyEvneLio_SignUp_Scan_Serial_Screen_Title__MAX_40";
    public static final String KEY_MyEvneLio_SignUp_Type_In_Serial__MAX_40 = "API_MyEvneLio_SignUp_Type_In_Serial__MAX_40";

    public static final String KEY_MyEvneLio_SignUp_Serial_Tooltip_Title__MAX_300 = "API_MyEvneLio_SignUp_Serial_Tooltip_Title__MAX_300";

    /**
     * These two fields are not final, so they are not compile-time constants. Any code can
     * reassign them at run time, and every later reader then gets the new key. Unlike the final
     * constants around them, they also cannot be used as switch case labels.
     */
    public static String KEY_MyEvneLio_Inverter_Supported_Tooltip_Body__MAX_500 = "API_MyEvneLio_Inverter_Supported_Tooltip_Body__MAX_500";
    public static String KEY_MyEvneLio_Last_Scanned_QR_Tooltip_title__MAX_200 = "API_MyEvneLio_Last_Scanned_QR_Tooltip_title__MAX_200";

    public static final String KEY_MyEvneLio_Manual_Connecting_To_Wifi_EVSA_Clarification__MAX_75 = "API_MyEvneLio_Manual_Connecting_To_Wifi_EVSA_Clarification__MAX_75";

    public static final String KEY_MyEvneLio_Support_Link__MAX_30 = "API_MyEvneLio_Support_Link__MAX_30";
    public static final String KEY_MyEvneLio_Privacy_Link__MAX_40 = "API_MyEvneLio_Privacy_Link__MAX_40";

    public static final String KEY_MyEvneLio_Processing_Inverter_Disconnect_From_Internet__MAX_100 = "API_MyEvneLio_Processing_Inverter_Disconnect_From_Internet__MAX_100";
    public static final String KEY_MyEvneLio_Processing_Inverter_Connecting_To_Gateway__MAX_80 = "API_MyEvneLio_Processing_Inverter_Connecting_To_Gateway__MAX_80";
    public static final String KEY_MyEvneLio_Login_Screen_Title__MAX_30 = "API_MyEvneLio_Login_Screen_Title__MAX_30";
    public static final String KEY_MyEvneLio_Login_Auth_Failed__MAX_100 = "API_MyEvneLio_Login_Auth_Failed__MAX_100";

    public static final String KEY_MyEvneLio_Inverter_Set_ASC_Title__MAX_70 = "API_MyEvneLio_Inverter_Set_ASC_Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_Set_ASC_Wait_Text__MAX_120 = "API_MyEvneLio_Inverter_Set_ASC_Wait_Text__MAX_120";
    public static final String KEY_MyEvneLio_Inverter_Set_ASC_Error_Title__MAX_70 = "API_MyEvneLio_Inverter_Set_ASC_Error_Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_Set_ASC_Error_Body__MAX_200 = "API_MyEvneLio_Inverter_Set_ASC_Error_Body__MAX_200";
    public static final String KEY_MyEvneLio_Inverter_Scan_Screen_Type_In_Inverter_Details__MAX_40 = "API_MyEvneLio_Inverter_Scan_Screen_Type_In_Inverter_Details__MAX_40";

    public static final String KEY_MyEvneLio_Inverter_Software_Update_Screen_Body__MAX_200 = "API_MyEvneLio_Inverter_Software_Update_Screen_Body__MAX_200";
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Screen_Title__MAX_70 = "API_MyEvneLio_Inverter_Software_Update_Screen_Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Title__MAX_200 = "API_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Title__MAX_200";
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Body_First__MAX_200 = "API_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Body_First__MAX_200";
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Body_Second__MAX_200 = "API_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Body_Second__MAX_200";
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Inverter_Details_Button__MAX_30 = "API_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Inverter_Details_Button__MAX_30";

    public static final String KEY_MyEvneLio_Inverter_Wifi_Signal_Lost_Screen_Title__MAX_70 = "API_MyEvneLio_Inverter_Wifi_Signal_Lost_Screen_Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_Wifi_Signal_Lost_Screen_Body__MAX_200 = "API_MyEvneLio_Inverter_Wifi_Signal_Lost_Screen_Body__MAX_200";
    /**
     * The double underscore before "Title" appears in both the name and the value. The value must
     * keep it to remain the same key.
     */
    public static final String KEY_MyEvneLio_Inverter_Wifi_Not_Found_Screen__Title__MAX_70 = "API_MyEvneLio_Inverter_Wifi_Not_Found_Screen__Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_Wifi_Not_Found_Screen_Body__MAX_200 = "API_MyEvneLio_Inverter_Wifi_Not_Found_Screen_Body__MAX_200";

    // Public constants that map localization keys to their translation identifiers.
    //region Constants

    //region Navigation
    public static final String KEY_Preferences__MAX_30 = "API_Preferences__MAX_30";
    /**
     * Every field here is a compile-time constant, so classes that read one get the string copied
     * into their own compiled code. After changing a value, rebuild every class that uses it, or
     * that class keeps the old identifier.
     */
    public static final String KEY_Revert__MAX_20 = "API_Revert__MAX_20";
    /**
     * Callers receive only the string value. Two fields holding equal strings are therefore
     * interchangeable, and renaming a field never changes the identifier it carries.
     */
    public static final String KEY_Notifications_Settings_Screen_Title__MAX_30 = "API_Notifications_Settings_Screen_Title__MAX_30";

    //endregion

    // region Login
    public static final String KEY_No_Connection = "API_No_Connection";
    public static final String KEY_Rate_Us = "API_Rate_Us";
    public static final String KEY_Rate_Dialog_Text = "API_Rate_Dialog_Text";
    public static final String KEY_Rate_Dialog_Monitoring_Title = "API_Rate_Dialog_Monitoring_Title";
    public static final String KEY_Rate_Dialog_Later = "API_Rate_Dialog_Later";
    public static final String KEY_Rate_Dialog_No_Thanks = "API_Rate_Dialog_No_Thanks";
    public static final String KEY_Rate_Dialog_Rate = "API_Rate_Dialog_Rate";
    // endregion

    // region Site

    public static final String KEY_SITE_Account_Empty = "API_SITE_Account_Empty";
    public static final String KEY_SITE_PM_Empty = "API_SITE_PM_Empty";

    public static final String KEY_SITE_Address_Empty = "API_SITE_Address_Empty";
    public static final String KEY_SITE_Tariff_Empty = "API_SITE_Tariff_Empty";

    public static final String KEY_SITE_Location_Empty = "API_SITE_Location_Empty";
    public static final String KEY_SITE_Country_Empty = "API_SITE_Country_Empty";

    public static final String KEY_SITE_City_Empty = "API_SITE_City_Empty";
    public static final String KEY_SITE_Zip_Code_Empty = "API_SITE_Zip_Code_Empty";

    public static final String KEY_SITE_Menu_Reload_From_Server = "API_SITE_Menu_Reload_From_Server";
    public static final String KEY_SITE_Menu_Delete_Local = "API_SITE_Menu_Delete_Local";

    /**
     * The value adds a Site segment that the field name lacks, so a search for the name text will
     * not find the identifier. Search by the full value instead.
     */
    public static final String KEY_Primary_Module = "API_Site_Primary_Module";
    public static final String KEY_Primary = "API_Primary";
    public static final String KEY_SITE_Delete_Notification = "API_SITE_Delete_Notification";

    public static final String KEY_Priority_Unlimited = "API_Priority_Unlimited";

    public static final String KEY_Publish = "API_Publish";
    public static final String KEY_Published = "API_Published";
    // endregion

    // region Buttons

    public static final String KEY_Override = "API_Override";
    public static final String KEY_Next = "API_Next";

    // endregion

    // region NMG
    public static final String KEY_Processing__MAX_30 = "API_Processing__MAX_30";
    public static final String KEY_SAVED_SUCCESSFULLY = "API_SAVED_SUCCESSFULLY";
    public static final String KEY_NMG_New_Module_Group = "API_NMG_New_Module_Group";
    public static final String KEY_NMG_Azimuth = "API_NMG_Azimuth";
    public static final String KEY_NMG_Tilt = "API_NMG_Tilt";
    public static final String KEY_NMG_Rows = "API_NMG_Rows";
    public static final String KEY_NMG_Columns = "API_NMG_Columns";
    public static final String KEY_NMG_Orientation = "API_NMG_Orientation";
    public static final String KEY_Pm__MAX_10 = "API_Pm__MAX_10";
    public static final String KEY_Rs485__Max_20 = "API_Rs485__Max_20";
    public static final String KEY_PHYSICAL_LAYOUT_API_ERROR_4 = "API_PHYSICAL_LAYOUT_API_ERROR_4";
    public static final String KEY_NMG_Max_Modules = "API_NMG_Max_Modules";
    public static final String KEY_SET__MAX_10 = "API_SET__MAX_10";
    public static final String KEY_PM_Out_Of_Bound = "API_PM_Out_Of_Bound";
    public static final String KEY_PM_TC_Not_A_Number = "API_PM_TC_Not_A_Number";
    public static final String KEY_PM_Max_Power_Missing = "API_PM_Max_Power_Missing";
    public static final String KEY_PM_Temp_Coeficient = "API_PM_Temp_Coeficient";
    public static final String KEY_PM_Model_Missing = "API_PM_Model_Missing";
    public static final String KEY_PM_Manufacturer_Missing = "API_PM_Manufacturer_Missing";
    public static final String KEY_PM_Max_Power = "API_PM_Max_Power";
    /**
     * This value is not built from the field name the way its neighbours are; it is a prefix, a
     * dot and a number. Any edit to it, including the part after the dot, yields a different
     * identifier.
     */
    public static final String KEY_NOT_ALLOWED_TO_PERFORM_OPERATION = "API_ERROR_CODE_PREFIX.27";
    //endregion

    // region Refresh

    public static final String KEY_Refresh = "API_REFRESH";
    public static final String KEY_OPEN = "API_OPEN";

    // endregion

    // region GENERAL

    //general
    public static final String KEY_NO = "API_NO";
    public static final String KEY_OK = "API_OK";
    public static final String KEY_No_Data = "API_NO_DATA";
    public static final String KEY_Remote_Control_Load_Device_Activation_State_Operation_Failed =
            "API_REMOTE_CONTROL_LOAD_DEVICE_ACTIVATION_STATE_OPERATION_FAILED";

    //endregion

    //region Rated Power

    public static final String KEY_MyEvnelio_Rated_Power_Not_Set_Dialog_Title__MAX_45 = "API_MyEvnelio_Rated_Power_Not_Set_Dialog_Title__MAX_45";
    public static final String KEY_MyEvnelio_Rated_Power_Not_Set_Dialog_Body__MAX_300 = "API_MyEvnelio_Rated_Power_Not_Set_Dialog_Body__MAX_300";
    public static final String KEY_MyEvnelio_Rated_Power_Not_Set_Dialog_Button_Set__MAX_15 = "API_MyEvnelio_Rated_Power_Not_Set_Dialog_Button_Set__MAX_15";

    //endregion

    // region Incentive Programs

    public static final String KEY_MyEvnelio_Incentive_Program_Title__MAX_30 =
            "API_MyEvnelio_Incentive_Programs_Title__MAX_25";

    //endregion

    //region My Solar Edge

    public static final String KEY_MyEvnelio_Fix_LTE_Finished_Fix_Close_Button__MAX_50 =
            "API_MyEvnelio_Fix_LTE_Finished_Fix_Close_Button__MAX_50";

    public static final String KEY_MyEvnelio_Fix_LTE_Introduction_Continue_Button__MAX_50 =
            "API_MyEvnelio_Fix_LTE_Introduction_Continue_Button__MAX_50";

    public static final String KEY_MyEvneLio_Terms_Link__MAX_40 = "API_MyEvneLio_Terms_Link__MAX_40";

    public static final String KEY_MyEvneLio_Try_Again__MAX_20 = "API_MyEvneLio_Try_Again__MAX_20";

    //endregion

    //region StorEdge Weather Guard

    public static final String KEY_Not_Now__MAX_20 =
            "API_StorEdge_Weather_Guard_Dialog_Button_Not_Now__MAX_20";

    //endregion

    //region Supported And Non Supported Inverter Page
    //Supported Inverter Page
    public static final String KEY_MyEvneLio_Supported_Inverter_Title__MAX_50 =
            "API_MyEvneLio_Supported_Inverter_Title__MAX_50";
    public static final String KEY_MyEvneLio_Supported_Inverter_Top_Body__MAX_200 =
            "API_MyEvneLio_Supported_Inverter_Top_Body__MAX_200";
    public static final String KEY_MyEvneLio_Supported_Inverter_Top_Button__MAX_50 =
            "API_MyEvneLio_Supported_Inverter_Top_Button__MAX_50";
    public static final String KEY_MyEvneLio_Supported_Inverter_Bottom_body__MAX_200 =
            "API_MyEvneLio_Supported_Inverter_Bottom_Body__MAX_200";
    public static final String KEY_MyEvneLio_Supported_Inverter_Bottom_Button__MAX_50 =
            "API_MyEvneLio_Supported_Inverter_Botton_button__MAX_50";

    //endregion

    //region Records

    public static final String KEY_MyEvneLio_Three_Month_Export_Record_MSC_Body = "API_MyEvneLio_Three_Month_Export_Record_MSC_Body";
    public static final String KEY_MyEvneLio_Three_Month_Export_Record_Non_MSC_Body = "API_MyEvneLio_Three_Month_Export_Record_Non_MSC_Body";
    public static final String KEY_MyEvneLio_Three_Month_Export_Record_Title = "API_MyEvneLio_Three_Month_Export_Record_Title";
    public static final String KEY_MyEvneLio_Three_Month_Record_Of_Self_Use_Body = "API_MyEvneLio_Three_Month_Record_Of_Self_Use_Body";
    public static final String KEY_MyEvneLio_Three_Month_Record_Of_Self_Use_Title = "API_MyEvneLio_Three_Month_Record_Of_Self_Use_Title";

    //endregion

    //region Welcome

    public static final String KEY_MyEvneLio_Welcome_Screen_Setup_SelreRo__MAX_30 = "API_MyEvneLio_Welcome_Screen_Setup_SelreRo__MAX_30";
    public static final String KEY_MyEvneLio_Welcome_Screen_Subtitle__MAX_100 = "API_MyEvneLio_Welcome_Screen_Subtitle__MAX_100";
    public static final String KEY_MyEvneLio_Welcome_Screen_Title__MAX_30 = "API_MyEvneLio_Welcome_Screen_Title__MAX_30";
    public static final String KEY_MyEvneLio_Welcome_To_Solar_Body = "API_MyEvneLio_Welcome_To_Solar_Body";
    public static final String KEY_MyEvneLio_Welcome_To_Solar_Title = "API_MyEvneLio_Welcome_To_Solar_Title";

    //endregion

    //region Widget

    public static final String KEY_MyEvneLio_Widget_Current_Power__MAX_15 = "API_MyEvneLio_Widget_Current_Power__MAX_15";
    public static final String KEY_MyEvneLio_Widget_Energy_Today__MAX_15 = "API_MyEvneLio_Widget_Energy_Today__MAX_15";
    public static final String KEY_MyEvneLio_Widget_Weather__MAX_15 = "API_MyEvneLio_Widget_Weather__MAX_15";

    //endregion

    //region MyEvnelio RFID

    public static final String KEY_RFID_Associated_Chargers_Label__MAX_40 =
            "API_RFID_Associated_Chargers_Label__MAX_40";
    public static final String KEY_RFID_Block_Card_Toggle_Label__MAX_25 =
            "API_RFID_Block_Card_Toggle_Label__MAX_25";
    public static final String KEY_RFID_Card_Number_Label__MAX_30 =
            "API_RFID_Card_Number_Label__MAX_30";
    public static final String KEY_RFID_Cards_Empty_List_Text__MAX_20 =
            "API_RFID_Cards_Empty_List_Text__MAX_20";
    public static final String KEY_RFID_Save_Changes_Dialog_Body__MAX_200 =
            "API_RFID_Save_Changes_Dialog_Body__MAX_200";
    public static final String KEY_RFID_Saving_Process_Body__MAX_80 =
            "API_RFID_Saving_Process_Body__MAX_80";
    public static final String KEY_RFID_Expiration_Date_Label__MAX_30 =
            "API_RFID_Expiration_Date_Label__MAX_30";
    public static final String KEY_RFID_Field_Empty_Error__MAX_30 =
            "API_RFID_Field_Empty_Error__MAX_30";
    public static final String KEY_RFID_Add_Edit_Card_Default_List_Title__MAX_25 =
            "API_RFID_Add_Edit_Card_Default_List_Title__MAX_25";
    public static final String KEY_RFID_Nickname_Label__MAX_30 =
            "API_RFID_Nickname_Label__MAX_30";
    public static final String KEY_RFID_Status_Unknown_Label_MAX_15 =
            "API_RFID_Status_Unknown_Label_MAX_15";
    public static final String KEY_RFID_Refresh_List_Button__MAX_12 =
            "API_RFID_Refresh_List_Button__MAX_12";
    public static final String KEY_RFID_Refresh_List_Never_Updated_Text__MAX_15 =
            "API_RFID_Refresh_List_Never_Updated_Text__MAX_15";
    public static final String KEY_RFID_Refreshing_Process_Body__MAX_80 =
            "API_RFID_Refreshing_Process_Body__MAX_80";
    public static final String KEY_RFID_Snack_Bar_Success_Body__MAX_40 =
            "API_RFID_Snack_Bar_Success_Body__MAX_40";
    public static final String KEY_RFID_Snack_Bar_Partially_Refresh_Failed_Body__MAX_40 =
            "API_RFID_Snack_Bar_Partially_Refresh_Failed_Body__MAX_40";
    public static final String KEY_RFID_Snack_Bar_Full_Refresh_Failed_Body__MAX_40 =
            "API_RFID_Snack_Bar_Full_Refresh_Failed_Body__MAX_40";
    public static final String KEY_RFID_Add_Card_Button_MAX_15 =
            "API_RFID_Add_Card_Button_MAX_15";
    public static final String KEY_RFID_Enter_Manually_Button__MAX_15 =
            "API_RFID_Enter_Manually_Button__MAX_15";
    public static final String KEY_RFID_Charging_Cards_Page_Title__MAX_25 =
            "API_RFID_Charging_Cards_Page_Title__MAX_25";
    public static final String KEY_RFID_Unlimited_Placeholder_Text__Max_20 =
            "API_RFID_Unlimited_Placeholder_Text__Max_20";
    public static final String KEY_RFID_Menu_Button_MAX_15 =
            "API_RFID_Menu_Button_MAX_15";
    public static final String KEY_RFID_Edit_Card_Page_Title__MAX_25 =
            "API_RFID_Edit_Card_Page_Title__MAX_25";
    public static final String KEY_RFID_Add_Cards_Page_Title__MAX_25 =
            "API_RFID_Add_Cards_Page_Title__MAX_25";
    public static final String KEY_RFID_Add_Card_Tab_Phone__MAX_25 =
            "API_RFID_Add_Card_Tab_Phone__MAX_25";
    public static final String KEY_RFID_Add_Card_Tab_Charger__MAX_25 =
            "_RFID_Add_Card_Tab_Charger__MAX_25";
    public static final String KEY_RFID_Add_Card_Page_Title__MAX_25 =
            "API_RFID_Add_Card_Page_Title__MAX_25";
    public static final String KEY_RFID_Add_Card_From_Mobile_Body__MAX_200 =
            "API_RFID_Add_Card_From_Mobile_Body__MAX_200";
    public static final String KEY_RFID_Add_Card_From_Charger_Body__MAX_200 =
            "API_RFID_Add_Card_From_Charger_Body__MAX_200";
    public static final String KEY_RFID_Status_Accepted_Label_MAX_15 =
            "API_RFID_Status_Accepted_Label_MAX_15";
    public static final String KEY_RFID_Status_Blocked_Label_MAX_15 =
            "API_RFID_Status_Blocked_Label_MAX_15";
    public static final String KEY_RFID_Status_Expired_Label_MAX_15 =
            "API_RFID_Status_Expired_Label_MAX_15";
    public static final String KEY_RFID_Enable_NFC_Dialog_Title__MAX_100 =
            "KEY_RFID_Enable_NFC_Dialog_Title__MAX_100";
    public static final String KEY_RFID_Enable_NFC_Dialog_Body__MAX_200 =
            "KEY_RFID_Enable_NFC_Dialog_Body__MAX_200";
    public static final String KEY_RFID_Delete_Card_Dialog_Title__MAX_25 =
            "API_RFID_Delete_Card_Dialog_Title__MAX_25";
    public static final String KEY_RFID_Delete_Card_Dialog_Body__MAX_50 =
            "API_RFID_Delete_Card_Dialog_Body__MAX_50";

    //endregion

    // region Site Priority

    public final static String KEY_Priority_Customized_Description_Text =
            "API_Priority_Customized_Description_Text";

    /**
     * Writing final before static changes nothing. These fields are constants in the same way as
     * the static final ones above.
     */
    public final static String KEY_Priority_Customized_Button_Text =
            "API_Priority_Customized_Button_Text";

    public final static String KEY_Priority_Automatic_Description_Text =
            "API_Priority_Automatic_Description_Text";

    public final static String KEY_Priority_Automatic_Button_Text =
            "API_Priority_Automatic_Button_Text";

    public final static String KEY_Priority_Automatic_Empty_Devices_Text =
            "API_Priority_Automatic_Empty_Devices_Text";

    public final static String KEY_Priority_Max_Solar_Duration =
            "API_Priority_Max_Solar_Duration";

    public final static String KEY_Priority_Target_Charge =
            "API_Priority_Target_Charge";

    public final static String KEY_Priority_Enable_Device_Message =
            "API_Priority_Enable_Device_Message";

    public final static String KEY_Priority_Disable_Device_Message =
            "API_Priority_Disable_Device_Message";

    public final static String KEY_Priority_Save_Changes_Dialog_text =
            "API_Priority_Save_Changes_Dialog_text";

    public final static String KEY_Priority_Discard =
            "API_Priority_Discard";

    public final static String KEY_Priority_Battery_Movement_Notification =
            "API_Priority_Battery_Movement_Notification";

    public final static String KEY_Priority_Excess_Solar_Priorities_title =
            "API_Priority_Excess_Solar_Priorities_title";

    public final static String KEY_Priority_Server_Busy =
            "API_Priority_Server_Busy";

    public final static String KEY_Priority_Learn_More =
            "API_Priority_Learn_More";

    /**
     * The field name is general, but the value sits with the Priority identifiers. Any screen that
     * uses this field gets "API_Priority_Reset", the same identifier the Priority region uses.
     */
    public final static String KEY_Reset =
            "API_Priority_Reset";
    // endregion

    //region Total Rewarded

    public final static String KEY_MyEvneLio_Total_Rewarded =
            "API_" + "MyEvneLio_Total_Rewarded";

    /**
     * The compiler folds "API_" + "..." into one literal. The field stays a compile-time constant,
     * usable in switch labels and annotations, and its value is exactly
     * "API_MyEvneLio_Total_Rewarded_Disclaimer".
     */
    public final static String KEY_MyEvneLio_Total_Rewarded_Disclaimer =
            "API_" + "MyEvneLio_Total_Rewarded_Disclaimer";

    //endregion

    //region Popup Dialog

    public final static String KEY_Popup_Dialog_Do_Not_Show_Again = "API_Popup_Dialog_Do_Not_Show_Again__MAX_50";

    //endregion

    //region SE Modules Bundle

    public final static String KEY_SE_Modules_Bundle_Not_Supported = "API_SE_Modules_Bundle_Not_Supported__MAX_100";

    public final static String KEY_SE_Modules_Pairing_Not_Allowed = "API_SE_Modules_Pairing_Not_Allowed__max_150";

    //endregion

    //region Messages

    public static final String KEY_SSO_Mapper_No_Access_Logout_Text__MAX_90 =
            "API_SSO_Mapper_No_Access_Logout_Text__MAX_90";

    public static final String KEY_Please_Wait__MAX_30 = "API_Please_Wait__MAX_30";

    public static final String KEY_Plural_Days = "API_" + "Plural_Days";

    public static final String KEY_Plural_Months = "API_" + "Plural_Months";

    //endregion

    //region Errors

    public final static String KEY_Password_Not_Matching = "KEY_Password_Not_Matching";

    public static final String KEY_Retry = "API_Retry";

    //endregion

    //region MyEvneLio Add Inverter

    public static final String KEY_MyEvneLio_Type_In_Inverter_Details_Screen_Title__MAX_40 =
            "API_" + "MyEvneLio_Type_In_Inverter_Details_Screen_Title__MAX_40";

    /**
     * As with the field above, the value is "API_" plus the field name without KEY_, written as
     * two literals that fold into one constant.
     */
    public static final String KEY_MyEvneLio_Type_In_Inverter_Details_Screen_Subtitle__MAX_200 =
            "API_" + "MyEvneLio_Type_In_Inverter_Details_Screen_Subtitle__MAX_200";

    public static final String KEY_MyEvneLio_Type_In_Inverter_Details_Screen_Serial_Number__MAX_40 =
            "API_" + "MyEvneLio_Type_In_Inverter_Details_Screen_Serial_Number__MAX_40";

    public static final String KEY_MyEvneLio_Type_In_Inverter_Details_Screen_Part_Number__MAX_40 =
            "API_" + "MyEvneLio_Type_In_Inverter_Details_Screen_Part_Number__MAX_40";

    public static final String KEY_MyEvneLio_Type_In_Inverter_Details_Screen_Wifi_SSID__MAX_40 =
            "API_" + "MyEvneLio_Type_In_Inverter_Details_Screen_Wifi_SSID__MAX_40";

    public static final String KEY_MyEvneLio_Type_In_Inverter_Details_Screen_Wifi_Password__MAX_40 =
            "API_" + "MyEvneLio_Type_In_Inverter_Details_Screen_Wifi_Password__MAX_40";

    public static final String KEY_MyEvneLio_Type_In_Serial_Screen_Title__MAX_40 =
            "API_" + "MyEvneLio_Type_In_Serial_Screen_Title__MAX_40";

    public static final String KEY_MyEvneLio_Type_In_Serial_Screen_Serial_Title__MAX_80 =
            "API_" + "MyEvneLio_Type_In_Serial_Screen_Serial_Title__MAX_80";

    public static final String KEY_MyEvneLio_Type_In_Serial_Screen_Subtitle__MAX_200 =
            "API_" + "MyEvneLio_Type_In_Serial_Screen_Subtitle__MAX_200";

    public static final String KEY_MyEvneLio_Type_In_Serial_Screen_Image_Instructions___MAX_80 =
            "API_" + "MyEvneLio_Type_In_Serial_Screen_Image_Instructions___MAX_80";

    //endregion

    //region MyEvneLio Verify Email

    public static final String KEY_MyEvneLio_Verify_Email_Screen_Title__MAX_80 =
            "API_" + "MyEvneLio_Verify_Email_Screen_Title__MAX_80";

    public static final String KEY_MyEvneLio_Verify_Email_Screen_body__MAX_300 =
            "API_" + "MyEvneLio_Verify_Email_Screen_body__MAX_300";

    public static final String KEY_MyEvneLio_Verify_Email_Screen_Subtitle__MAX_200 =
            "API_" + "MyEvneLio_Verify_Email_Screen_Subtitle__MAX_200";

    public static final String KEY_MyEvneLio_Verify_Email_Screen_Not_My_Email__MAX_200 =
            "API_" + "MyEvneLio_Verify_Email_Screen_Not_My_Email__MAX_200";

    public static final String KEY_MyEvneLio_Verify_Email_Screen_Not_Received_Email_Description__MAX_200 =
            "API_" + "MyEvneLio_Verify_Email_Screen_Not_Received_Email_Description__MAX_200";

    public static final String KEY_MyEvneLio_Verify_Email_Screen_Resend_Email__MAX_30 =
            "API_" + "MyEvneLio_Verify_Email_Screen_Resend_Email__MAX_30";

    public static final String KEY_MyEvneLio_Verify_Email_Screen_Resent_Subtitle__MAX_200 =
            "API_" + "MyEvneLio_Verify_Email_Screen_Resent_Subtitle__MAX_200";

    public static final String KEY_MyEvneLio_Verify_Email_Screen_Resent_Failed_Subtitle__MAX_200 =
            "API_" + "MyEvneLio_Verify_Email_Screen_Resent_Failed_Subtitle__MAX_200";

    //endregion

    public static final String KEY_OR = "API_OR";

    //region MyEvneLio Watch Application

    public static final String KEY_MyEvneLio_Watch_Menu_Dashboard__MAX_10 = "API_" + "MyEvneLio_Watch_Menu_Dashboard__MAX_10";
    /**
     * In this group each value is "API_" joined to the field name without its KEY_ prefix. For
     * example, KEY_MyEvneLio_Watch_Menu_Power__MAX_10 becomes
     * "API_MyEvneLio_Watch_Menu_Power__MAX_10". Keep that pairing when adding entries so names
     * can be checked against values by eye.
     */
    public static final String KEY_MyEvneLio_Watch_Menu_Power__MAX_10 = "API_" + "MyEvneLio_Watch_Menu_Power__MAX_10";
    public static final String KEY_MyEvneLio_Watch_Menu_Charts__MAX_10 = "API_" + "MyEvneLio_Watch_Menu_Charts__MAX_10";
    public static final String KEY_MyEvneLio_Watch_Menu_Smart__MAX_10 = "API_" + "MyEvneLio_Watch_Menu_Smart__MAX_10";
    public static final String KEY_MyEvneLio_Watch_Production__MAX_20 = "API_" + "MyEvneLio_Watch_Production__MAX_20";
    public static final String KEY_MyEvneLio_Watch_Consumption__MAX_20 = "API_" + "MyEvneLio_Watch_Consumption__MAX_20";
    public static final String KEY_MyEvneLio_Watch_Import__MAX_20 = "API_" + "MyEvneLio_Watch_Import__MAX_20";
    public static final String KEY_MyEvneLio_Watch_Export__MAX_20 = "API_" + "MyEvneLio_Watch_Export__MAX_20";
    public static final String KEY_MyEvneLio_Watch_Self_Consumption__MAX_20 = "API_" + "MyEvneLio_Watch_Self_Consumption__MAX_20";
    public static final String KEY_MyEvneLio_Watch_Login_App_Text__MAX_70 = "API_" + "MyEvneLio_Watch_Login_App_Text__MAX_70";
    public static final String KEY_MyEvneLio_Watch_Install_App_Text__MAX_70 = "API_" + "MyEvneLio_Watch_Install_App_Text__MAX_70";
    //endregion

    //endregion

    /**
     * Each constant holds a lookup key, and the key is the string value, not the constant's name. The
     * values mostly follow "API_" plus the name, but several differ, so never derive a key from a
     * constant name. Every field is a static final String set from a literal, so it is a compile-time
     * constant. Java copies such values into the code that uses them, so changing a value only takes
     * effect where that code is recompiled. A suffix such as "__MAX_30" is part of the key string
     * itself. Changing that number in a value produces a different key, not a new limit on the old
     * one.
     */
    // SSO Mapper
    public static final String KEY_SSO_Mapper_Welcome_Title__MAX_30 = "API_SSO_Mapper_Welcome_Title__MAX_30";
    public static final String KEY_SSO_Mapper_No_Access_Title__MAX_30 = "API_SSO_Mapper_No_Access_Title__MAX_30";
    public static final String KEY_SSO_Mapper_No_Access_Subtitle__MAX_70 = "API_SSO_Mapper_No_Access_Subtitle__MAX_70";

    // Scan
    public static final String KEY_Scan = "API_Scan";
    public static final String KEY_Scan_Barcode__MAX_40 = "API_Scan_Barcode__MAX_40";
    public static final String KEY_Scan_Input = "API_Scan_Input";

    /**
     * From here on, keys are not strictly grouped or sorted (for example KEY_Server_UnReachable
     * sits among the Site keys at line 81). Search the whole class before adding a key, so that no
     * second constant is created for a string that already exists.
     */
    public static final String KEY_Save = "API_Save";
    public static final String KEY_Search = "API_Search";
    public static final String KEY_Share = "API_Share";
    public static final String KEY_Settings = "API_Settings";
    public static final String KEY_Send_Logs = "API_Send_Logs";
    public static final String KEY_Send_Logs_Input_Hint = "API_Send_Logs_Input_Hint";
    public static final String KEY_Send_Logs_Dialog_Title = "API_Send_Logs_Dialog_Title";
    public static final String KEY_Send_Logs_Dialog_Input_Hint = "API_Send_Logs_Dialog_Input_Hint";
    public static final String KEY_Send_Logs_Dialog_Send_Button_Text = "API_Send_Logs_Dialog_Send_Button_Text";
    public static final String KEY_Scenarios_Turn_On__MAX_15 = "API_Scenarios_Turn_On__MAX_15";
    public static final String KEY_Scenarios_Turn_Off__MAX_15 = "API_Scenarios_Turn_Off__MAX_15";
    /**
     * The "X" in this key name stays as it stands. The constant only carries the key; how any text
     * behind it is filled in is not decided here.
     */
    public static final String KEY_Scenarios_Turn_On_For_X_Time__MAX_30 = "API_Scenarios_Turn_On_For_X_Time__MAX_30";
    public static final String KEY_Scenarios_Icon_Title__MAX_30 = "API_Scenarios_Icon_Title__MAX_30";
    public static final String KEY_Scenarios_Scenario_Name_Hint__MAX_30 = "API_Scenarios_Scenario_Name_Hint__MAX_30";
    public static final String KEY_Scenarios_Empty_View_Description__MAX_100 = "API_Scenarios_Empty_View_Description__MAX_100";
    public static final String KEY_Scenarios_Scenario_Triggered__MAX_30 = "API_Scenarios_Scenario_Triggered__MAX_30";
    public static final String KEY_Scenarios_Scenario_Not_Triggered__MAX_30 = "API_Scenarios_Scenario_Not_Triggered__MAX_30";
    public static final String KEY_Scenarios_Action_Edit__MAX_15 = "API_Scenarios_Action_Edit__MAX_15";
    public static final String KEY_Scenarios_Action_Duplicate__MAX_15 = "API_Scenarios_Action_Duplicate__MAX_15";
    public static final String KEY_Scenarios_Action_Delete__MAX_15 = "API_Scenarios_Action_Delete__MAX_15";
    public static final String KEY_Scenarios_Add_Scenario__MAX_50 = "API_Scenarios_Add_Scenario__MAX_50";
    public static final String KEY_Scenarios_Actions_Description__MAX_100 = "API_Scenarios_Actions_Description__MAX_100";
    public static final String KEY_Scenarios_Actions_Title__MAX_20 = "API_Scenarios_Actions_Title__MAX_20";
    public static final String KEY_Scenarios_Actions_Error_No_Actions_Set__MAX_70 = "API_Scenarios_Actions_Error_No_Actions_Set__MAX_70";
    public static final String KEY_Scenarios_Select_Icon__MAX_15 = "API_Scenarios_Select_Icon__MAX_15";
    public static final String KEY_Scenarios_Select_Label__MAX_10 = "API_Scenarios_Select_Label__MAX_10";
    public static final String KEY_Scenarios_Scenario_Default_Name__MAX_20 = "API_Scenarios_Scenario_Default_Name__MAX_20";
    public static final String KEY_Scenarios_Devices__MAX_20 = "API_Scenarios_Devices__MAX_20";
    public static final String KEY_Scenarios_Max_Scenarios_Set__MAX_50 = "API_Scenarios_Max_Scenarios_Set__MAX_50";
    public static final String KEY_Scenarios_Delete_Scenario__MAX_30 = "API_Scenarios_Delete_Scenario__MAX_30";
    public static final String KEY_Scenarios_Delete_Confirmation__MAX_50 = "API_Scenarios_Delete_Confirmation__MAX_50";
    public static final String KEY_Scenarios_More_Devices__MAX_20 = "API_Scenarios_More_Devices__MAX_20";
    public static final String KEY_Schedules_Title__MAX_30 = "API_Schedules_Title__MAX_30";
    public static final String KEY_Schedules_Add_No_Schedule__MAX_150 = "API_Schedules_Add_No_Schedule__MAX_150";
    public static final String KEY_Schedules_Every_Day__MAX_60 = "API_Schedules_Every_Day__MAX_60";
    public static final String KEY_Schedules_Next_Day__MAX_60 = "API_Schedules_Next_Day__MAX_60";
    public static final String KEY_Schedules_Maximum__MAX_40 = "API_Schedules_Maximum__MAX_40";
    public static final String KEY_Select_Location_Automation_Title__MAX_30= "API_Select_Location_Automation_Title__MAX_30";
    public static final String KEY_Select_Location_Automation_Header__MAX_50= "API_Select_Location_Automation_Header__MAX_50";
    public static final String KEY_Select_Location_Automation_Around_Location__MAX_30 = "API_Select_Location_Automation_Around_Location__MAX_30";
    public static final String KEY_Select_Location_Automation_Add_Location_Button__MAX_30 = "API_Select_Location_Automation_Add_Location_Button__MAX_30";
    public static final String KEY_Settings_Utility_Rates__MAX_30 = "API_Settings_Utility_Rates__MAX_30";

    /**
     * The value "API_List_PeakPower" matches neither this name nor the "API_<Group>_<Words>" form
     * of its neighbours. It is a separate key from KEY_Site_Details_Peak_Power_MAX_50, so the two
     * are not interchangeable.
     */
    public static final String KEY_Site_Peak_Power = "API_List_PeakPower";
    /**
     * This value is all upper case, unlike the mixed-case keys around it. Keep the case exactly as
     * written, since a case-changed string is a different key.
     */
    public static final String KEY_Site_Layout = "API_SITE_LAYOUT";
    public static final String KEY_Site_Solar_Site_Name = "API_Site_Solar_Site_Name";
    public static final String KEY_Site_Installation_Date = "API_Site_Installation_Date";

    public static final String KEY_Site_Notes = "API_Site_Notes";
    public static final String KEY_Site_Take_Photo = "API_Site_Take_Photo";
    public static final String KEY_Site_Add_Picture = "API_Site_Add_Picture";
    public static final String KEY_Site_Choose_Image = "API_Site_Choose_Image";
    public static final String KEY_Site_Remove_Image = "API_Site_Remove_Image";
    public static final String KEY_Site_Create_Site = "API_Site_Create_Site";
    public static final String KEY_Site_Add_Primary_Module = "API_Site_Add_Primary_Module";
    public static final String KEY_Site_New_Solar_Site = "API_Site_New_Solar_Site";
    public static final String KEY_Site_Edit_Site = "API_Site_Edit_Site";
    public static final String KEY_Site_Update_Failed = "API_Site_Update_Failed";
    public static final String KEY_Site_Site_Updated = "API_Site_Site_Updated";
    public static final String KEY_Site_Site_Created = "API_Site_Site_Created";
    public static final String KEY_Site_Name_Missing = "API_Site_Name_Missing";
    public static final String KEY_Site_Peak_Power_Missing = "API_Site_Peak_Power_Missing";
    public static final String KEY_Site_Peak_Power_Invalid = "API_Site_Peak_Power_Invalid";
    public static final String KEY_Site_Creating_Site = "API_Site_Creating_Site";
    public static final String KEY_Site_Updating_Site = "API_Site_Updating_Site";
    public static final String KEY_Site_Validating_Site_Data = "API_Site_Validating_Site_Data";
    public static final String KEY_Server_UnReachable = "API_Server_UnReachable";

    public static final String KEY_Site_Name_Already_Exists = "API_Site_Name_Already_Exists";
    public static final String KEY_Site_Name_InValid_Length = "API_Site_Name_InValid_Length";

    public static final String KEY_Site_Tutorial_List = "API_Site_Tutorial_List";
    public static final String KEY_Site_Tutorial_Create_Site = "API_Site_Tutorial_Create_Site";
    public static final String KEY_Site_Tutorial_Search = "API_Site_Tutorial_Search";
    public static final String KEY_Site_Open_Map = "API_Site_Open_Map";
    public static final String KEY_Site_Skip_To_Map = "API_Site_Skip_To_Map";
    public static final String KEY_Site_Create_Site_Not_Supported_Demo = "API_Site_Create_Site_Not_Supported_Demo";
    /**
     * The constant name has no "Site" part, but its value does ("API_Site_State"). Look the entry
     * up by the value.
     */
    public static final String KEY_State = "API_Site_State";

    public static final String KEY_Send_Layout__MAX_50 = "API_Send_Layout__MAX_50";

    public static final String KEY_Show_Me_What_To_Scan__MAX_40 = "API_Show_Me_What_To_Scan__MAX_40";
    public static final String KEY_Show_Me_What_To_Scan_Bottom_Text__MAX_70 = "API_Show_Me_What_To_Scan_Bottom_Text__MAX_70";
    public static final String KEY_Show_Me_What_To_Scan_EV_Charger__MAX_40 = "API_Show_Me_What_To_Scan_EV_Charger__MAX_40";
    public static final String KEY_Show_Me_What_To_Scan_Lcd_Inverter__MAX_40 = "API_Show_Me_What_To_Scan_Lcd_Inverter__MAX_40";
    public static final String KEY_Show_Me_What_To_Scan_Non_Lcd_Inverter__MAX_40 = "API_Show_Me_What_To_Scan_Non_Lcd_Inverter__MAX_40";
    public static final String KEY_Show_Me_What_To_Scan_2D_Matrix__MAX_40 = "API_Show_Me_What_To_Scan_2D_Matrix__MAX_40";
    public static final String KEY_Show_Me_What_To_Type_In__MAX_40 = "API_Show_Me_What_To_Type_In__MAX_40";

    public static final String KEY_SignUp__MAX_20 = "API_SignUp__MAX_20";

    public static final String KEY_Single_Day = "API_Single_Day";
    public static final String KEY_Single_Month = "API_Single_Month";

    // Smart Energy
    public static final String KEY_Smart_Energy_Widget_Site_List_Title__MAX_25 = "API_Smart_Energy_Widget_Site_List_Title__MAX_25";
    public static final String KEY_Smart_Energy_Widget_Select_Error__MAX_50 = "API_Smart_Energy_Widget_Select_Error__MAX_50";

    /**
     * From here through line 129, constant names end in "_MAX_n" with one underscore, while the
     * values use "__MAX_n" with two. The values are the keys; rename the constants freely, but
     * keep the double underscore in the strings.
     */
    public static final String KEY_Site_Details_Menu_Title_MAX_25 = "API_Site_Details_Menu_Title__MAX_25";

    public static final String KEY_Site_Details_Installed_MAX_50 = "API_Site_Details_Installed__MAX_50";
    public static final String KEY_Site_Details_Address_MAX_50 = "API_Site_Details_Address__MAX_50";
    public static final String KEY_Site_Details_ID_MAX_50 = "API_Site_Details_ID__MAX_50";
    public static final String KEY_Site_Details_Status_MAX_50 = "API_Site_Details_Status__MAX_50";
    public static final String KEY_Site_Details_Smart_Energy_MAX_50 = "API_Site_Details_Smart_Energy__MAX_50";
    public static final String KEY_Site_Details_EV_Charger_MAX_50 = "API_Site_Details_EV_Charger__MAX_50";
    public static final String KEY_Site_Details_Name_MAX_50 = "API_Site_Details_Name__MAX_50";
    public static final String KEY_Site_Details_Last_Updated_MAX_50 = "API_Site_Details_Last_Updated__MAX_50";
    public static final String KEY_Site_Details_Peak_Power_MAX_50 = "API_Site_Details_Peak_Power__MAX_50";
    public static final String KEY_Site_Details_Active_MAX_50 = "API_Site_Details_Active__MAX_50";
    public static final String KEY_Site_Details_Inactive_MAX_50 = "API_Site_Details_Inactive__MAX_50";
    public static final String KEY_Site_Details_House_Backup_MAX_50 = "API_Site_Details_House_Backup__MAX_50";
    public static final String KEY_Site_Details_House_Backup_Ready_MAX_50 = "API_Site_Details_House_Backup_Ready__MAX_50";
    public static final String KEY_Site_Details_House_Backup_Not_Installed_MAX_50 = "API_Site_Details_House_Backup_Not_Installed__MAX_50";
    public static final String KEY_Site_Details_House_Backup_Critical_Loads_Only_MAX_50 = "API_Site_Details_House_Backup_Critical_Loads_Only__MAX_50";

    // Smart Home
    public static final String KEY_Smart_Home_Owner_Access_Pop_Up_Title__max_30 = "API_Smart_Home_Owner_Access_Pop_Up_Title__max_30";
    public static final String KEY_Smart_Home_Owner_Access_Pop_Up_Body_No_Permission__max_150 = "API_Smart_Home_Owner_Access_Pop_Up_Body_No_Permission__max_150";
    public static final String KEY_Smart_Home_Owner_Access_Pop_Up_Body_View_Control__max_150 = "API_Smart_Home_Owner_Access_Pop_Up_Body_View_Control__max_150";
    public static final String KEY_Smart_Home_Owner_Access_Pop_Up_Body_View__max_150 = "API_Smart_Home_Owner_Access_Pop_Up_Body_View__max_150";
    public static final String KEY_Smart_Home_Owner_Access_Pop_Up_Button_Configure_Access__max_30 = "API_Smart_Home_Owner_Access_Pop_Up_Button_Configure_Access__max_30";
    public static final String KEY_Smart_Home_Installer_Request_Access__max_25 = "API_Smart_Home_Installer_Request_Access__max_25";
    /**
     * This key sits in the Smart Home group, but neither its name nor its value carries the
     * "Smart_Home" prefix. Moving it to another group changes nothing about the key.
     */
    public static final String KEY_Evnelio_Base_rights__MAX_60 = "API_Evnelio_Base_rights__MAX_60";
    public static final String KEY_Smart_Home_Installer_Request_Access_Pop_Up__max_100 = "API_Smart_Home_Installer_Request_Access_Pop_Up__max_100";
    public static final String KEY_Smart_Home_Installer_Access_Requested__max_40 = "API_Smart_Home_Installer_Access_Requested__max_40";
    public static final String KEY_Smart_Home_Installer_Access_Requested_Details__max_80 = "API_Smart_Home_Installer_Access_Requested_Details__max_80";
    public static final String KEY_Smart_Home_Installer_No_Permission_Title__max_30 = "API_Smart_Home_Installer_No_Permission_Title__max_30";
    public static final String KEY_Smart_Home_Installer_No_Permission_Body__max_400 = "API_Smart_Home_Installer_No_Permission_Body__max_400";
    public static final String KEY_Smart_Home_Installer_View_Only_Permission_Title__max_40 = "API_Smart_Home_Installer_View_Only_Permission_Title__max_40";
    public static final String KEY_Smart_Home_Installer_View_Only_Permission_Body__max_80 = "API_Smart_Home_Installer_View_Only_Permission_Body__max_80";

    // StorEdge Settings
    public static final String KEY_StorEdge_Batteries_Details__MAX_30 = "API_StorEdge_Batteries_Details__MAX_30";
    /**
     * "Batteries" (plural) keys here and "Battery" (singular) keys at lines 186 and 188 are
     * distinct entries with near-identical wording. Choose by the exact value needed, not by
     * meaning.
     */
    public static final String KEY_StorEdge_Batteries_Partial_Data__MAX_30 = "API_StorEdge_Batteries_Partial_Data__MAX_30";
    public static final String KEY_StorEdge_Batteries_Not_Communicating__MAX_50 = "API_StorEdge_Batteries_Not_Communicating__MAX_50";

    public static final String KEY_StorEdge_Backup_Reserve_Read_More__MAX_20 = "API_StorEdge_Backup_Reserve_Read_More__MAX_20";
    public static final String KEY_StorEdge_Backup_Reserve_Read_Less__MAX_20 = "API_StorEdge_Backup_Reserve_Read_Less__MAX_20";
    public static final String KEY_StorEdge_Backup_Reserve_Backup_Mode__MAX_50 = "API_StorEdge_Backup_Reserve_Backup_Mode__MAX_50";
    public static final String KEY_StorEdge_Backup_Reserve_Power_Saving_Mode__MAX_50 = "API_StorEdge_Backup_Reserve_Power_Saving_Mode__MAX_50";
    public static final String KEY_StorEdge_Backup_Reserve_Minimum_Value__MAX_50 = "API_StorEdge_Backup_Reserve_Minimum_Value__MAX_50";
    public static final String KEY_StorEdge_Backup_Reserve_Slider_Title_Backup_Reserve__MAX_30 = "API_StorEdge_Backup_Reserve_Slider_Title_Backup_Reserve__MAX_30";
    public static final String KEY_StorEdge_Backup_Reserve_Slider_Title_Default_Settings__MAX_30 = "API_StorEdge_Backup_Reserve_Slider_Title_Default_Settings__MAX_30";
    public static final String KEY_StorEdge_Backup_Reserve_Slider_Title_Maximize_Self_Consumption__MAX_30 = "API_StorEdge_Backup_Reserve_Slider_Title_Maximize_Self_Consumption__MAX_30";
    public static final String KEY_StorEdge_Backup_Reserve_Slider_Title_Time_Of_Use__MAX_30 = "API_StorEdge_Backup_Reserve_Slider_Title_Time_Of_Use__MAX_30";
    /**
     * The parentheses around the literal do not change anything; the value is still a compile-time
     * constant, the same as the plain literals around it.
     */
    public static final String KEY_StorEdge_Backup_Reserve_Minimum_Factory_Setting_Legend__MAX_35= ("API_StorEdge_Backup_Reserve_Minimum_Factory_Setting_Legend__MAX_35");
    public static final String KEY_StorEdge_Backup_Reserve__MAX_20 = "API_StorEdge_Backup_Reserve__MAX_20";
    public static final String KEY_StorEdge_Backup_Reserve_Duration__MAX_15 = "API_StorEdge_Backup_Reserve_Duration__MAX_15";
    /**
     * The value drops the "Backup_Reserve" part that the constant name carries
     * ("API_StorEdge_Please_Select_Duration__MAX_50"). Searching the key files for the name's
     * wording will miss this entry, so search by the value.
     */
    public static final String KEY_StorEdge_Backup_Reserve_Please_Select_Duration__MAX_50 = "API_StorEdge_Please_Select_Duration__MAX_50";
    public static final String KEY_StorEdge_Backup_Reserve_Long_Description__MAX_700 = "API_StorEdge_Backup_Reserve_Long_Description__MAX_700";
    public static final String KEY_StorEdge_Backup_Reserve_Short_Description__MAX_200 = "API_StorEdge_Backup_Reserve_Short_Description__MAX_200";
    public static final String KEY_StorEdge_Backup_Reserve_Full_Description__MAX_1000 = "API_StorEdge_Backup_Reserve_Full_Description__MAX_1000";
    public static final String KEY_StorEdge_Backup_Reserve_Essence_Description__MAX_200 = "API_StorEdge_Backup_Reserve_Essence_Description__MAX_200";
    public static final String KEY_StorEdge_Backup_Reserve_Slider_Bottom_Text_Backup_Only__MAX_100 = "API_StorEdge_Backup_Reserve_Slider_Bottom_Text_Backup_Only__MAX_100";

    public static final String KEY_StorEdge_Backup_Settings_Page_Title__MAX_25 = "API_StorEdge_Backup_Settings_Page_Title__MAX_25";
    public static final String KEY_StorEdge_Backup_Settings_Section_Title__MAX_30 = "API_StorEdge_Backup_Settings_Section_Title__MAX_30";
    public static final String KEY_StorEdge_Backup_Settings_Page_Change_Battery_Mode__MAX_30 = "API_StorEdge_Backup_Settings_Page_Change_Battery_Mode__MAX_30";
    public static final String KEY_StorEdge_Backup_Only_Section_Title__MAX_30 = "API_StorEdge_Backup_Only_Section_Title__MAX_30";
    public static final String KEY_StorEdge_Backup_Only_Section_Body__MAX_120 = "API_StorEdge_Backup_Only_Section_Body__MAX_120";
    public static final String KEY_StorEdge_Backup_Only_Information_Title__MAX_30 = "API_StorEdge_Backup_Only_Information_Title__MAX_30";
    /**
     * This key is for a body text, yet its suffix allows 25 where the matching title at line 176
     * allows 30. The value is kept exactly as written so that it still matches the existing entry.
     */
    public static final String KEY_StorEdge_Backup_Only_Information_Body__MAX_25 = "API_StorEdge_Backup_Only_Information_Body__MAX_25";
    public static final String KEY_StorEdge_Backup_Settings__MAX_30 = "API_StorEdge_Backup_Settings__MAX_30";
    public static final String KEY_StorEdge_Battery_Name__MAX_40 = "API_StorEdge_Battery_Name__MAX_40";
    public static final String KEY_StorEdge_Battery_Info__MAX_40 =  "API_StorEdge_Battery_Info__MAX_40";
    public static final String KEY_StorEdge_Battery_Information_Page_Title__MAX_25 = "API_StorEdge_Battery_Information_Page_Title__MAX_25";
    public static final String KEY_StorEdge_Battery_Information_Section_Title__MAX_25 = "API_StorEdge_Battery_Information_Section_Title__MAX_25";
    /**
     * "Battery__Mode" has a double underscore in both the name and the value. That makes these two
     * keys different strings from the "Battery_Mode" keys at line 190 and after, even though they
     * read alike.
     */
    public static final String KEY_StorEdge_Battery__Mode_Page_Title__MAX_25= "API_StorEdge_Battery__Mode_Page_Title__MAX_25";
    public static final String KEY_StorEdge_Battery__Mode_Section_Title__MAX_30= "API_StorEdge_Battery__Mode_Section_Title__MAX_30";
    public static final String KEY_StorEdge_Add_Peak_Hour_Range__MAX_30= "API_StorEdge_Add_Peak_Hour_Range__MAX_30";
    public static final String KEY_StorEdge_Battery_Details__MAX_30= "API_StorEdge_Battery_Details__MAX_30";

    public static final String KEY_StorEdge_Battery_Not_Communicating__MAX_50 = "API_StorEdge_Battery_Not_Communicating__MAX_50";

    public static final String KEY_StorEdge_Battery_Mode_Manual_Settings_Title__MAX_25 = "API_StorEdge_Battery_Mode_Manual_Settings_Title__MAX_25";
    public static final String KEY_StorEdge_Battery_Mode_Manual_Settings_Body__MAX_70 = "API_StorEdge_Battery_Mode_Manual_Settings_Body__MAX_70";
    public static final String KEY_StorEdge_Battery_Mode_Manual_Settings_Learn_More__MAX_40 = "API_StorEdge_Battery_Mode_Manual_Settings_Learn_More__MAX_40";

    public static final String KEY_StorEdge_Battery_Mode_TOU_Not_Supported_Multiple_Inverters_Message__MAX_150 = "API_StorEdge_Battery_Mode_TOU_Not_Supported_Multiple_Inverters_Message__MAX_150";
    public static final String KEY_StorEdge_Battery_Mode_TOU_Not_Supported_Import_Export_Meter_Required__MAX_150 = "API_StorEdge_Battery_Mode_TOU_Not_Supported_Import_Export_Meter_Required__MAX_150";
    public static final String KEY_StorEdge_Battery_Mode_TOU_Not_Supported_General_Message__MAX_150 = "API_StorEdge_Battery_Mode_TOU_Not_Supported_General_Message__MAX_150";

    public static final String KEY_StorEdge_Battery_Mode_TOU_Self_Consumption_Not_Supported_Dialog_Title__MAX_70 = "API_StorEdge_Battery_Mode_TOU_Self_Consumption_Not_Supported_Dialog_Title__MAX_70";
    public static final String KEY_StorEdge_Battery_Mode_TOU_Self_Consumption_Not_Supported_Dialog_Body__MAX_300 = "API_StorEdge_Battery_Mode_TOU_Self_Consumption_Not_Supported_Dialog_Body__MAX_300";

    /**
     * Maps a text key to display text. Loaded translations in the map win. Keys with nothing loaded
     * use the built-in English table. Any other key comes back with "API_" removed, so getString never
     * returns null for a non-null key. As created here the map is empty, so until it is filled every
     * lookup falls through to the switch.
     */
    // local translations

    // Returns the loaded translation for the key, else a built-in English text, else the key without its "API_" prefix.
    public String getString(String key) {
        // The key must not be null. HashMap.get accepts a null key and returns null here, so the
        // call goes on to the switch below, and a switch on a null String throws
        // NullPointerException. A null map field also skips straight to the English table. The map
        // is read up to three times for the same key, and the three reads agree only while nothing
        // changes the map between them.
        if (mCurrentTranslations != null && mCurrentTranslations.get(key) != null) {
            // An entry that is present but whose value is null does not fall through to the
            // English table below. It yields the stripped key instead. For example, a loaded entry
            // for "API_Login_Email__MAX_40" with a null value returns "Login_Email__MAX_40", not
            // "Email". String.replace removes every "API_" in the key, not only a leading one, so
            // "API_X_API_Y" gives "X_Y".
            return (mCurrentTranslations.get(key).getValue() != null) ? mCurrentTranslations.get(key).getValue() : key.replace("API_", "");
        }
        // default value if language is not supported or any other error
        switch (key) {
            // First English fallback. Key endings such as "__MAX_20" are part of the key and must
            // match in full.
            case "API_Activator_Enter_Details_Screen_Fetch_From_Server_Button":
                return "Fetch From Server";
            case "API_MyEvneLio_Dashboard_Split_Graphs_Toggle__MAX_20":
                return "Split Graphs";
            case "API_StorEdge_Time_Of_Use_Plans_How_To_Set_Body__MAX_300":
                return "Select your peak hours by setting a Start time and End time. If this is not the same time for all days and months, you can select the specific days and months it is active on.";
            case "API_MyEvneLio_Fix_LTE_Finished_Fix_Body__MAX_500":
                return "We\u2019re working on restoring your inverter\u2019s cellular connectivity.\n\nPlease wait five minutes for the process to finish and then refresh the myEvneLio dashboard to ensure that site data is now being updated.\n\nIf you are still experiencing communication issues, please contact EvneLio Support.";
            case "API_Mapper_Scan_Serial_Numbers_Inorder_To_Complete_Site_Layout":
                return "Please scan these SN's in order to complete the site layout. If these SN's were already scanned and deleted, please disable/replace them from the site via the Monitoring platform (Admin-> Logical Layout)";
            case "_RFID_Add_Card_Tab_Charger__MAX_25":
                return "Using a charger";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Time_Long_Estimate":
                return "This may take up to 5 min";
            case "API_MyEvneLio_Three_Month_Export_Record_Non_MSC_Body":
                // Braced numbers such as {0}, {1} and {2} are returned as written. This method
                // fills in nothing, so the caller must substitute them, and a translation for this
                // key must keep all three indexes. The text is HTML with entities such as &nbsp;,
                // so it reads as intended only where it is rendered as HTML.
                return "<html><body>In {0}, you exported <strong>{1}</strong>&nbsp;back to the grid. That's <strong>{2}</strong>&nbsp;more than the average of the previous three months.<br>Records are made to be broken!</br></body></html>";
            case "API_Send_Logs_Dialog_Input_Hint":
                return "Additional Information";
            case "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Title":
                return "Terms and Conditions";
            case "API_MyEvneLio_Terms_Link__MAX_40":
                // The anchor and its target are part of the returned text. A translation for this
                // key must carry its own anchor, or the link is lost.
                return "<a href=\"https://monitoring.vendor.example/portal-web/p/license?locale%20=%20en_US\">Terms and Conditions</a>";
            case "API_Mapper_Whats_New_In_Mapper_Title":
                return "What's new in Mapper?";
            case "API_Activator_Group_ACCESSORIES":
                return "Accessories";
            case "API_MyEvneLio_Inverter_Set_ASC_Title__MAX_70":
                return "Updating your system configuration";
            case "API_MyEvneLio_Happy_Production_Day_Non_MSC_With_Meter_Body":
                // Three placeholders. {1} sits in parentheses right after {0}.
                return "<html><body>Your EvneLio system has already produced over&nbsp;<strong>{0}</strong>&nbsp;({1}) of clean solar energy. <strong>{2}</strong>&nbsp;of your electricity consumption was supplied by EvneLio.</body></html>";
            case "API_Activator_Back_Url_Mode_No_Fw_Upgrade_Required":
                return "No FW Upgrade was required";
            case "API_MyEvneLio_About_The_Program":
                return "About The Program";
            case "API_Activator_Controller_METER":
                return "Meter";
            case "API_MyEvneLio_EVSA_Setup_Video_Title__MAX_40":
                return "Setting up the Charger";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Item_Name":
                return "SE EV Charger";
            case "API_SelreRo_Authorization_Title__MAX_25":
                return "Authorization";
            case "API_Activator_Background_Sync_Notification_Channel_Id":
                return "Background Sync";
            case "API_RFID_Field_Empty_Error__MAX_30":
                return "This field could not be empty";
            case "API_StorEdge_Battery_Mode_TOU_Self_Consumption_Not_Supported_Dialog_Body__MAX_300":
                return "Currently selecting Time of Use mode removes the self consumption data from the Dashboard graphs. This will soon be resolved.\n\nIn other modes, all data is saved and you can see real time and historical data.";
            case "API_SITE_Menu_Reload_From_Server":
                return "Reload map from server";
            case "API_MyEvneLio_Referrals_Learn_More_Dialog_Body__MAX_300":
                return "Simply click the Refer Friends button and select your favorite sharing app, such as Facebook, Messenger, iMessage or SMS, and share the referral link with your friends and community.\nOnce your friends receive the message they can choose to click the link and share their contact details with your installer.";
            case "API_MyEvnelio_Rated_Power_Not_Set_Dialog_Body__MAX_300":
                return "Activating this feature requires setting the connected appliance rated power.\n\nThe appliance rated power can be  usually found on a sticker label at the back of the appliance.\n\nOnce set, this feature can be enabled.";
            case "API_Send_Logs":
                return "SEND LOGS";
            case "API_Login_Email__MAX_40":
                return "Email";
            case "API_Mapper_Import_Layout_Invalid_Design":
                return "Design is invalid, please check the project design in the Designer app";
            case "API_StorEdge_Backup_Reserve_Slider_Title_Time_Of_Use__MAX_30":
                return "Time of Use";
            case "API_StorEdge_Backup_Only_Section_Title__MAX_30":
                return "Backup Only";
            case "API_Activator_Reset_WiFi_Dialog_Press_And_Hold_Portia_Rma__MAX_300":
                return "Press and hold for 30 sec";
            // The same text as another group key. The entries are separate, so changing one does
            // not change the other.
            case "API_Activator_Group_SE_BATTERY":
                return "StorEdge";
            case "API_Error_Something_Went_Wrong_With_Error_Code__MAX_70":
                // The error code is a placeholder. With 42 for {0}, the text ends "(error 42)".
                // The key without "With_Error_Code" has no placeholder.
                return "Something went wrong, please try again (error {0})";
            case "API_Activator_Ev_Charger_Tester_Connect_To_Wifi_Title":
                return "EV Charger Connectivity";
            case "API_MyEvnelio_Fix_LTE_Introduction_Continue_Button__MAX_50":
                return "Continue";
            case "API_StorEdge_Peak_Hour_Settings_Repeat__MAX_30":
                return "Repeat";
            case "API_Wifi_Disabled_Dialog_Title__MAX_25":
                return "Wi-Fi disabled";
            case "API_StorEdge_Time_Of_Use_Settings_Page_Title__MAX_25":
                return "Time of Use Settings";
            case "API_RFID_Add_Card_Tab_Phone__MAX_25":
                return "Using this phone";
            case "API_Mapper_Whats_New_Roof_Edges":
                return "Present roof edges";
            case "API_StorEdge_Peak_Hour_Settings__MAX_50":
                return "PEAK HOUR SETTINGS";
            case "API_Activator_Project_Panda_Select_Country_Selection_Header":
                return "Country";
            case "API_MyEvneLio_Dashboard_Legend_Label_To_Grid__MAX_12":
                return "To Grid";
            case "API_Confirm":
                return "Confirm";
            case "API_Activator_Central_Upgrade_Receiving_Files_Title":
                return "Central Commissioning";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Back_To_Main_Screen_Button":
                return "Back to Main Screen";
            case "API_MyEvneLio_Referral_New_Video_Description__MAX_100":
                return "Learn how to get the most out of the referral program.\nWatch a two-minute video and don't miss a single opportunity to earn!";
            case "API_MyEvneLio_Welcome_Screen_Title__MAX_30":
                return "Welcome";
            case "API_StorEdge_Time_Of_Use_Information_Title__MAX_30":
                return "Time of Use";
            case "API_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Body":
                return "This RMA kit is not certified to be used in Japan, Taiwan and Korea.";
            case "API_StorEdge_Backup_Reserve_Short_Description__MAX_200":
                return "Backup Reserve is the minimum percentage of your battery capacity that is reserved and used in the event of a power outage";
            case "API_SignUp__MAX_20":
                return "Sign Up";
            case "API_MyEvneLio_Campaign_Enabled_Both_Body":
                return "Your installer has joined the EvneLio Referral Program. Share the solar love with your friends and you can both earn rewards";
            case "API_Activator_Controller_JAPAN_AC_SOCKET":
                return "EvneLio Secured Power (SSP)";
            case "API_Mapper_Duplicate_Serial_Dialog_Title__MAX_30":
                return "Duplicate serial number";
            case "API_MyEvneLio_Three_Month_Export_Record_Title":
                return "New Grid Export Record!";
            case "API_Mapper_Import_Layout_Whats_New_Header":
                return "New! Import site layout from Designer";
            case "API_MAP_Serial_Number_Reassigned":
                return "Serial Number Reassigned";
            case "API_Activator_Installation_Version":
                // The placeholder comes first. With "1.2" for {0}, the text reads "1.2 version".
                return "{0} version";
            case "API_Mapper_Site_Unavailable":
                return "Site is currently unavailable, please try again later";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure":
                return "Failed Test";
            case "API_SelreRo_Billing_Account_Account_Name_Error_Text__MAX_60":
                return "Account name could not be empty";
            case "API_Activator_Installing_SEDG_Battery_BMS":
                return "SEDG Battery BMS";
            case "API_Biometric_Menu_Item__MAX_40":
                return "Use Biometric Authentication";
            case "API_Mapper_No_Communication_Body":
                return "All changes are saved locally. When communication is restored, open this site to sync with the server";
            case "API_RFID_Status_Expired_Label_MAX_15":
                return "Expired";
            case "API_Activator_View_Only_Inverter_State_Not_Idle_Title":
                return "System Busy";
            // The value is a full web address rather than prose. Like any other entry, a loaded
            // translation for this key replaces it, because the map is read before this table.
            case "API_Activator_Support_KnowledgeBase_Installer_Url":
                return "https://www.vendor.example/service/support/installer";
            case "API_MyEvneLio_Referral_SignUp_Accept_Terms":
                return "Accept and Start Referring";
            case "API_Activator_Scan_More_Options_Load_QR_From_Image_Error":
                return "Cannot detect QR code from this image";
            case "API_StorEdge_Backup_Settings_Page_Title__MAX_25":
                return "Backup Settings";
            case "API_SelreRo_Authorization__MAX_25":
                return "Authorization";
            case "API_Send_Logs_Dialog_Send_Button_Text":
                return "Send";
            case "API_Mapper_Import_Layout_Alert_Body":
                // The doubled backslash puts a literal backslash followed by "n" into the returned
                // text, not a line break. Most texts in this table use a single backslash, which
                // gives a real line break. Switching one form for the other changes what the
                // caller receives.
                return "Cancel import from Designer and create a new layout?\\nNote: you can always delete the imported layout and select another when opening the empty map.";
            case "API_Mapper_Import_Layout_from_Designer_Subtitle":
                return "We've detected matching Designer projects with similar location to this site. Would you like to import the layout from Designer?";
            case "API_Essential_Devices_Winter_Essentials__MAX_30":
                return "Winter Essentials";
            case "API_SelreRo_History_Discard_Changes__MAX_50":
                return "Discard Changes?";
            case "API_About_Terms_Link":
                // Returns an HTML anchor. It reads as a link only where the text is rendered as
                // HTML.
                return "<a href=\"http://www.vendor.example/groups/terms-and-conditions\">Terms and Conditions</a>";
            case "API_Terms_And_Conditions__Max_80":
                return "Terms & Conditions";
            case "API_MyEvneLio_Total_Rewarded_Disclaimer":
                return "Amounts are as reported by installers";
            case "API_Send_Logs_Dialog_Title":
                return "Send Logs";
            case "API_Mapper_Settings_Dark_Mode_Text__MAX_60":
                return "Dark mode";
            case "API_Mapper_Please_Allow_Camera_Permissions_Clickable":
                return "click here to allow camera permissions.";
            case "API_StorEdge_Backup_Settings_Page_Change_Battery_Mode__MAX_30":
                return "Change Mode";
            case "API_MyEvneLio_Dashboard_Merge_Graph_Tooltip_Negative_Export_Rates__MAX_80":
                return "Production has stopped due to negative export rates.";
            case "API_Activator_Scan_More_Options_Type_Manually_Text__MAX_80":
                return "Type the details as printed on the inverter sticker";
            case "API_StorEdge_Manual_Control_Information_Title__MAX_25":
                return "Manual Control";
            case "API_StorEdge_Battery_Mode_Manual_Settings_Learn_More__MAX_40":
                return "Learn more about battery modes";
            case "API_MyEvneLio_Dashboard_EB_No_Data__MAX_10":
                return "No Data";
            case "API_MyEvneLio_Connect_To_Device_Enable_Location_In_Phone_Settings_Body__MAX_110":
                return "Enable location services in your phone settings, to allow connectivity with this device";
            case "API_Activator_CentralCommissioning_Introduction_First_Label__MAX_180":
                return "Scan, Connect and Upload firmware to each of the Follower Inverters.";
            case "API_Unsaved_Changes_Dialog_Body__MAX_200":
                return "Changes made may not be saved";
            case "API_Activator_Ev_Charger_Tester_Start_Title":
                return "Ev Charger Connectivity";
            case "API_MyEvneLio_Campaign_Enabled_Only_Referee_Body":
                return "Your installer has joined the EvneLio Referral Program. Share the solar love with your friends and they can start earning rewards";
            case "API_RFID_Status_Accepted_Label_MAX_15":
                return "Valid";
            case "API_Three_Phase_Installation_Dialog_Link":
                // Returns an HTML anchor. The visible words are inside the tag.
                return "<a href=\"http://training.vendor.example/#/\">Show me the tips</a>";
            case "API_Expense_Report_Charging_Card_All__MAX_20":
                return "All";
            case "API_MyEvneLio_Send_Contact":
                return "Send Contact to Installer";
            case "API_Three_Phase_Installation_Dialog_Do_Not_Show_Again":
                return "Don\u2019t show it again";
            // Shares its text with the other group key above. Each has its own return.
            case "API_Activator_Group_BATTERY":
                return "StorEdge";
            case "API_StorEdge_Revert_To_Installer_Settings__MAX_40":
                return "Revert to Installer Settings";
            case "API_Activator_Controller_BATTERY_KSTAR_OEM_BMS":
                return "BMS";
            case "API_Mapper_Settings_Light_Mode_Text__MAX_60":
                return "Light mode";
            case "API_StorEdge_Backup_Only_Information_Title__MAX_30":
                return "Backup Only";
            case "API_RFID_Delete_Card_Dialog_Body__MAX_50":
                return "Are you sure?";
            case "API_Mapper_Auto_Advance_Header":
                return "New: select auto-advance direction";
            case "API_Mapper_Dont_Change":
                return "Don't Change";
            // This label starts with "KEY_", not "API_". The final return strips only "API_", so a
            // "KEY_" key that matches no label comes back whole.
            case "KEY_Activator_Controller_Venus4":
                return "Venus4";
            case "API_MyEvneLio_Referee_Interested":
                // {0} follows the status word. The sibling status keys use the same pattern.
                return "Interested {0}";
            case "API_Activator_Enter_2D_Details_Screen_Text__MAX_300":
                return "If you can't scan the device's 2D Matrix, type in the details as printed on its certification label.";
            case "API_StorEdge_Battery_Mode_TOU_Not_Supported_Multiple_Inverters_Message__MAX_150":
                return "Time of Use will soon be available for sites with multiple inverters.";
            case "API_MyEvneLio_Happy_Production_Day_Title":
                return "Happy Production Day!";
            case "API_MyEvneLio_Fix_LTE_Introduction_Title__MAX_70":
                return "Restore Cellular Connectivity";
            case "API_Login_Forgot_Password":
                return "Forgot your password?";
            case "API_RFID_Charging_Cards_Page_Title__MAX_25":
                return "Charging Cards";
            case "API_Mapper_Change_Site_Location":
                return "Change Site Location";
            case "API_Apply_Changes_Dialog_Title__MAX_25":
                return "Apply Changes?";
            case "API_Activator_Gateway_How_To_Connect_Text_1":
                return "In the next step you will be requested to scan the QR code located on the gateway backside, or on its packaging.";
            case "API_Activator_Gateway_How_To_Connect_Text_2":
                return "Later, you will be asked to plug the gateway to an AC outlet and connect it to a router with the supplied Ethernet cable.";
            case "API_StorEdge_Backup_Reserve_Long_Description__MAX_700":
                // Each "\n\n" starts a new paragraph. The percentages are literal words, not
                // placeholders.
                return "Backup Reserve is the minimum percentage of your battery capacity that is reserved and used in the event of a power outage Learn More\n\nExample: A backup reserve of 30% prevents the battery charge level from falling below 30% during normal usage, with 70% of the battery charge available for daily energy consumption.\n\nA battery with a backup reserve of 100% is only accessible in the event of a power outage.\n\nPlease note that changes can take up to 1 hour to take effect.";
            case "API_MyEvneLio_Drawer_Incentive_New_Label__MAX_6":
                return "NEW";
            case "API_Login_Password":
                return "Password";
            case "API_Activator_Gateway_And_Repeaters_How_To_Connect_Text_1":
                return "In the next step you will be requested to scan the QR codes located on the gateway and repeaters backside, or on their packaging.";
            case "API_Activator_Gateway_And_Repeaters_How_To_Connect_Text_2":
                return "Later, you will be asked to plug the devices to AC outlets and connect the gateway to a router with the supplied Ethernet cable.";
            case "API_StorEdge_Backup_Reserve_Slider_Title_Maximize_Self_Consumption__MAX_30":
                return "Maximize Self Consumption";
            case "API_MyEvneLio_First_Trees_Planted_More_Than_Ten_Body":
                // {0} is followed by the fixed word "trees" inside the same strong element.
                return "<html><body>Your EvneLio&nbsp; system has already saved CO2 emissions equivalent to planting&nbsp;<strong>{0} trees</strong>.<br>Kudos for helping to save the planet!</br></body></html>";
            case "API_Activator_Ev_Charger_Tester_Start_More_Info":
                // Returns an HTML anchor. The same anchor text appears under another key.
                return "<a href=\"https://marketing.vendor.example/evsetup\">Click here for more info</a>";
            case "API_SITE_Delete_Notification":
                // The quote marks around {0} are written as escapes inside the string. The
                // placeholder itself is filled by the caller.
                return "Local copy of \u201d{0}\u201d deleted";
            case "API_Mapper_Import_Layout_Explanation":
                return "Shorten site creation time by importing matching projects with similar location info, directly from EvneLio Designer. This option is now available when creating new sites.";
            case "API_Activator_Central_Upgrade_Receiving_Files_Scan_Another_Device":
                return "Scan Another Device";
            case "API_SE_Modules_Pairing_Not_Allowed__max_150":
                return "Pairing this optimizer with EvneLio modules is not allowed";
            case "API_StorEdge_Set_Peak_Hours_Dialog_Body__MAX_200":
                return "Set the time when electricity rates are high to activate Time of Use mode";
            case "API_MyEvneLio_Dashboard_Last_Update_Now__MAX_30":
                // Fixed text with no placeholder, separate from the minute and hour keys.
                return "Updated now";
            case "API_RFID_Expiration_Date_Label__MAX_30":
                return "Expiration Date";
            case "API_MyEvneLio_Dashboard_Last_Update_One_Minute__MAX_30":
                // Fixed singular text with no placeholder. The plural case uses a separate key
                // with {0}.
                return "Updated 1 minute ago";
            case "API_Expense_Report_Charging_Card__MAX_20":
                return "Charging Card";
            case "API_Mapper_Reload_Site":
                return "Site location was changed. Please reopen the site in order to view the change";
            case "API_NMG_Orientation":
                return "Orientation";
            case "API_StorEdge_Time_Of_Use_Section_Title__MAX_30":
                return "Time of Use";
            case "API_RFID_Save_Changes_Dialog_Body__MAX_200":
                return "Your changes were not saved on the chargers. Would you like to update the changes?";
            case "API_Activator_Ev_Charger_Tester_Start_Text":
                return "The following test is intended to validate connecteivity with EvneLio 3 Phase EV Charger PN SE-EVK22*";
            case "API_Mapper_Site_Location":
                return "Site Location";
            case "API_Activator_Group_GENERAL":
                return "General";
            case "API_Activator_Processing":
                return "Processing";
            case "API_Import_Layout_Cancel":
                return "No Thanks";
            case "API_Activator_Scan_More_Options_Load_QR_From_Image_Title__MAX_30":
                return "Upload from Image";
            case "API_Activator_Group_WATER_HEATER":
                return "Water Heater";
            case "API_MyEvneLio_Campaign_Enabled_Only_Referrer_Title":
                // {0} ends the title and is filled by the caller.
                return "Refer and Earn {0}";
            case "API_SET__MAX_10":
                return "Set";
            case "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_Title":
                return "Happy Solar Anniversary!";
            case "API_Activator_Start_Subtitle":
                return "Log in using your EvneLio account";
            // Two keys fall through to one return, so both get the same text, and editing it
            // changes both. Giving them different texts needs a separate return under each label.
            case "API_MyEvneLio_Dashboard_EB_Label_From_Solar_And_Battery__MAX_25":
            case "API_MyEvneLio_Dashboard_Legend_Label_From_Solar_And_Battery__MAX_25":
                return "From Solar and Battery";
            case "API_MyEvneLio_Referral_Installer_Joined_Body_None__MAX_150":
                // {0} opens the sentence. The same body appears under other installer-joined keys
                // with different endings.
                return "{0} has joined the EvneLio Referral Program. Share the solar love with your friends and they can start earning rewards.";
            case "API_Activator_Smcu_Upgrading_Dialog_Primary":
                return "Disconnect";
            case "API_MyEvneLio_Referral_SignUp_Header_Reward_Referee_Content":
                // One placeholder in strong markup. The text is returned as written.
                return "<html><body>Share with your friend. Eran a <strong>{0}</strong> reward if they purchase a EvneLio system.</body></html>";
            case "API_Activator_Fetching_FW_Sync":
                return "Checking for updates";
            case "API_Mapper_Settings_Hide_Roof_Edges_Text__MAX_80":
                return "Hide roof edges";
            case "API_Activator_Invalid_QR_Fetch_From_Server_Title":
                return "Invalid QR code, trying to restore it from our servers";
            case "API_Activator_Keep_Alive_Wifi_Disabled_Toast__MAX_60":
                return "Please enable Wi-Fi and try again.";
            case "API_MyEvneLio_EVSA_Setup_Video_Body__MAX_100":
                return "Watch this video to learn how to setup your Smart EV Charger and register it";
            case "API_Activator_Location_Services_Not_Enabled_Title":
                return "Location Is Needed";
            case "API_StorEdge_Battery_Mode_TOU_Not_Supported_General_Message__MAX_150":
                return "This mode is currently not available for your site configuration. Contact your installer for more details.";
            case "API_LoadControl_Device_Temperature_Text":
                return "Temp. Now:";
            case "API_StorEdge_Time_Of_Use_Plans_More_Than_One_Peak_Type_Title__MAX_70":
                return "What if my plan offers more than one peak type?";
            case "API_Activator_Smcu_Upgrading_Dialog_Text":
                return "Due to a temporary issue, the firmware installation progress is not displayed.\nInverter\u2019s Blue, Green & Red alternate LED blinking indicates the firmware installation is progressing.\nYou may disconnect from the inverter and reconnect after installation completion indicated by Inverter\u2019s green LED blinking.";
            case "API_Mapper_Publish_Dialog_Note_Hint__MAX_100":
                return "Add notes (optional)";
            case "API_Activator_Last_Firmware_Package_Update":
                return "Last firmware package update";
            case "API_StorEdge_Battery__Mode_Section_Title__MAX_30":
                return "Battery Mode";
            case "API_MyEvneLio_Cellular_To_Wifi_Text_Description_2__MAX_400":
                // Plain words followed by an HTML anchor in one string.
                return "For more details please <a href=\"https://www.vendor.example/service/support/\">contact support</a>";
            case "API_RFID_Associated_Chargers_Label__MAX_40":
                return "ASSOCIATED SMART CHARGERS";
            case "API_MyEvneLio_Referral_Installer_Joined_Body_Referrer__MAX_150":
                // {0} opens the text, and "\n\n" inserts a blank line before the second paragraph.
                return "{0} has joined the EvneLio Referral Program. Share the solar love with your friends and you can start earning rewards.\n\nCurious about how it all works? Watch the two-minute video and start earning!";
            case "API_Activator_Group_SMART_DEVICE":
                return "Smart Device";
            case "API_Activator_Controller":
                return "Controller";
            case "API_RFID_Edit_Card_Page_Title__MAX_25":
                return "Edit Card";
            case "API_Activator_Controller_SMART_AC_RELAY":
                return "DCS";
            case "API_StorEdge_Backup_Only_Section_Body__MAX_120":
                return "Maintain your battery at full capacity to keep the lights on when the grid is off";
            case "API_MyEvneLio_Referral_Installer_Joined_Body_Referee__MAX_150":
                // {0} opens the sentence. The text is plain, with no markup.
                return "{0} has joined the EvneLio Referral Program. Share the solar love with your friends and they can start earning rewards.";
            case "API_MyEvneLio_Referral_Installer_Joined_Title_None__MAX_70":
                return "Refer Your Friends";
            case "API_List_No_Internet_Connection":
                return "No internet connection";
            case "API_RFID_Delete_Card_Dialog_Title__MAX_25":
                return "Delete a card";
            case "API_Activator_DcCommissioning_Banner_Text2__MAX_45":
                return "Keep the DC switch in 'On' position";
            case "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Text":
                return "Could not restore a fixed QR code from our servers";
            case "API_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Jupiter_Text":
                return "To establish Wi-Fi connection, press the inverter's green button for longer than 2 seconds. A message including the inverter's Wi-Fi access point is turned on will appear on the LCD.";
            case "API_Wifi_Disabled_Dialog_Body__MAX_100":
                return "Enable Wi-Fi to allow communication between the app and the device";
            case "API_Mapper_Background_Options":
                return "Background options";
            case "API_MyEvneLio_Happy_Forest_Day_Title":
                return "Happy Forest Day!";
            case "API_Mapper_Whats_New_Roof_Edges_Description":
                return "Roof edges drawn in EvneLio Designer are now displayed to clearly outline the site roof.";
            case "API_Incentive_Campaign_Positive_Button_Text__MAX_20":
                return "Learn More";
            case "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Content":
                // An HTML list with br elements inside an item. The text must be rendered as HTML
                // to show as a list.
                return "<ul><li>EvneLio only offers this Platform as a virtual referral platform for contacting your social media contacts with our authorized installers, for the purpose of sharing your recommendations as per EvneLio products.</li><li>Any rewards and/or benefits offered to you by the installers through the use of this platform are not related to EvneLio and as such EvneLio takes no responsibility or liability for actual occurrence and/or delivery and/or timing of any rewards offered by the installers.<br /><br /></li><li>EvneLio shall not be liable to provide you under any circumstances or in any event whatsoever any of the prizes and/or benefits offer and /or promised by the installers who are using this Referral Platform.</li></ul>";
            case "API_Evnelio_Base_rights__MAX_60":
                // The trailing space is part of the returned text. Trimming it changes the output.
                return "All rights reserved to EvneLio ";
            case "API_MyEvneLio_Dashboard_Legend_Label_Production__MAX_25":
                return "Production";
            // Starts with "KEY_". Only this exact string matches, and the "API_" stripping at the
            // end never touches such keys.
            case "KEY_RFID_Enable_NFC_Dialog_Body__MAX_200":
                return "NFC is disabled, would you like to enable it?";
            case "API_StorEdge_Peak_Hour_Settings_On_Days__MAX_20":
                return "On Days";
            case "API_MyEvneLio_Cellular_To_Wifi_Text_Description_1__MAX_400":
                // Contains an anchor at the end and quote characters written as escapes.
                return "Customers that have purchased a EvneLio Wireless Gateway and Repeater should proceed to configure their internet connection. Click on the \u2018Configure Wi-Fi\u2019 button below. For instructions you can use the <a href=\"https://www.youtube.com/watch?v=Xqkh6O7XfyI\">Instructions clip</a>";
            case "API_Mapper_Site_Never_Published":
                return "Site was never published";
            case "API_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_1":
                // {0} follows the verb.
                return "Recommend {0}";
            case "API_MyEvneLio_Privacy_Link__MAX_40":
                // Returns an HTML anchor, the same markup as another privacy key.
                return "<a href=\"http://www.vendor.example/groups/terms-and-conditions/privacy-policy\">Privacy Policy</a>";
            case "API_Mapper_Settings_Show_Roof_edges_Text__MAX_80":
                return "Show roof edges";
            case "API_Mapper_Following_Serials_Selected":
                return "You selected to delete the following S/N:";
            case "API_Mapper_Import_Layout_Alert_Title":
                return "Import Layout";
            case "API_MyEvneLio_Fix_LTE_Introduction_Body__MAX_1000":
                return "Only relevant for inverters that don\u2019t have an LCD screen, that communicate with the EvneLio Monitoring Platform via Cellular connectivity (SIM Card), and that are not able to successfully transmit site data to myEvneLio.\n\nTo perform this option, make sure you\u2019re next to the inverter and then tap \u2018Continue\u2019.";
            case "API_Mapper_No_Communication_Banner_Text__MAX_100":
                return "All changes saved locally";
            case "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle":
                // Inline HTML with a styled span. The same markup is returned under two other
                // keys, and each is edited separately.
                return "<html><body>By clicking accept you agree to the EvneLio Referral Platform license<a href=\"https://monitoring.vendor.example/portal-web/p/license?locale%20=%20en_US\"><span style=\"color: rgb(44, 130, 201);\"> terms and conditions</span></a></body></html>";
            case "API_Activator_Scan_More_Options_Type_Manually_Title__MAX_30":
                return "Type in Manually";
            case "API_Activator_Available_Updates_Screen_Skip_Button":
                return "Skip upgrade";
            case "API_MyEvneLio_Reward_Section_No_Reward":
                return "Share with your friends and help make the planet greener.";
            case "API_Mapper_Select_Auto_Advance_Direction":
                return "Select auto-advance direction";
            case "API_Activator_Manual_Fw_Sync_Failure_Dialog_Body":
                return "Please try again.\nIf you continue, your system may malfunction.";
            case "API_Activator_Firmware":
                return "Firmware";
            case "API_RFID_Add_Card_From_Mobile_Body__MAX_200":
                return "Tap your card against the back of your mobile phone";
            case "API_Biometric_Enable_Message__MAX_200":
                return "Would you like to use Biometric to unlock the application?";
            case "API_RFID_Add_Edit_Card_Default_List_Title__MAX_25":
                return "Set Card Details";
            case "API_Mapper_Draw_Roof_Edges":
                return "Please draw roof edges in Designer or Layout editor";
            case "API_MyEvneLio_Dashboard_Merge_Graphs_Toggle__MAX_20":
                return "Merge Graphs";
            case "API_MyEvneLio_Referral_New_Video_Dialog_Button__MAX_20":
                return "Watch Video";
            case "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet1":
                return "Verify your mobile has internet connection and try again, by scanning the QR code, or";
            case "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet2":
                return "Type in manually the inverter details, or";
            case "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet3":
                return "Contact EvneLio support and request for SetApp QR code link";
            case "API_Activator_Available_Updates_Screen_Update_Button":
                return "Upgrade";
            case "API_About_Privacy_Link":
                // The same anchor text as another privacy key. The two are separate entries, so
                // editing one leaves the other.
                return "<a href=\"http://www.vendor.example/groups/terms-and-conditions/privacy-policy\">Privacy Policy</a>";
            // Returns the same text as a differently named controller key. Both must be edited
            // separately.
            case "API_Activator_Controller_ORION_PWR":
                return "DSP2";
            case "API_Three_Phase_Installation_Dialog_Text1":
                return "Interested in a faster installation?";
            case "API_Three_Phase_Installation_Dialog_Text2":
                return "Key tips for a faster and smoother installations";
            case "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Title":
                return "Invalid QR code";
            case "API_Import_Layout_Next":
                return "Next";
            case "API_Mapper_Please_Allow_Camera_Permissions":
                return "To scan serial number or take a site photo, click here to allow camera permissions.";
            case "API_StorEdge_Maximize_Self_Consumption_Information_Body__MAX_25":
                return "Preserve energy sources and provide you with longer backup coverage time, while automatically reducing consumption to preserve battery energy. With this profile, the system will turn off any non-essential EvneLio controlled device to preserve battery as outage starts.";
            case "API_MyEvneLio_Inverter_Set_ASC_Error_Title__MAX_70":
                return "Something went wrong";
            case "API_MyEvneLio_Program_Will_Expire_On":
                // {0} is the only variable part and is filled by the caller.
                return "The program will expire on {0}";
            case "API_Activator_Controller_DCDC":
                return "DC-DC";
            case "API_Activator_Controller_DSP1":
                return "DSP1";
            case "API_Activator_Controller_DSP2":
                return "DSP2";
            case "API_Activator_Controller_DSP3":
                return "Synergy Manager";
            case "API_Activator_Controller_EVSA":
                return "EVSA";
            case "API_Activator_Controller_EVSE":
                return "EVSE";
            case "API_Mapper_Whats_New_Previous":
                return "Previous";
            case "API_Activator_Group_EV_CHARGER_STANDALONE":
                return "EV Charger";
            case "API_LoadControl_Device_Essential_Device_Header_Text__MAX_50":
                return "SET DEVICE AS ESSENTIAL";
            case "API_Mapper_Publish_General_Erorr__MAX_90":
                return "An expected error occurred. Please try again. If issue persist, contact EvneLio support";
            case "API_StorEdge_Battery_Information_Page_Title__MAX_25":
                // Ends with a space that the caller receives as is.
                return "Battery Information ";
            case "API_Mapper_Import_Layout_Creator_Name":
                // {0} ends the text.
                return "Created By {0}";
            case "API_StorEdge_Maximize_Self_Consumption__Section_Title__MAX_30":
                return "Maximize Self Consumption";
            case "API_MyEvneLio_Dashboard_Graph_Tooltip_No_Consumption_Breakdown_Data__MAX_40":
                return "Consumption source data\nis not available";
            case "API_MyEvneLio_Referral_Installer_Joined_Title_Both__MAX_70":
                return "Refer a Friend";
            case "API_Mapper_No_Network":
                return "This action is not available when offline";
            case "API_Mapper_Whats_New_Automatic_Save":
                return "Automatic save";
            case "API_Configuration_Notifications__MAX_20":
                return "Notifications";
            case "API_SelreRo_Authorization_Enabled__MAX_12":
                return "Enabled";
            case "API_Activator_Activate_Another_Device_Dialog_Title__MAX_40":
                return "Connect to Another Device";
            case "API_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_OFF":
                return "EvneLio will direct your interested friends to a recommended installer in their region";
            case "API_MyEvneLio_Connect_To_Device_Location_Permission_is_required__MAX_80":
                return "Location permission is required to connect with the device";
            case "API_MyEvneLio_Can_No_Longer_Refer":
                return "You can no longer refer new friends.";
            case "API_MyEvneLio_Referral_Installer_Joined_Title_Both_Gift_Card__MAX_70":
                // Three placeholders in one sentence: {0} and {1} sit together before "gift card",
                // and {2} comes at the end. The first line ends in a line break. A translation
                // must keep all three indexes.
                return "Refer a friend.\nGet {0} {1} gift card, your friend gets {2}";
            case "API_StorEdge_Default_Settings_Section_Title__MAX_30":
                return "Default Settings";
            case "API_Activator_Scan_More_Options_Load_QR_Title__MAX_40":
                return "Scan QR Code";
            case "API_MyEvneLio_Referral_Installer_Joined_Body_Both__MAX_150":
                // {0} opens the text, and "\n\n" separates the two paragraphs.
                return "{0} has joined the EvneLio Referral Program. Share the solar love with your friends and you can both earn rewards.\n\nCurious about how it all works? Watch the two-minute video and start earning!";
            case "API_StorEdge_Time_Of_Use_Plans_Where_To_Find_Title__MAX_70":
                return "Where can I find my Time of Use plan?";
            case "API_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Description__MAX_60":
                return "Reset device\u2019s Wi-Fi";
            // One placeholder inside strong markup, followed by &nbsp;. The text is HTML.
            case "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_No_Meter_Body":
                return "<html><body>Over the past 12 months your EvneLio system generated&nbsp;<strong>{0}&nbsp;</strong>of clean solar energy.&nbsp;Can you feel the power of the sun?</body></html>";
            case "API_Mapper_Whats_New_Revert_Description":
                return "Introduced the option to revert to the previously published version and discard incorrect actions.";
            case "API_Activator_Back_Url_Skip_Update":
                return "Skip Update";
            case "API_RFID_Snack_Bar_Success_Body__MAX_40":
                return "Card list refreshed";
            case "API_Mapper_Change":
                return "Change";
            case "API_MyEvneLio_Referral_ToolTip_Text__MAX_50":
                // The "\n" puts {0} on a second line.
                return "Refer and Get\n{0}";
            case "API_MyEvneLio_Dashboard_Graph_No_Display_Data__MAX_40":
                return "Select Graphs To Display";
            case "API_MyEvneLio_Refer_And_Earn_Only_Referrer_Description":
                // One placeholder wrapped in strong markup. The text is HTML.
                return "<html><body>Share with your friends! Earn a <strong>{0}</strong> reward if they purchase a EvneLio system from your installer.</body></html>";
            case "API_MyEvneLio_First_MWh_Produced_Title":
                return "You've Produced Your First MWh!";
            case "API_Activator_Communication_Issues_Banner__MAX_40":
                return "No Communication. trying to recover\u2026";
            case "API_Mapper_Update_Monitoring_Location":
                return "Update site location also in Monitoring";
            case "API_Activator_CentralCommissioning_Introduction_Sub_Title__MAX_180":
                return "Step 3/4: Followers FW update & Activation";
            case "API_RFID_Block_Card_Toggle_Label__MAX_25":
                return "Block Card";
            case "API_MyEvneLio_Referral_Installer_Joined_Title_Referrer_Gift_Card__MAX_70":
                // Two placeholders side by side before "gift card". The "\n" splits the text into
                // two lines.
                return "Refer a friend.\nGet {0} {1} gift card.";
            case "API_Activator_Scan_Serial_More_Options__MAX_50":
                return "Other Options to Enter QR Code";
            case "API_MyEvneLio_Cellular_To_Wifi_Configure_Wifi__Max_30":
                return "Configure Wi-Fi";
            case "API_Activator_Background_Sync_Settings_Mode_Wifi":
                return "Wi-Fi";
            case "API_MyEvneLio_Campaign_Enabled_No_Reward_Body":
                return "Your installer has joined the EvneLio Referral Program. Start sharing the solar love with your friends and help make the planet greener";
            case "API_StorEdge_Time_Of_Use_Section_Body__MAX_120":
                return "maximize savings by using solar and stored energy to power your home when utility rates are high";
            case "API_SSO_Mapper_No_Access_Logout_Text__MAX_90":
                return "this action will log you out of all EvneLio applications installed on this device";
            case "API_MyEvneLio_Manual_Connecting_To_Wifi_EVSA_Clarification__MAX_75":
                return "Please ensure your charger LED blinks purple to be able to select its Wi-Fi";
            case "API_MyEvneLio_Referee_Ordered":
                // Same pattern as the other status texts: a word followed by {0}.
                return "Ordered {0}";
            case "API_MyEvneLio_Referee_Installed":
                // A status word followed by {0}.
                return "Installed {0}";
            case "API_StorEdge_Time_Of_Use_Plans_Page_Title__MAX_25":
                return "Time of Use Plans";
            case "API_Activator_Location_Services_Not_Enabled__Settings_Location_Link_Not_Working":
                return "Location Services is not enabled, Please turn it on in the settings";
            case "API_SelreRo_Authorization_Disabled__MAX_12":
                return "Disabled";
            case "API_Mapper_Map_Error_Unable_To_Open_Site":
                return "Unable to open site";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Dip_Switch_Text":
                return "Please make sure the dip switch 1.3 is Turned on!";
            case "API_Activator_Smcu_Upgrading_Dialog_Title":
                return "Installation Progress";
            case "API_Activator_View_Only_Inverter_State_Not_Idle_Body":
                return "Can't connect to the system in View Only mode when the system is busy (mainly during firmware upgrade - which is indicated by its LEDs).";
            case "API_MyEvneLio_My_Referrals":
                return "My Referrals";
            // Returns the same text as the controller meter key. The two are separate entries.
            case "API_Activator_Group_METER":
                return "Meter";
            case "API_Site_Name_InValid_Length":
                // The length bounds here are fixed words. This method checks nothing, so the text
                // must be kept in step with any check that enforces them.
                return "Site Name must have between 3 and 48 characters";
            case "API_Activator_Project_Panda_Select_Country_SubTitle":
                return "Location cannot be obtained.";
            case "API_Activator_Invalid_QR_Fetch_From_Server_Please_Wait_Text":
                return "Please wait, This may take up to 1 min";
            case "API_MyEvneLio_Referral_New_Video_Title__MAX_50":
                return "New Video For You!";
            case "API_Activator_Controller_SUBG_NCP":
                return "Energy Net";
            case "API_MyEvneLio_First_MWh_Produced_Body":
                // "1 MWh" is fixed text. Only the figure in parentheses is a placeholder.
                return "<html><body>Your EvneLio&nbsp; system has already produced over&nbsp;<strong>1 MWh</strong>&nbsp;({0}) of clean solar energy. Doesn't that feel good?</body></html>";
            // A web address returned as text. A loaded translation for this key takes its place.
            case "API_Activator_Support_Cases_Url":
                return "https://www.vendor.example/service/support/cases";
            case "API_Mapper_Revert_Are_You_Sure":
                return "Are you sure you want to revert to the last published version?";
            case "API_MyEvneLio_Dashboard_Graph_Tooltip_No_Production_Breakdown_Data__MAX_40":
                return "Production destination data\nis not available";
            case "API_MyEvneLio_Dashboard_Legend_Label_To_Battery__MAX_12":
                return "To Battery";
            case "API_Notifications_Settings_Screen_Title__MAX_30":
                return "Notifications Settings";
            case "API_StorEdge_Time_Of_Use_Plans_More_Than_One_Peak_Type_Body__MAX_300":
                return "Some rate plans have more than one peak type, such as 'Shoulder times' or 'Mid Peak'. You can decide which type to include for your battery mode.";
            case "API_StorEdge_Battery_Mode_Manual_Settings_Title__MAX_25":
                return "Manual Settings";
            case "API_MyEvneLio_Drawer_Incentive__MAX_30":
                return "Incentive Programs";
            case "API_Activator_CentralUpgrade_Not_Supported_Dialog_Title__MAX_30":
                return "Notice";
            case "API_Activator_PreCommissioning_Banner_Solar_Powered_Keep_P_Switch_On__MAX_45":
                return "Solar Powered \u2013 Keep P-Switch ON";
            case "API_MyEvneLio_First_Trees_Planted_More_Than_Ten_Title":
                return "You've Planted Above 10 Trees!";
            case "API_StorEdge_Battery_Information_Section_Title__MAX_25":
                return "Battery Information";
            case "API_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Warning__MAX_200":
                return "Important: Resetting the Wi-Fi requires Monitoring Communication reconfiguration if the connection Type is Wi-Fi.";
            case "API_MyEvneLio_Referral_About_Terms_And_Conditions_Subtitle":
                // The same markup as another terms subtitle key, kept as a separate entry.
                return "<html><body>By clicking accept you agree to the EvneLio Referral Platform license<a href=\"https://monitoring.vendor.example/portal-web/p/license?locale%20=%20en_US\"><span style=\"color: rgb(44, 130, 201);\"> terms and conditions</span></a></body></html>";
            case "API_Login_Login":
                return "Login";
            case "API_Mapper_Whats_New_Revert":
                return "Revert to last published version";
            // Another "KEY_" label. It matches only when the caller passes this exact string.
            case "KEY_RFID_Enable_NFC_Dialog_Title__MAX_100":
                return "Enable NFC";
            case "API_Mapper_Revert":
                return "Revert";
            case "API_Activator_Installation_Wizard_Start_Wizard__MAX_100":
                return "Start Installation Wizard";
            case "API_Activator_Central_Upgrade_Receiving_Files_Proceed_Anyway":
                return "Proceed Anyway";
            case "API_StorEdge_Battery_Mode_Manual_Settings_Body__MAX_70":
                return "Select the battery mode to define its behavior";
            case "API_MyEvneLio_Refer":
                return "Refer";
            case "API_Activator_Available_Updates_Screen_New_Firmware_Available":
                return "New Firmware Available";
            case "API_Discard_Button__MAX_15":
                return "Discard";
            case "API_RFID_Add_Card_Page_Title__MAX_25":
                return "Add Card";
            case "API_StorEdge_No_Peak_Hours_Range_Set__MAX_40":
                return "No Peak Hour range set";
            case "API_Activator_Reset_WiFi_Dialog_Instructions_Portia__MAX_300":
                return "Move and hold for 30 sec the ON/OFF/P switch to the \u2018p\u2019 position till all 3 LEDs start blinking fast.";
            case "API_Activator_Searching_For_Wifi_Move_And_Release":
                return "Move and release";
            case "API_RFID_Refreshing_Process_Body__MAX_80":
                return "Refreshing card list.\nThis may take up to one minute";
            case "API_MyEvneLio_Emission_Saved":
                // {0} comes before the fixed words.
                return "{0} Emission Saved";
            case "API_Activator_Processing_Time_Left_Text":
                // With 5 for {0}, the text reads "Estimated time left: 5 min". The unit is fixed
                // in the text, so the caller must pass minutes.
                return "Estimated time left: {0} min";
            case "API_Activator_Group_BACKUP_INTERFACE":
                return "Backup interface";
            case "API_Mapper_Auto_Advance_Explanation":
                return "Mapper now allows you to select the scanning auto-advance direction in order to save time when scanning. Default: horizontal";
            case "API_Essential_Devices_Essentials__MAX_30":
                return "Essential Devices";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Entry_Title":
                return "Provide the full EV Charger IP address";
            case "API_MyEvneLio_Alerts_NotProducing_Dashboard_Banner__MAX_25":
                return "Site not producing";
            case "API_MyEvneLio_Referee_Cancelled":
                // A status word followed by {0}.
                return "Cancelled {0}";
            case "API_IMAGE_SAVED_TO_GALLERY":
                // {0} comes first, then a line break before the fixed words.
                return "{0}\nSaved To Gallery";
            case "API_Activator_PreCommissioning_Processing_Text__MAX_60":
                return "Preparing the inverter for Pre-Commissioning";
            case "API_Activator_Installation_Wizard_Continue_Wizard__MAX_100":
                return "Continue Installation Wizard";
            case "API_MyEvneLio_Share_And_Earn_Both_Description":
                // Two placeholders. The apostrophes are escaped characters inside the string.
                return "<html><body>Share with your friends! You\u2019ll earn <strong>{0}</strong> and they\u2019ll save <strong>{1}</strong> if they purchase a EvneLio system from your installer.</body></html>";
            case "API_MyEvneLio_Dashboard_Graph_Tooltip_Charging_Power__MAX_20":
                return "Charging Power";
            case "API_RFID_Nickname_Label__MAX_30":
                return "Nickname";
            case "API_MyEvneLio_Total_Rewarded":
                return "Total  Rewarded";
            case "API_RFID_Add_Cards_Page_Title__MAX_25":
                return "Add Cards";
            case "API_Activator_Ev_Charger_Tester_Drawer_Text":
                return "Test EV Charger Connectivity";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Begin_Button":
                return "Begin Test";
            case "API_Activator_View_Only_Toggle_Commissioning":
                return "Commissioning";
            case "API_StorEdge_Maximize_Self_Consumption_Information_Title__MAX_30":
                return "Maximize Self Consumption";
            case "API_Activator_Upgrade_Summary":
                return "Upgrade Summary";
            case "API_Biometric_Enable_Title__MAX_40":
                return "Biometric Authentication";
            case "API_Activator_Background_Sync_Settings_Mode_Wifi_And_Cellular":
                return "Wi-Fi & Cellular Data";
            case "API_MyEvneLio_Reward_Section_Both":
                // Two placeholders in plain text, with no markup.
                return "Share with your friends. If they purchase a EvneLio solar system from your installers, you'll earn {0} and your friends will be rewarded {1}.";
            case "API_MyEvneLio_Send_Contact_Details_Only_Referee":
                return "Share your friends\u2019 details with your installer. They'll earn a reward if they purchase a EvneLio solar system from your installer.";
            case "API_Essential_Devices_Header_Text__MAX_300":
                return "Select your essential devices based on importance and average consumption. The system will prioritize these over non essential devices when handling overload and preserving battery during backup. Learn more";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Dip_Switch_Mote_Info_Text":
                // Returns an HTML anchor. Its visible text differs from the other anchor with the
                // same target.
                return "<a href=\"https://marketing.vendor.example/evsetup\">Show me where is the dip switch</a>";
            case "API_Mapper_Change_Site_Location_Details":
                return "Changing the location of this site will delete all optimizers, modules and site modeling in this site. Would you like to proceed? \n\nWe recommend to publish this layout before changing location, publishing the current layout will import it when changing location and prevent deletion of changes made since the last published version.";
            case "API_Activator_Wifi_Disabled_Dialog_Title__MAX_60":
                return "Unable to connect to Wi-Fi";
            case "API_RFID_Refresh_List_Never_Updated_Text__MAX_15":
                return "Never updated...";
            case "API_MyEvneLio_Three_Month_Record_Of_Self_Use_Title":
                return "New Self-Consumption Record!";
            case "API_Activator_Back_Url_Mode_FW_Up_To_Date":
                return "FW is up to date";
            case "API_Mapper_Import_Layout_Import":
                return "Import";
            case "API_MyEvneLio_Dashboard_Production_Graph_Tooltip_Negative_Export_Rates__MAX_80":
                return "Production to home and to grid has stopped due to negative export rates.";
            case "API_Error_Something_Went_Wrong":
                return "Something went wrong, please try again.";
            case "API_MyEvneLio_Referral_SignUp_Header_Reward_Both_Content":
                // Two placeholders, {0} and {1}, each in strong markup.
                return "<html><body>Share with your friends and you'll both earn a reward! You'll earn <strong>{0}</strong> and they'll get <strong>{1}</strong> if they purchase a EvneLio system.</body></html>";
            case "API_MyEvneLio_Dashboard_Legend_Label_From_Grid__MAX_12":
                return "From Grid";
            case "API_MyEvneLio_Happy_Forest_Day_More_Than_Body":
                // {0} sits inside strong markup with "trees". The leading "more than" is fixed
                // text.
                return "<html><body>Your EvneLio system has already saved CO2 emissions equivalent to planting more than&nbsp;<strong>{0} trees</strong>.<br>Kudos for helping to protect the planet!</br></body></html>";
            case "API_MyEvneLio_Inverter_Set_ASC_Error_Body__MAX_200":
                return "Please try again or contact Support";
            case "API_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_ON":
                return "We will direct your interested friends to your recommended installer";
            case "API_Mapper_Map_Error_Group_Size_Invalid":
                return "Modules group size in invalid. Please contact EvneLio support.";
            // Fixed text for one hour. There is no placeholder, so larger counts need another key.
            case "API_MyEvneLio_Dashboard_Last_Update_Hour__MAX_30":
                return "Updated an hour ago";
            case "API_SelreRo_Authorization_Description_Title__MAX_30":
                return "Require Authorization";
            case "API_StorEdge_Backup_Settings_Section_Title__MAX_30":
                return "Backup";
            case "API_MyEvneLio_Referral_Installer_Joined_Subtitle_Referrer__MAX_70":
                // The value begins with a line break. The "\n" is part of the text, so {0} starts
                // on a new line.
                return "\nGet {0}";
            case "API_Activator_CentralCommissioning_Introduction_Second_Label__MAX_180":
                // Uses <pre> and &lsquo;/&rsquo; entities. The text is returned as written, so the
                // entities survive only if the caller renders HTML.
                return "<pre><strong>Go to the first Follower inverter and tap &lsquo;Continue&rsquo;.</strong> SetApp will automatically prompt you to continue when the FW upload is completed.</pre>";
            case "API_StorEdge_Maximize_Self_Consumption__Section_Body__MAX_120":
                return "Use as much solar as is available to power your home and battery to minimize your reliance on the grid";
            case "API_MyEvneLio_Can_No_Longer_Refer_With_Referrals":
                return "You can no longer refer new friends. You can still view the status of already referred friends in the \"My Referrals\" page.";
            case "API_Activator_Scan_More_Options_Support_Mode_Type_Manually_Title__MAX_30":
                return "Type in Manually";
            case "API_Activator_Project_Panda_Update_Location_Error_Dialog_Text":
                return "Tap to retry or Connect to Another Device";
            case "API_StorEdge_Delete_Peak_Hours_Dialog_Title__MAX_40":
                return "Delete Range";
            case "API_Activator_Wifi_Disabled_Title__MAX_60":
                return "Searching for Wi-Fi";
            case "API_Activator_Exit_Commissioning":
                return "Exit Commissioning";
            case "API_MyEvneLio_Rewarded":
                return "Rewarded";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found_Step1":
                return "Please verify you are connected to the same Network as the EV Charger and the Inverter";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found_Step2":
                return "Please verify the EV Charger has AC power ON";
            case "API_Activator_WebView_Loading_Text":
                return "Please Wait";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Title":
                return "EV Charger - Inverter Connectivity Test";
            case "API_Mapper_Whats_New_Satellite_Description":
                return "To better navigate and locate the modules and inverters on the site layout, you can now display the site background using satellite imagery.";
            case "API_MyEvneLio_My_Referrals_Details":
                return "track the status of your referrals and see how they're helping to protect the environment. All thanks to you!";
            case "API_Activator_Central_Upgrade_Receiving_Files_Second_Label":
                return "If for some reason the process takes too long(more than 30 min), you may click 'Proceed Anyway' and ignore the central commissioning process to start commissioning this Inverter directly.";
            case "API_StorEdge_Default_Settings_Section_Body__MAX_120":
                return "As set by your installer";
            case "API_RFID_Unlimited_Placeholder_Text__Max_20":
                return "Unlimited";
            case "API_Essential_Devices_Non_Essentials__MAX_30":
                return "Non Essential Devices";
            case "API_Mapper_Action_Failed":
                return "We are not able to preform this action. Please try again. If issue persist, contact EvneLio support.";
            case "API_Activator_Central_Upgrade_Receiving_Files_First_Label":
                return "This Inverter is currently receiving files as part of the central commissioning process and it is not recommended to interfere.\nTo monitor the Central Commissioning progress, connect to the Leader Inverter.";
            case "API_MyEvneLio_Send_Contact_Details_Only_Referrer":
                return "Share your friends\u2019 details with your installer. You'll earn a reward if they purchase a EvneLio solar system from your installer.";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Entry_Hint":
                return "IP Address";
            case "API_StorEdge_Time_Of_Use_Plans_Where_To_Find_Body__MAX_300":
                return "You can find your plan on your utility bill, or alternatively you can view this on the utility website. You can also contact your provider and enquire about the Peak Hours offered within your plan.";
            case "API_StorEdge_Time_Of_Use_Edit_Settings__MAX_30":
                return "Edit Settings";
            case "API_MyEvneLio_Happy_Forest_Day_Exactly_Body":
                // One placeholder with "trees" in strong markup. Shown as text, the HTML tags
                // would appear literally.
                return "<html><body>Your EvneLio system has already saved CO2 emissions equivalent to planting&nbsp;<strong>{0} trees</strong>.<br>Kudos for helping to protect the planet!</br></body></html>";
            case "API_Activator_Smcu_Upgrading_Dialog_Secondary":
                return "Stay Connected";
            case "API_MyEvneLio_First_MWh_Exported_Body":
                // "1 MWh" is fixed. {0} is followed by a literal " MWh" unit, so the caller passes
                // a bare number.
                return "<html><body>Your EvneLio system has already exported over&nbsp;<strong>1 MWh</strong>&nbsp;({0} MWh) of clean solar energy back to the grid. Doesn't that feel good?</body></html>";
            case "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_Non_MSC_With_Meter_Body":
                // Two placeholders, each in its own strong element. The text is HTML and carries
                // &nbsp; entities.
                return "<html><body>Over the past 12 months your EvneLio system generated&nbsp;<strong>{0}</strong>&nbsp;of clean solar energy. Your system supplied&nbsp;<strong>{1}&nbsp;</strong>of your total electricity consumption.</body></html>";
            case "API_MyEvneLio_Refer_Friends":
                return "Refer Friends";
            case "API_Mapper_Import_Layout_Select_Design":
                return "Select Design";
            case "API_LoadControl_Device_Go_To_Essential_Devices_Text__MAX_120":
                // {0} sits mid-sentence and is filled by the caller.
                return "Go to {0} to prioritize this device during backup.";
            case "API_StorEdge_Revert_To_Installer_Settings_Dialog_Title__MAX_40":
                return "Revert to Installer Settings?";
            case "API_MAP_Serial_Number_Deleted":
                return "Serial Number unassigned";
            case "API_Activator_Download_Grid_Files_Dialog_Failure_Scan_Another_Device":
                return "Scan Another Device";
            case "API_Mapper_Version_Not_Compatible_With_Site_Entities":
                return "The version of the Mapper app on your device is not compatible with the new entities on this site. Please download the latest version from the store in order to open this site";
            case "API_MyEvneLio_Campaign_Enabled_Only_Referrer_Body":
                return "Your installer has joined the EvneLio Referral Program. Share the solar love with your friends and you can start earning rewards";
            // Returns the same text as a differently named controller key.
            case "API_Activator_Controller_ORION_MNGR":
                return "DSP1";
            case "API_Mapper_Duplicate_Serial_Dialog_Body__MAX_60":
                return "This serial number already exists in another site";
            case "API_StorEdge_Add_Peak_Hour_Range__MAX_30":
                return "Add Peak Hour Range";
            case "API_Installer_Home":
                return "Home";
            case "API_Activator_Controller_HG2":
                return "HG2";
            case "API_Expense_Report_Charging_Card_None__MAX_20":
                return "No card";
            case "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle_User_Signed_Up":
                // The same markup again, under its own key.
                return "<html><body>By clicking accept you agree to the EvneLio Referral Platform license<a href=\"https://monitoring.vendor.example/portal-web/p/license?locale%20=%20en_US\"><span style=\"color: rgb(44, 130, 201);\"> terms and conditions</span></a></body></html>";
            case "API_Manual_Control_Section_Body__MAX_120":
                return "You define when you want to charge or discharge the battery";
            case "API_Send_Logs_Input_Hint":
                return "For better issue handling, please provide additional information";
            case "API_Revert__MAX_20":
                return "Revert";
            case "API_MyEvneLio_Three_Month_Export_Record_MSC_Body":
                // Three placeholders. {0} is plain text, and {1} and {2} are inside strong
                // elements.
                return "<html><body>In {0}, you exported&nbsp;<strong>{1}</strong>&nbsp;of clean solar production back to the grid. That's&nbsp;<strong>{2}</strong>&nbsp;more than the average of the previous three months.<br>Records are made to be broken!</br></body></html>";
            case "API_Activator_View_Only":
                return "View Only";
            case "API_RFID_Add_Card_Button_MAX_15":
                return "Add Card";
            case "API_StorEdge_Peak_Hour_Settings_On_Months__MAX_20":
                return "On Months";
            case "API_RFID_Snack_Bar_Full_Refresh_Failed_Body__MAX_40":
                return "Refresh has failed";
            case "API_Mapper_Warning":
                return "Warning";
            case "API_Charging_Card_Title__MAX_30":
                return "Charging Card";
            case "API_RFID_Card_Number_Label__MAX_30":
                return "Card Number";
            case "API_MyEvneLio_Dashboard_EB_Production_No_Data__MAX_40":
                return "No Data";
            case "API_Essential_Devices_Title__MAX_30":
                return "Essential Devices";
            case "API_StorEdge_Backup_Reserve_Minimum_Factory_Setting_Legend__MAX_35":
                // The percent sign sits outside the placeholder. With 30 put in for {0}, the text
                // reads "30% is the min. factory setting". A translation has to keep the sign next
                // to the placeholder.
                return "{0}% is the min. factory setting";
            case "API_MyEvneLio_Send_Contact_Details_No_Reward_Recommend":
                return "Share your friends' details with your installer and help make the planet greener.";
            case "API_Activator_Reset_WiFi_Dialog_Move_And_Hold_Portia__MAX_300":
                return "Move and hold for 30 sec";
            case "API_Activator_DcCommissioning_Banner_Text1__MAX_45":
                return "DC Commissioning";
            case "API_MyEvneLio_Send_Contact_Details_Both":
                return "Share your friends\u2019 details with your installer. You'll both earn a reward if they purchase a EvneLio solar system from your installer.";
            case "API_Mapper_Site_Reverted":
                return "Site was reverted";
            case "API_LoadControl_Device_Essential_Devices_List_Text__MAX_40":
                return "Essential Devices List";
            case "API_MyEvnelio_Rated_Power_Not_Set_Dialog_Button_Set__MAX_15":
                return "Set Rated Power";
            case "API_Activator_Project_Panda_Select_Country_Selection_Hint":
                return "Select installation country";
            case "API_StorEdge_Battery__Mode_Page_Title__MAX_25":
                return "Battery Mode";
            case "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_MSC_With_Meter_Body":
                // Three placeholders. {1} and {2} sit next to each other, the second in
                // parentheses.
                return "<html><body>Over the past 12 months your EvneLio system generated&nbsp;<strong>{0}</strong>&nbsp;of clean solar energy. Your system supplied&nbsp;<strong>{1}</strong>&nbsp;({2}) of your total electricity consumption.</body></html>";
            case "API_MyEvneLio_Dashboard_Graph_Tooltip_Discharging_Power__MAX_20":
                return "Discharging Power";
            case "API_Essential_Devices_Move_Device__MAX_20":
                // {0} follows the verb and is filled by the caller.
                return "Move {0}";
            case "API_RFID_Add_Card_From_Charger_Body__MAX_200":
                return "Tap your card against the RFID reader on the charger, and then tap Done.";
            case "API_RFID_Snack_Bar_Partially_Refresh_Failed_Body__MAX_40":
                return "Card list is partially refreshed";
            case "API_Activator_Logout_Confirmation_Text":
                return "Are you sure you want to logout? Without internet connection you won\u2019t be able to login";
            case "API_Activator_Download_Grid_Files_Dialog_Body":
                return "Fetch files failed please scan another device or try again";
            case "API_MyEvneLio_First_MWh_Exported_Title":
                return "You've Exported Your First MWh!";
            case "API_Activator_Controller_BACKUPPANEL":
                return "Backup Interface";
            case "API_StorEdge_Time_Of_Use_Settings_Instructions_Label__MAX_100":
                return "To activate Time of Use mode please add at least one Peak Hour Range";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Invalid":
                return "Invalid IP Address";
            case "API_Activator_Scan_More_Options_Support_Mode_Type_Manually_Text__MAX_80":
                return "Type the SN";
            case "API_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Button":
                return "OK, understood";
            case "API_Activator_Available_Updates_Screen_New_Firmware_Detected":
                return "New Firmware Detected";
            case "API_RFID_Cards_Empty_List_Text__MAX_20":
                return "No cards listed";
            case "API_Activator_Background_Sync_Settings_Mode_Off":
                return "Off";
            case "API_MyEvneLio_Dashboard_Legend_Label_To_Home__MAX_12":
                return "To Home";
            case "API_MyEvneLio_Happy_Production_Day_MSC_With_Meter_Body":
                // Four placeholders, {0} to {3}. The last pair is wrapped together in one strong
                // element. A translation has to keep every index, or the caller's values go
                // unused.
                return "<html><body>Your EvneLio system has already&nbsp;produced over&nbsp;<strong>{0}</strong>&nbsp;({1}) of clean solar energy. <strong>{2}&nbsp;({3})</strong>&nbsp;of your electricity consumption was supplied by EvneLio.</body></html>";
            case "API_Activator_View_Only_Toggle_View_Only":
                return "View Only";
            case "API_Activator_CentralUpgrade_Not_Supported_Dialog_Body__MAX_150":
                return "Central Upgrade is not yet supported";
            case "API_Activator_Installing_SEDG_Battery_DCDC":
                return "SEDG Battery DCDC";
            case "API_Activator_Installing_SEDG_Battery_SMCU":
                return "SEDG Battery Comm.";
            case "API_Activator_PreCommissioning_Banner_Reconnect_Power_Bank__MAX_45":
                return "Reconnect the power bank";
            case "API_StorEdge_Time_Of_Use_Plans_How_To_Set_Title__MAX_70":
                return "How do I set it?";
            case "API_Activator_Download_Grid_Files_Dialog_Failure_Try_Again":
                return "Try Again";
            case "API_Activator_Reset_WiFi_Dialog_Instructions_Portia_RMA__MAX_300":
                return "Press and hold the OK button for 30 sec till all 3 LEDs start blinking fast.";
            case "API_MyEvneLio_Fix_LTE_Finished_Fix_Title__MAX_70":
                return "Restoring Cellular Connectivity";
            case "API_MyEvneLio_Welcome_To_Solar_Body":
                // One placeholder inside strong markup. The text is HTML.
                return "<html><body>Your EvneLio system has already produced <strong>{0}</strong> since installation. Can you feel the power of the sun?</body></html>";
            case "API_MyEvneLio_First_Trees_Planted_Exactly_Ten_Body":
                // Same layout as the other tree texts: {0} followed by a fixed "trees".
                return "<html><body>Your EvneLio system has already saved CO2 emissions equivalent to planting&nbsp;<strong>{0} trees</strong>.<br>Kudos for helping to protect the planet!</br></body></html>";
            case "API_Activator_Controller_PORTIA":
                return "CPU";
            case "API_Mapper_Nothing_To_Revert":
                return "Map is identical to published version - no changes to revert";
            case "API_Activator_Smcu_Started_Dialog_Secondary":
                return "Stay Connected";
            case "API_Activator_Controller_SMART_WATER_HEATER_PRSE":
                return "WH2";
            case "API_MyEvneLio_Plan_No_Longer_Active":
                return "The EvneLio Referral Program is no longer active";
            case "API_Activator_Project_Panda_Update_Location_Error_Dialog_Title":
                return "Country Setting Error";
            case "API_StorEdge_Battery__Modes_Information_Page_Title__MAX_25":
                return "Battery Modes Information";
            case "API_Activator_Reset_WiFi_Dialog_Warning__MAX_300":
                return "Important: After resetting the Wi-Fi reconfigure Monitoring Communication if the connection Type is Wi-Fi.";
            case "API_MyEvneLio_Referral_Installer_Joined_Title_Referee__MAX_70":
                return "Refer Your Friends";
            // Returns the same text as the standalone charger group key.
            case "API_Activator_Group_EV_CHARGER":
                return "EV Charger";
            case "API_Activator_Wifi_Disabled_Button__MAX_40":
                return "Turn On Wi-Fi";
            case "API_StorEdge_Battery_Mode_TOU_Self_Consumption_Not_Supported_Dialog_Title__MAX_70":
                return "Self-Consumption Data is Not Supported";
            case "API_StorEdge_Please_Select_Duration__MAX_50":
                return "Please select duration";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Time_Estimate":
                return "This may take up to 30 sec";
            case "API_Activator_Scan_More_Options_Load_QR_From_Image_Text__MAX_80":
                return "Upload from image/file stored on your mobile";
            case "API_SITE_Menu_Delete_Local":
                return "Delete local copy";
            case "API_MyEvneLio_Welcome_To_Solar_Title":
                return "Welcome to the Solar Life!";
            case "API_SelreRo_History_None__MAX_10":
                return "None";
            case "API_RFID_Status_Unknown_Label_MAX_15":
                return "Unknown";
            case "API_Wifi_Disabled_Dialog_Enable_Wifi_Button__MAX_25":
                return "Enable Wi-Fi";
            // An opaque token, not prose. It must be kept character for character, and a loaded
            // translation for this key would replace it.
            case "API_MyEvneLio_EVSA_Youtube_Installation_Video_ID":
                return "BGoblYgqb3I";
            case "API_Activator_Firmware_Package":
                return "Firmware Package";
            case "API_MyEvneLio_Referrals_Learn_More_Dialog_Title__MAX_30":
                return "How to Refer Friends";
            case "API_MyEvnelio_Rated_Power_Not_Set_Dialog_Title__MAX_45":
                return "Rated Power not set";
            case "API_Mapper_No_Communication_Title":
                return "No communication with the server";
            case "API_MyEvneLio_Referral_Installer_Joined_Title_Referrer__MAX_70":
                return "Refer Your Friends";
            case "API_MyEvneLio_Dashboard_Graph_Tooltip_Unknown_Data__MAX_20":
                return "Unknown";
            case "API_MyEvneLio_First_Trees_Planted_Exactly_Ten_Title":
                return "You've Planted 10 Trees!";
            case "API_SSO_Mapper_No_Access_Subtitle__MAX_70":
                return "Your user profile does not have access to Mapper.";
            case "API_SSO_Mapper_Welcome_Title__MAX_30":
                return "Welcome to Mapper";
            case "API_MyEvneLio_Send_Contact_Details_No_Reward_Dont_Recommend":
                return "Share your friends' details with EvneLio and help make the planet greener";
            case "API_MyEvneLio_Alerts_NoCommunication_Dashboard_Banner__MAX_25":
                return "No site communication";
            case "API_MyEvneLio_Referral_SignUp_Header_Reward_Referrer_Content":
                // One placeholder in strong markup.
                return "<html><body>Share with your friends. They'll earn a <strong>{0}</strong> reward if they purchase a EvneLio system.</body></html>";
            case "API_Activator_Controller_BATTERY":
                return "Battery";
            case "API_MyEvneLio_Dashboard_EB_Consumption_No_Data__MAX_40":
                return "No Data";
            case "API_StorEdge_Weather_Guard_Section_Body__MAX_200":
                return "In severe weather, the system will attempt to fully charge the battery to backup your home";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step1":
                return "Ensure that dip switch 1.3 in the EV Charger is in the ON position";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step2":
                return "Ensure the relevant ethernet port in the home router is enabled";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step3":
                return "Ensure that the UDP port no 7090 is not blocked";
            case "API_Activator_Drawer_Sync_Firmware":
                return "Check for firmware update";
            case "API_Activator_Smcu_Started_Dialog_Primary":
                return "Disconnect";
            case "API_Activator_Controller_SMART_WATER_HEATER":
                return "WH1";
            case "API_Activator_Reset_WiFi_Dialog_Instructions_Portia_RMA_Jupiter__MAX_300":
                return "Press and hold the button for 30 sec till all 3 LEDs start blinking fast.";
            case "API_RFID_Menu_Button_MAX_15":
                return "Charging Cards";
            case "API_MyEvneLio_Reward_Section_Only_Referrer":
                // One placeholder in plain text.
                return "Share with your friends. If they purchase a EvneLio solar system from your installer, you'll earn {0}.";
            case "API_Activator_Wifi_Disabled_Dialog_Body__MAX_130":
                return "Please enable Wi-Fi and try again.";
            case "API_SelreRo_Billing_Account_I_Agree__MAX_10":
                return "I Agree";
            case "API_Activator_Manual_Fw_Sync_Failure_Dialog_Title":
                return "Firmware update incomplete";
            case "API_StorEdge_Time_Of_Use_Information_Body__MAX_25":
                // As above, each "\\n" here is two characters, a backslash and an "n", not a line
                // break. The rest of the text is returned unchanged.
                return "We use a smart algorithm to optimize your energy sources based on your consumption habits, current and predicted energy output, and weather forecasts, to reduce your energy bills if you have different rates on different times. During peak hours your home is  powered by solar as a first choice, by the battery as the second choice and by paid energy from the grid as the last resort.\\nIn addition, based on your utility and installation settings, your battery can be charged from the grid, or energy sold to the grid when export rates are high.";
            case "API_SelreRo_Authorization_Button__MAX_30":
                return "Manage charging cards";
            case "API_Activator_Background_Sync_Notification_Updating_Text":
                return "Updating Firmware Files..";
            case "API_StorEdge_Peak_Hour_Settings_All_Days__MAX_20":
                return "All Days";
            case "API_Activator_Installing_Din_Rail_Meter":
                return "Inline Meter";
            case "API_StorEdge_Peak_Hour_Settings_All_Months__MAX_20":
                return "All Months";
            case "API_MyEvneLio_Three_Month_Record_Of_Self_Use_Body":
                // Three placeholders, the same layout as the other record texts. The text is HTML.
                return "<html><body>In {0}, <strong>{1}</strong> of your consumed energy came from clean solar energy! That's <strong>{2}</strong>&nbsp;more than the average of the previous three months.<br>Records are made to be broken!</br></body></html>";
            case "API_Activator_Smcu_Started_Dialog_Title":
                return "Installing Firmware";
            case "API_MyEvneLio_Inverter_Set_ASC_Wait_Text__MAX_120":
                return "it might take several minutes - Please wait";
            case "API_SelreRo_Authorization_Description_Body__MAX_300":
                // Ends in "\n", so the value finishes with a line break.
                return "When authorization is enabled, charging can start only by unlockingthe charger using a valid charging card or via the app.\n";
            case "API_StorEdge_Delete_Peak_Hours_Dialog_Body__MAX_200":
                return "Are you sure you want to delete this peak hour settings?";
            case "API_Activator_Wifi_Disabled_Body__MAX_130":
                // A space sits before the "\n", and the parenthesised line follows the break.
                return "Turn-on the Wi-Fi and tap 'Done' \n(do NOT select any Wi-Fi network)";
            case "API_Activator_Start_Title":
                return "Welcome";
            case "API_Configuration_Logout":
                return "Logout";
            case "API_MyEvneLio_Share_With_Your_Friends":
                return "Share with Your Friends";
            case "API_All__MAX_10":
                return "All";
            case "API_StorEdge_Peak_Hour_Settings_Page_Title__MAX_25":
                return "Peak Hour Settings";
            case "API_Activator_Project_Panda_Select_Country_Title":
                return "Installation Country";
            case "API_MAP_UNDO":
                return "Undo";
            case "API_StorEdge_Backup_Reserve_Slider_Title_Default_Settings__MAX_30":
                return "Daily use";
            case "API_Activator_Missing_Activation_File":
                return "Missing Activation File";
            case "API_RFID_Saving_Process_Body__MAX_80":
                return "Saving card list.\nThis may take up to one minute";
            case "API_Mapper_Whats_New_Satellite":
                return "Satellite background";
            case "API_MyEvneLio_Reward_Section_Only_Referee":
                // One placeholder in plain text.
                return "Share with your friends. They'll be rewarded {0} if they purchase a EvneLio solar system from your installer.";
            case "API_StorEdge_Backup_Reserve_Slider_Title_Backup_Reserve__MAX_30":
                return "Backup Reserve";
            case "API_MyEvnelio_Incentive_Programs_Title__MAX_25":
                return "Incentive Programs";
            case "API_MyEvneLio_Referral_Installer_Joined_Subtitle_Both__MAX_70":
                // Starts with a line break followed by two placeholders.
                return "\nGet {0}, Your Friend Gets {1}";
            case "API_Activator_Controller_BATTERY_RSS25_EM_BMS":
                return "BATTERY RSS25 EM BMS";
            case "API_Activator_Background_Sync_Notification_Sync_Text":
                return "SetApp Sync";
            case "API_Activator_Reset_WiFi_Dialog_Title__MAX_40":
                return "Reset device\u2019s Wi-Fi";
            case "API_StorEdge_Backup_Reserve_Slider_Bottom_Text_Backup_Only__MAX_100":
                return "Backup reserve is set to 100% since the selected battery mode is Backup Only.";
            case "API_Mapper_Import_Layout_from_Designer":
                return "Import Layout from Designer";
            case "API_MyEvneLio_Referral_SignUp_Toolbar_Title":
                return "Sign Up";
            case "API_Activator_CentralCommissioning_Introduction_Title__MAX_45":
                return "Central Commissioning";
            // Returns the same text as an "Installing" key. The two are separate entries.
            case "API_Activator_Controller_SE_BATTERY_DCDC":
                return "SEDG Battery DCDC";
            case "API_Activator_Controller_SE_BATTERY_SMCU":
                return "SEDG Battery Comm.";
            case "API_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Show_Me_How__MAX_60":
                return "Show me how";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Additional_Info":
                return "The IP address is displayed on the EV Charger screen. If you are unable to locate this or have multiple chargers, click Begin Test. The test will take a little longer.";
            case "API_RFID_Refresh_List_Button__MAX_12":
                return "Refresh list";
            case "API_Activator_Logout_Confirmation_Title":
                return "Confirm Logout";
            case "API_StorEdge_Backup_Only_Information_Body__MAX_25":
                // Both "\\n" sequences are a backslash and an "n", not line breaks. The text also
                // ends in a space, which is part of the returned value.
                return "Preserve energy sources, which provides you with a longer backup coverage time and automatically reduces battery energy consumption.\\nIn Backup Only mode, the system turns off any non-essential EvneLio controlled devices and preserves the battery at the start of an outage.\\nThe system will notify you of any actions taken and the status of your battery and consumption. ";
            // Another opaque token. The same rule applies: it is returned verbatim unless a loaded
            // translation replaces it.
            case "API_MyEvneLio_EVSA_Youtube_Setup_Video_ID":
                return "EMEtQcaj9bI";
            // Returns the same text as another controller key further down.
            case "API_Activator_Controller_BOOSTER":
                return "DSP3";
            case "API_Essential_Devices_Summer_Essentials__MAX_30":
                return "Summer Essentials";
            case "API_StorEdge_Revert_To_Installer_Settings_Dialog_Body__MAX_100":
                return "You can manually select a different mode later";
            case "API_Unsaved_Changes_Dialog_Title__MAX_40":
                return "Unsaved Changes";
            case "API_Activator_Download_Grid_Files_Dialog_Title":
                return "Note";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Device_Located_But_Not_Communicating":
                return "Was able to locate the EV Charger but unable to communicate";
            case "API_MyEvneLio_Refer_And_Earn_No_Reward_Description":
                return "Share with your friends and help make the planet greener!";
            case "API_StorEdge_Battery_Mode_TOU_Not_Supported_Import_Export_Meter_Required__MAX_150":
                return "Import/Export meter is required for this mode. Contact your installer for more details.";
            case "API_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Title":
                return "Certification";
            case "API_RFID_Enter_Manually_Button__MAX_15":
                return "Enter Manually";
            case "API_SSO_Mapper_No_Access_Title__MAX_30":
                return "No Access to Mapper";
            case "API_Essential_Devices_All_Year_Essentials__MAX_30":
                return "All Year Essentials";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Success":
                return "Success";
            case "API_Activator_Ev_Charger_Tester_Connect_To_Wifi_Text":
                return "EvneLio EV Charger and EvneLio inverter must be connected to the same home router. \u05bf\u05bf\n\n Connect your phone to the same Home Router using Wi-Fi and press Continue";
            case "API_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found":
                return "No Devices Were Found";
            case "API_Activator_Group_INVERTER":
                return "Inverter";
            case "API_MyEvnelio_Fix_LTE_Finished_Fix_Close_Button__MAX_50":
                return "Close";
            case "API_Version":
                return "Version";
            case "API_MyEvneLio_Happy_Production_Day_No_Meter_Body":
                // The <br> and </br> pair encloses the last sentence. The markup is returned as
                // written.
                return "<html><body>Your EvneLio system has already produced over&nbsp;<strong>{0}&nbsp;</strong>({1}) of clean solar energy!<br>Can you feel the power of the sun?</br></body></html>";
            case "API_RFID_Status_Blocked_Label_MAX_15":
                return "Blocked";
            case "API_Activator_Se_Battery_Connected_Serially_Add_More_Batteries":
                return "If there are more batteries on site, in the meantime, you can continue and add batteries from additional inverters";
            // Returns the same text as an earlier controller key.
            case "API_Activator_Controller_ORION_PLC_MNGR":
                return "DSP3";
            case "API_Activator_Project_Panda_Select_Country_Checkbox_Text":
                return "I install only in this country,\nsave it till next login.";
            case "API_Mapper_Serial_Number_Already_Assigned":
                return "In order to replace this SN, please delete the current SN by tapping the 'x' icon";
            case "API_Activator_Controller_CAN_P_CB":
                return "BTP";
            case "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet1":
                return "Verify your mobile has internet connection and try again, by scanning the QR, or";
            case "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet2":
                return "Scan the QR code on the Quick installation guide attached to this product, or";
            case "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet3":
                return "Type manually the GW S/N printed on the label";
            case "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet4":
                return "For any further assistance please contact EvneLio support";
            case "API_Mapper_Whats_New_Automatic_Save_Description":
                return "Mapper now automatically syncs your work with other users (mobile or web) when you are online.  No need to tap Save anymore. Offline work will be saved locally on your device.";
            case "API_Map_Tutorial_Scanning_Direction":
                return "Select the scanning auto-advance direction";
            // Returns the same text as an "Installing" key.
            case "API_Activator_Controller_SE_BATTERY_BMS":
                return "SEDG Battery BMS";
            case "API_StorEdge_Peak_Hour_Settings_Instructions_Label__MAX_100":
                return "Peak hours are the time periods during the day when electricity prices are high";
            case "API_Mapper_Flush_Mount_Azimuth_Tilt_Cannot_Be_Changed":
                return "Flush mount panels azimuth or tilt cannot be changed";
            case "API_MyEvneLio_Dashboard_Last_Update_Minutes__MAX_30":
                // Only the count is a placeholder. "Now", one minute and an hour have keys of
                // their own, and this method does not choose among them, so the caller picks the
                // key. With 5 for {0}, the text reads "Updated 5 minutes ago".
                return "Updated {0} minutes ago";
            case "API_Incentive_Campaign_Negative_Button_Text__MAX_20":
                return "Close";
            case "API_Activator_Controller_BATTERY_RSS25_PM_SIM":
                return "BATTERY RSS25 PM SIM";
            case "API_MyEvneLio_Referral_Installer_Joined_Subtitle_Referee__MAX_70":
                // Starts with a line break. {0} follows "Give".
                return "\nGive {0}";
            case "API_StorEdge_Set_Peak_Hours_Dialog_Title__MAX_40":
                return "Set Peak Hours";
            case "API_Activator_Activate_Another_Device_Dialog_Text__MAX_500":
                // Each "\\\"" yields a backslash followed by a double quote, so the returned
                // markup contains the style attribute with backslashes inside it. The text holds
                // two body elements and is returned exactly as written.
                return "<html><body style=\\\"text-align: center;\\\">The device's firmware installation will auto complete. There is no need to keep SetApp connected.</body><br/><body style=\\\"text-align: center;\\\">To update additional devices, tap <strong>Continue</strong> to scan, connect and upload the firmware to them.<br/>doing it now, will help in making the installation more efficient</body></html>";
            case "API_Activator_Ev_Charger_Tester_Connect_To_Wifi_Subtitle":
                return "Connect to Home Router";
            // Returns the same text as an "Installing" key with a different name.
            case "API_Activator_Controller_DR_METER":
                return "Inline Meter";
            case "API_MyEvneLio_Referral_Silent_Mode_Toggle__MAX_70":
                return "Refer Friends Silent Mode";
            case "API_Mapper_Save_Location_Alert":
                return "In case you wish to change the location, we recommend publishing this layout before. Unpublish changes, when changing location, will be deleted and cannot be restored";
            case "API_Activator_Smcu_Started_Dialog_Text":
                return "The devices\u2019 firmware upload is done and the installation will auto complete within up to ~75 minutes. \nNote: Inverter\u2019s green LED blinking indicates the firmware installation has completed. \nYou may disconnect from the inverter now and reconnect after installation completion.";
            case "API_Activator_Controller_BATTERY_RSS25_EM_DCDC":
                return "BATTERY RSS25 EM DCDC";
            case "API_MyEvneLio_Refer_And_Earn_Only_Referee_Description":
                // One placeholder in strong markup.
                return "<html><body>Share with your friends! Help them save <strong>{0}</strong> if they purchase a EvneLio system from your installer.</body></html>";
            case "API_Activator_Scan_2D_More_Options_Text__MAX_50":
                // Last label. A key not matched by any case falls to the final return after the
                // switch.
                return "Other options to enter 2D Matrix";
        }
        // return the key without its API_ prefix
        return (key.replace("API_", ""));
    }

    private List<LocaleInfoResponse> mSupportedLocales = new ArrayList<>();

    private Map<String, Translation> mCurrentTranslations = new HashMap<String, Translation>();

    private String mCurrentLocale;

    private static LocalizationManager instance;

    public static synchronized LocalizationManager getInstance() {
        if (instance == null) {
            instance = new LocalizationManager();
        }
        return instance;
    }

    /**
     * The text of the key: the synced translation, else the built-in English one.
     */
    public String getTranslated(String key) {
        return getString(key);
    }

    /**
     * The ETag that setLastETag stored, or null before any.
     */
    public String getLastETag() {
        return CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("translations_prefs", 0).getString(ETAG, null);
    }

    /**
     * The loaded locale, "en_US" giving language "en" and country "US"; English before any is loaded.
     */
    public Locale getCurrentLocale() {
        if (TextUtils.isEmpty(mCurrentLocale)) {
            return Locale.US;
        }
        String[] parts = mCurrentLocale.split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /**
     * True once a locale is set and translations for it are held.
     */
    public boolean containsLocaleAndTranslations() {
        return !TextUtils.isEmpty(mCurrentLocale) && mCurrentTranslations != null && !mCurrentTranslations.isEmpty();
    }

    public String getStringSafe(String key) {
        String translation = getString(key);
        // Returns the bundled no-connection text whenever the translation appears anywhere inside
        // this literal, which includes an exact match.
        if ("API_List_No_Internet_Connection".contains(translation)) {
            return CommonInitializer.getInstance().getApplicationContext()
                    .getResources().getString(R.string.lbl_err_no_connection);
        }
        return translation;
    }

    public List<LocaleInfoResponse> getSupportedLocales() {
        return mSupportedLocales;
    }

    public Map<String, String> getTranslationsMap() {
        if (mCurrentTranslations == null) {
            return new HashMap<>();
        }
        // Collected into a HashMap, which keeps an entry whose value is null, as getString does.
        // Keys stay unique while each entry is stored under its own getKey, as setTranslations does.
        return mCurrentTranslations.values().stream().collect(HashMap::new, (map, translation) -> map.put(translation.getKey(), translation.getValue()), HashMap::putAll);
    }

    public void loadLocale(final Context context, final String currentLocale) {
        loadLocale(context, currentLocale, false);
    }

    public void reloadCurrentLocale(final Context context) {
        String currentLocale = SettingsManager.getInstance().getCurrentLocaleAsString(context);
        this.mCurrentLocale = currentLocale;
        loadLocale(context, currentLocale);

        // After the supported list syncs, the locale is kept only if it is still offered.
        // Otherwise settings and the in-memory locale fall back to en_US.
        LocalizationSyncHelper.getInstance().syncSupportedLocales(new TaskFinishedInterface() {
            @Override
            public void onTaskFinished() {
                boolean localeExist = false;
                for (LocaleInfoResponse em : getSupportedLocales()) {
                    // This compares against the code captured before the sync, while the reload
                    // below re-reads it from settings.
                    if (em.getCode().equals(currentLocale)) {
                        localeExist = true;
                        break;
                    }
                }
                if (localeExist) {
                    loadLocale(context, SettingsManager.getInstance().getCurrentLocaleAsString(context), true);
                } else {
                    //reset to default en_US
                    SettingsManager.getInstance().setCurrentLocale(context, "en_US");
                    setCurrentLocale(context, "en_US");
                }
            }
        });
    }

    public void reloadCurrentLocaleFromSP(final Context context) {
        String currentLocale = SettingsManager.getInstance().getCurrentLocaleAsString(context);
        this.mCurrentLocale = currentLocale;
        loadLocale(context, currentLocale);
    }

    public void reloadCurrentLocaleIfEmpty(final Context context) {
        if ((mCurrentTranslations == null) || (mCurrentTranslations != null && mCurrentTranslations.size() == 0)) {
            reloadCurrentLocale(context);
        }
    }


    public void setCurrentLocale(final Context context, final String pLocaleCode) {
        // Reloads only when no locale is set yet or the code changes. Passing the same code does
        // nothing.
        if (TextUtils.isEmpty(mCurrentLocale) ||
                (!TextUtils.isEmpty(mCurrentLocale) && !mCurrentLocale.equals(pLocaleCode))) {
            mCurrentLocale = pLocaleCode;
            loadLocale(context, mCurrentLocale, true);
        }
    }

    public void setLastETag(String eTag) {
        CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("translations_prefs", 0).edit()
                .putString("eTag", eTag).commit();
    }

    public void setSupportedLocales(List<LocaleInfoResponse> supportedLocales) {
        this.mSupportedLocales = supportedLocales;
    }

    /**
     * Later entries with the same key overwrite earlier ones. The in-memory map is updated even
     * when saving the JSON fails.
     */
    public void setTranslations(List<Translation> response) {
        mCurrentTranslations.clear();
        for (Translation entity : response) {
            mCurrentTranslations.put(entity.getKey(), entity);
        }
        SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("translations_prefs", 0).edit();

        Gson gson = new Gson();
        try {
            String json = gson.toJson(mCurrentTranslations);
            editor.putString("translations", json);
            editor.commit();
        } catch (Exception e) {
            AppLogger.logMessage("failed to save json of translations to sharedPrefernces");
        }
    }

    public void updateLocale(String currentLocale) {
        mCurrentLocale = currentLocale;
    }

    public void loadLocale(final Context context, final String currentLocale, boolean force) {
        if (TextUtils.isEmpty(currentLocale)) {
            return;
        }
        // Without force, existing translations are kept and nothing is read from storage.
        if (!force) {
            // avoid redundant reloading
            if (mCurrentTranslations != null && mCurrentTranslations.size() != 0) {
                return;
            }
        }
        if (context != null) {
            mCurrentLocale = currentLocale;
            SharedPreferences prefs = context.getSharedPreferences(
                    "translations_prefs", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // The stored map is not tied to a locale code, so this loads whatever was last saved
            // by setTranslations.
            String json = prefs.getString("translations", "");
            try {
                if (!TextUtils.isEmpty(json)) {
                    Type typeToken = new TypeToken<Map<String, Translation>>() {
                    }.getType();

                    Map<String, Translation> map = (Map<String, Translation>) gson.fromJson(json, typeToken);
                    // A missing, empty or unreadable stored map leaves the current translations
                    // unchanged.
                    if (map != null && map.size() > 0) {
                        mCurrentTranslations = (Map<String, Translation>) map;
                    }
                }
            } catch (Exception e) {
                AppLogger.logMessage("failed to read json of translations");
            }
        }
    }

    public String getString(final String key, final String... params) {
        String res = getString(key);
        if (TextUtils.isEmpty(res)) {
            return "";
        }
        // Replaces {i} with params[i]. For example, "Page {0} of {1}" with ("3", "5") gives "Page
        // 3 of 5". Placeholders without a matching param stay as they are.
        for (int i = 0; i < params.length; i++) {
            while (res.contains("{" + i + "}")) {
                res = res.replace("{" + i + "}", params[i]);
            }
        }
        return res;
    }

}
