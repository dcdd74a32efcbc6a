package com.evnelio.common.managers;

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

}
