package com.evnelio.common.managers;

/*
 * String constants that hold translation keys for MyEvneLio screens, such as
 * inverter setup, referrals, and sign-up.
 */
public class LocalizationManager {
    /**
     * Apart from the exceptions noted below, each value is the constant name with "KEY_" replaced
     * by "API_". Because these final String fields are compile-time constants, Java copies their
     * values into the classes that use them. After changing a value, recompile those classes too,
     * or they keep the old key.
     */
    public static final String KEY_MyEvneLio_Refer_And_Earn_Only_Referrer_Description = "API_MyEvneLio_Refer_And_Earn_Only_Referrer_Description";
    public static final String KEY_MyEvneLio_Refer_And_Earn_Only_Referee_Description = "API_MyEvneLio_Refer_And_Earn_Only_Referee_Description";
    public static final String KEY_MyEvneLio_Refer_And_Earn_No_Reward_Description = "API_MyEvneLio_Refer_And_Earn_No_Reward_Description";
    /**
     * This "Both" key of the reward description group is named Share_And_Earn, while the three
     * above use Refer_And_Earn. A search by the Refer_And_Earn prefix misses it.
     */
    public static final String KEY_MyEvneLio_Share_And_Earn_Both_Description = "API_MyEvneLio_Share_And_Earn_Both_Description";
    public static final String KEY_MyEvneLio_Reward_Section_No_Reward = "API_MyEvneLio_Reward_Section_No_Reward";
    public static final String KEY_MyEvneLio_Reward_Section_Both = "API_MyEvneLio_Reward_Section_Both";
    public static final String KEY_MyEvneLio_Reward_Section_Only_Referee = "API_MyEvneLio_Reward_Section_Only_Referee";
    public static final String KEY_MyEvneLio_Reward_Section_Only_Referrer = "API_MyEvneLio_Reward_Section_Only_Referrer";
    public static final String KEY_MyEvneLio_My_Referrals_Details = "API_MyEvneLio_My_Referrals_Details";
    public static final String KEY_MyEvneLio_Referral_SignUp_Header_Reward_Both_Content = "API_MyEvneLio_Referral_SignUp_Header_Reward_Both_Content";
    public static final String KEY_MyEvneLio_Referral_SignUp_Header_Reward_Referee_Content = "API_MyEvneLio_Referral_SignUp_Header_Reward_Referee_Content";
    public static final String KEY_MyEvneLio_Referral_SignUp_Header_Reward_Referrer_Content = "API_MyEvneLio_Referral_SignUp_Header_Reward_Referrer_Content";
    public static final String KEY_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Content = "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Content";
    public static final String KEY_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Title = "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Title";
    public static final String KEY_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle = "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle";
    /**
     * The value ends in "User_Signed_Up", not "Already_Signed" as the constant name does. Lookups
     * use the value, so the translation must exist under the value's spelling. Do not rebuild this
     * key from the constant name.
     */
    public static final String KEY_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle_Already_Signed = "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle_User_Signed_Up";
    public static final String KEY_MyEvneLio_Referral_About_Terms_And_Conditions_Subtitle = "API_MyEvneLio_Referral_About_Terms_And_Conditions_Subtitle";
    public static final String KEY_MyEvneLio_Rewarded = "API_MyEvneLio_Rewarded";
    public static final String KEY_MyEvneLio_Share_With_Your_Friends = "API_MyEvneLio_Share_With_Your_Friends";
    public static final String KEY_MyEvneLio_My_Referrals = "API_MyEvneLio_My_Referrals";
    public static final String KEY_MyEvneLio_Send_Contact = "API_MyEvneLio_Send_Contact";
    public static final String KEY_MyEvneLio_Referee_Ordered = "API_MyEvneLio_Referee_Ordered";
    public static final String KEY_MyEvneLio_Referee_Installed = "API_MyEvneLio_Referee_Installed";
    public static final String KEY_MyEvneLio_Referee_Cancelled = "API_MyEvneLio_Referee_Cancelled";
    public static final String KEY_MyEvneLio_Referee_Interested = "API_MyEvneLio_Referee_Interested";
    public static final String KEY_MyEvneLio_Refer_Friends = "API_MyEvneLio_Refer_Friends";
    public static final String KEY_MyEvneLio_Refer = "API_MyEvneLio_Refer";
    /**
     * These keys follow the same reward split as the descriptions above, Only_Referrer,
     * Only_Referee and Both. The No_Reward case is divided into separate Recommend and
     * Dont_Recommend keys.
     */
    public static final String KEY_MyEvneLio_Send_Contact_Details_Only_Referrer = "API_MyEvneLio_Send_Contact_Details_Only_Referrer";
    public static final String KEY_MyEvneLio_Send_Contact_Details_Only_Referee = "API_MyEvneLio_Send_Contact_Details_Only_Referee";
    public static final String KEY_MyEvneLio_Send_Contact_Details_Both = "API_MyEvneLio_Send_Contact_Details_Both";
    public static final String KEY_MyEvneLio_Send_Contact_Details_No_Reward_Recommend = "API_MyEvneLio_Send_Contact_Details_No_Reward_Recommend";
    public static final String KEY_MyEvneLio_Send_Contact_Details_No_Reward_Dont_Recommend = "API_MyEvneLio_Send_Contact_Details_No_Reward_Dont_Recommend";
    public static final String KEY_MyEvneLio_Plan_No_Longer_Active = "API_MyEvneLio_Plan_No_Longer_Active";
    /**
     * The "__MAX_N" suffix is part of both the constant name and the key value. Changing the
     * number therefore changes which key is looked up, not just the name.
     */
    public static final String KEY_MyEvneLio_Referral_Silent_Mode_Toggle__MAX_70 = "API_MyEvneLio_Referral_Silent_Mode_Toggle__MAX_70";
    public static final String KEY_MyEvneLio_Referral_ToolTip_Text__MAX_50 = "API_MyEvneLio_Referral_ToolTip_Text__MAX_50";
    public static final String KEY_MyEvneLio_Program_Will_Expire_On = "API_MyEvneLio_Program_Will_Expire_On";
    public static final String KEY_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_1 = "API_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_1";
    public static final String KEY_MyEvneLio_Referral_SignUp_Accept_Terms = "API_MyEvneLio_Referral_SignUp_Accept_Terms";
    public static final String KEY_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_OFF = "API_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_OFF";
    public static final String KEY_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_ON = "API_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_ON";
    public static final String KEY_MyEvneLio_Referral_SignUp_Toolbar_Title = "API_MyEvneLio_Referral_SignUp_Toolbar_Title";
    /**
     * The installer-joined keys come in reward variants Both, Referrer, Referee and None. The
     * subtitle group below has no None variant. Only the title group has Gift_Card variants, and
     * only for Both and Referrer.
     */
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Body_Both__MAX_150 = "API_MyEvneLio_Referral_Installer_Joined_Body_Both__MAX_150";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Body_Referrer__MAX_150 = "API_MyEvneLio_Referral_Installer_Joined_Body_Referrer__MAX_150";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Body_Referee__MAX_150 = "API_MyEvneLio_Referral_Installer_Joined_Body_Referee__MAX_150";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Body_None__MAX_150 = "API_MyEvneLio_Referral_Installer_Joined_Body_None__MAX_150";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Subtitle_Both__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Subtitle_Both__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Subtitle_Referrer__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Subtitle_Referrer__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Subtitle_Referee__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Subtitle_Referee__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Title_Both__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Title_Both__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Title_Both_Gift_Card__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Title_Both_Gift_Card__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Title_Referrer_Gift_Card__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Title_Referrer_Gift_Card__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Title_Referrer__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Title_Referrer__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Title_Referee__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Title_Referee__MAX_70";
    public static final String KEY_MyEvneLio_Referral_Installer_Joined_Title_None__MAX_70 = "API_MyEvneLio_Referral_Installer_Joined_Title_None__MAX_70";
    public static final String KEY_MyEvneLio_Referral_New_Video_Title__MAX_50 = "API_MyEvneLio_Referral_New_Video_Title__MAX_50";
    public static final String KEY_MyEvneLio_Referral_New_Video_Description__MAX_100 = "API_MyEvneLio_Referral_New_Video_Description__MAX_100";
    public static final String KEY_MyEvneLio_Referral_New_Video_Dialog_Button__MAX_20 = "API_MyEvneLio_Referral_New_Video_Dialog_Button__MAX_20";
    public static final String KEY_MyEvneLio_Referrals_Learn_More_Dialog_Title__MAX_30 = "API_MyEvneLio_Referrals_Learn_More_Dialog_Title__MAX_30";
    public static final String KEY_MyEvneLio_Referrals_Learn_More_Dialog_Body__MAX_300 = "API_MyEvneLio_Referrals_Learn_More_Dialog_Body__MAX_300";

