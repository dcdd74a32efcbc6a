package com.evnelio.common.managers;

// Localization key constants for charts, configuration, dashboard, dialogs, optimizers,
// essential devices, EV activation and EV charger billing.
public class LocalizationManager
{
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
}
