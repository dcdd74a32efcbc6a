package com.evnelio.common.managers;

/**
 * Holds string keys for localized texts. The string value, not the Java name, is the key; the two
 * usually read alike, but the compiler does not tie them together. Each field is a static final
 * String initialized with a literal, so it is a compile-time constant. Other classes compile the
 * literal into their own code and keep the old key until they are recompiled.
 */
public class LocalizationManager {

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
}