    public static final String KEY_MyEvneLio_SignUp_Serial_Title__MAX_80 = "API_MyEvneLio_SignUp_Serial_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_First_name_Title__MAX_80 = "API_MyEvneLio_SignUp_First_name_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Last_name_Title__MAX_80 = "API_MyEvneLio_SignUp_Last_name_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Apartment_Title__MAX_80 = "API_MyEvneLio_SignUp_Apartment_Title__MAX_80";
    /**
     * The constant name stops at "__MAX_", but the value ends in "__MAX_80". Renaming the constant
     * leaves the key unchanged. Editing the value changes which translation is found.
     */
    public static final String KEY_MyEvneLio_SignUp_Home_Address_Title__MAX_ = "API_MyEvneLio_SignUp_Home_Address_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Email_Title__MAX_80 = "API_MyEvneLio_SignUp_Email_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Password_Title__MAX_80 = "API_MyEvneLio_SignUp_Password_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Confirm_Password_Title__MAX_80 = "API_MyEvneLio_SignUp_Confirm_Password_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Phone_Title__MAX_80 = "API_MyEvneLio_SignUp_Phone_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Send_Me_News__MAX_80 = "API_MyEvneLio_SignUp_Send_Me_News__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Agree_To_License__MAX_80 = "API_MyEvneLio_SignUp_Agree_To_License__MAX_80";

