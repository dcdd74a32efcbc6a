package com.evnelio.common.managers;

/**
 * Holds the lookup keys for the EV charger strings as public static final String fields. Each one
 * is set from a literal, which makes it a compile-time constant. Java copies such values into
 * every class that uses them when that class is compiled, so changing a value only takes effect in
 * callers that are compiled again.
 */
public class LocalizationManager {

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


}
