package com.evnelio.common.managers;

// API localization keys for the login, map, mapper and Wi-Fi connection screens.
public class LocalizationManager {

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


}