    public static final String KEY_MyEvneLio_SignUp_Confirm_Email_Dialog_Title__MAX_80 = "API_MyEvneLio_SignUp_Confirm_Email_Dialog_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Confirm_Email_Dialog_Body__MAX_200 = "API_MyEvneLio_SignUp_Confirm_Email_Dialog_Body__MAX_200";
    public static final String KEY_MyEvneLio_SignUp_Confirm_Email_Dialog_Email_Text__MAX_100 = "API_MyEvneLio_SignUp_Confirm_Email_Dialog_Email_Text__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Confirm_Email_Dialog_Yes_Button__MAX_15 = "API_MyEvneLio_SignUp_Confirm_Email_Dialog_Yes_Button__MAX_15";
    public static final String KEY_MyEvneLio_SignUp_Confirm_Email_Dialog_No_Button__MAX_15 = "API_MyEvneLio_SignUp_Confirm_Email_Dialog_No_Button__MAX_15";

    public static final String KEY_MyEvneLio_SignUp_Account_Exists_Dialog_Title__MAX_80 = "API_MyEvneLio_SignUp_Account_Exists_Dialog_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Account_Exists_Dialog_Body__MAX_200 = "API_MyEvneLio_SignUp_Account_Exists_Dialog_Body__MAX_200";
    public static final String KEY_MyEvneLio_SignUp_Account_Exists_Dialog_Email_Text__MAX_100 = "API_MyEvneLio_SignUp_Account_Exists_Dialog_Email_Text__MAX_100";

    public static final String KEY_MyEvneLio_SignUp_Continue_To_SignUp__MAX_50 = "API_MyEvneLio_SignUp_Continue_To_SignUp__MAX_50";

