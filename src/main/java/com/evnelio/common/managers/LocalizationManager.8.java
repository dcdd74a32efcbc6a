package com.evnelio.common.managers;

// Public constant keys that name localized strings.
public class LocalizationManager {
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
}
