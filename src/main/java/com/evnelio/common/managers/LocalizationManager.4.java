package com.evnelio.common.managers;

// Keys under which localized texts are looked up.
public class LocalizationManager {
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
}