    public static final String KEY_MyEvneLio_SignUp_Validation_Passwords_Equal__MAX_100 = "API_MyEvneLio_SignUp_Validation_Passwords_Equal__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Email__MAX_100 = "API_MyEvneLio_SignUp_Validation_Email__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Phone__MAX_100 = "API_MyEvneLio_SignUp_Validation_Phone__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Address__MAX_100 = "API_MyEvneLio_SignUp_Validation_Address__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Password__MAX_100 = "API_MyEvneLio_SignUp_Validation_Password__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Agree_To_License__MAX_100 = "API_MyEvneLio_SignUp_Validation_Agree_To_License__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Blank_Field__MAX_100 = "API_MyEvneLio_SignUp_Validation_Blank_Field__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Serial_Number__MAX_100 = "API_MyEvneLio_SignUp_Validation_Serial_Number__MAX_100";

    /**
     * From here through the last verification key, the values spell "verification" in lowercase
     * while the constant names capitalise it. Keep the value's casing when editing, because the
     * value, not the name, is the key that has to match.
     */
    public static final String KEY_MyEvneLio_SignUp_Verification_Title__MAX_50 = "API_MyEvneLio_SignUp_verification_Title__MAX_50";
    public static final String KEY_MyEvneLio_SignUp_Verification_Top_Section_Title__MAX_80 = "API_MyEvneLio_SignUp_verification_Top_Section_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Verification_Top_Section_Body__MAX_100 = "API_MyEvneLio_SignUp_verification_Top_Section_Body__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Verification_Bottom_Section_Title__MAX_60 = "API_MyEvneLio_SignUp_verification_Bottom_Section_Title__MAX_60";
    public static final String KEY_MyEvneLio_SignUp_Verification_Bottom_Section_Body__MAX_150 = "API_MyEvneLio_SignUp_verification_Bottom_Section_Body__MAX_150";
    public static final String KEY_MyEvneLio_SignUp_Verification_Bottom_Section_Second_Body__MAX_150 = "API_MyEvneLio_SignUp_verification_Bottom_Section_Second_Body__MAX_150";
    public static final String KEY_MyEvneLio_New_UI_Dialog_Title__MAX_50 = "API_MyEvneLio_New_UI_Dialog_Title__MAX_50";
    public static final String KEY_MyEvneLio_New_UI_Dialog_Body__MAX_300 = "API_MyEvneLio_New_UI_Dialog_Body__MAX_300";
    public static final String KEY_MyEvneLio_New_UI_Dialog_Bottom_text__MAX_100 = "API_MyEvneLio_New_UI_Dialog_Bottom_text__MAX_100";
    public static final String KEY_MyEvneLio_New_UI_Dialog_Button_Learn_More__MAX_50 = "API_MyEvneLio_New_UI_Dialog_Button_Learn_More__MAX_50";
    public static final String KEY_MyEvneLio_New_UI_Dialog_Button_Ok__MAX_50 = "API_MyEvneLio_New_UI_Dialog_Button_Ok__MAX_50";
    public static final String KEY_MyEvneLio_SignUp_Serial_Main_Screen_Title__MAX_40 = "API_MyEvneLio_SignUp_Serial_Main_Screen_Title__MAX_40";
    public static final String KEY_MyEvneLio_SignUp_Serial_Main_Screen_Subtitle__MAX_200 = "API_MyEvneLio_SignUp_Serial_Main_Screen_Subtitle__MAX_200";
    public static final String KEY_MyEvneLio_SignUp_Scan_Serial_Screen_Title__MAX_40 = "API_MyEvneLio_SignUp_Scan_Serial_Screen_Title__MAX_40";
    public static final String KEY_MyEvneLio_SignUp_Type_In_Serial__MAX_40 = "API_MyEvneLio_SignUp_Type_In_Serial__MAX_40";

    public static final String KEY_MyEvneLio_SignUp_Serial_Tooltip_Title__MAX_300 = "API_MyEvneLio_SignUp_Serial_Tooltip_Title__MAX_300";

