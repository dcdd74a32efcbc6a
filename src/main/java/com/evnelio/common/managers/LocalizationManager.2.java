package com.evnelio.common.managers;

// Public string constants that hold localization keys for the Activator screens (controllers,
// versions, device setup, gateway, failures, firmware updates and device groups).
public class LocalizationManager {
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
}
