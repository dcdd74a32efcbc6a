package com.evnelio.common.managers;

/**
 * Keys used to look up localized text. Each value here is a compile-time constant, so javac copies
 * it into every class that reads it. Changing a value takes effect only where those classes are
 * recompiled. Renaming a constant changes no lookup; only the string decides which entry is
 * fetched.
 */
public class LocalizationManager {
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
}
