package com.evnelio.common.managers;

/**
 * Each constant holds a lookup key, and the key is the string value, not the constant's name. The
 * values mostly follow "API_" plus the name, but several differ, so never derive a key from a
 * constant name. Every field is a static final String set from a literal, so it is a compile-time
 * constant. Java copies such values into the code that uses them, so changing a value only takes
 * effect where that code is recompiled. A suffix such as "__MAX_30" is part of the key string
 * itself. Changing that number in a value produces a different key, not a new limit on the old
 * one.
 */
public class LocalizationManager {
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
}