    /**
     * These two fields are not final, so they are not compile-time constants. Any code can
     * reassign them at run time, and every later reader then gets the new key. Unlike the final
     * constants around them, they also cannot be used as switch case labels.
     */
    public static String KEY_MyEvneLio_Inverter_Supported_Tooltip_Body__MAX_500 = "API_MyEvneLio_Inverter_Supported_Tooltip_Body__MAX_500";
    public static String KEY_MyEvneLio_Last_Scanned_QR_Tooltip_title__MAX_200 = "API_MyEvneLio_Last_Scanned_QR_Tooltip_title__MAX_200";

    public static final String KEY_MyEvneLio_Manual_Connecting_To_Wifi_EVSA_Clarification__MAX_75 = "API_MyEvneLio_Manual_Connecting_To_Wifi_EVSA_Clarification__MAX_75";

    public static final String KEY_MyEvneLio_Support_Link__MAX_30 = "API_MyEvneLio_Support_Link__MAX_30";
    public static final String KEY_MyEvneLio_Privacy_Link__MAX_40 = "API_MyEvneLio_Privacy_Link__MAX_40";

    public static final String KEY_MyEvneLio_Processing_Inverter_Disconnect_From_Internet__MAX_100 = "API_MyEvneLio_Processing_Inverter_Disconnect_From_Internet__MAX_100";
    public static final String KEY_MyEvneLio_Processing_Inverter_Connecting_To_Gateway__MAX_80 = "API_MyEvneLio_Processing_Inverter_Connecting_To_Gateway__MAX_80";
    public static final String KEY_MyEvneLio_Login_Screen_Title__MAX_30 = "API_MyEvneLio_Login_Screen_Title__MAX_30";
    public static final String KEY_MyEvneLio_Login_Auth_Failed__MAX_100 = "API_MyEvneLio_Login_Auth_Failed__MAX_100";

    public static final String KEY_MyEvneLio_Inverter_Set_ASC_Title__MAX_70 = "API_MyEvneLio_Inverter_Set_ASC_Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_Set_ASC_Wait_Text__MAX_120 = "API_MyEvneLio_Inverter_Set_ASC_Wait_Text__MAX_120";
    public static final String KEY_MyEvneLio_Inverter_Set_ASC_Error_Title__MAX_70 = "API_MyEvneLio_Inverter_Set_ASC_Error_Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_Set_ASC_Error_Body__MAX_200 = "API_MyEvneLio_Inverter_Set_ASC_Error_Body__MAX_200";
    public static final String KEY_MyEvneLio_Inverter_Scan_Screen_Type_In_Inverter_Details__MAX_40 = "API_MyEvneLio_Inverter_Scan_Screen_Type_In_Inverter_Details__MAX_40";

    public static final String KEY_MyEvneLio_Inverter_Software_Update_Screen_Body__MAX_200 = "API_MyEvneLio_Inverter_Software_Update_Screen_Body__MAX_200";
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Screen_Title__MAX_70 = "API_MyEvneLio_Inverter_Software_Update_Screen_Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Title__MAX_200 = "API_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Title__MAX_200";
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Body_First__MAX_200 = "API_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Body_First__MAX_200";
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Body_Second__MAX_200 = "API_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Body_Second__MAX_200";
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Inverter_Details_Button__MAX_30 = "API_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Inverter_Details_Button__MAX_30";

    public static final String KEY_MyEvneLio_Inverter_Wifi_Signal_Lost_Screen_Title__MAX_70 = "API_MyEvneLio_Inverter_Wifi_Signal_Lost_Screen_Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_Wifi_Signal_Lost_Screen_Body__MAX_200 = "API_MyEvneLio_Inverter_Wifi_Signal_Lost_Screen_Body__MAX_200";
    /**
     * The double underscore before "Title" appears in both the name and the value. The value must
     * keep it to remain the same key.
     */
    public static final String KEY_MyEvneLio_Inverter_Wifi_Not_Found_Screen__Title__MAX_70 = "API_MyEvneLio_Inverter_Wifi_Not_Found_Screen__Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_Wifi_Not_Found_Screen_Body__MAX_200 = "API_MyEvneLio_Inverter_Wifi_Not_Found_Screen_Body__MAX_200";

}
