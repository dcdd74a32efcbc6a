/*
 * String constants for the "screen_ids" condition. Each value equals its field name exactly,
 * spelling and mixed case included. Because the comparison ignores case, a condition value of
 * "welcome_screen" matches WELCOME_SCREEN, and "scan_screen" matches SCAN_SCREEN.
 */
package com.evnelio.setapp_lib.CustomPopup;

/**
 * Screen ids that a popup's "screen_ids" condition names (compared ignoring case).
 */
public class CustomPopupScreenId {
    public static final String Activation_Completed_Screen = "Activation_Completed_Screen";
    public static final String Already_Activated_Screen = "Already_Activated_Screen";
    public static final String Already_Activated_Summary_Screen = "Already_Activated_Summary_Screen";
    public static final String Central_Commissioning_Completed_Screen = "Central_Commissioning_Completed_Screen";
    public static final String Central_Commissioning_Scan_Screen = "Central_Commissioning_Scan_Screen";
    public static final String Communication_Before_Activation = "Communication_Before_Activation";
    public static final String Enter_Details_Screen_From_Activation = "Enter_Details_Screen_From_Activation";
    /**
     * This id and the one above share the prefix "Enter_Details_Screen_From_", so only a
     * whole-string match keeps them apart.
     */
    public static final String Enter_Details_Screen_From_Scan = "Enter_Details_Screen_From_Scan";
    public static final String Exit_Commissioning_Button_Web_Screen = "Exit_Commissioning_Button_Web_Screen";
    /**
     * The value is spelled exactly as it stands, so a condition must use this text to match it.
     */
    public static final String Failure_Screen_From_Mappnig = "Failure_Screen_From_Mappnig";
    public static final String Failure_Screen_From_Upgrade = "Failure_Screen_From_Upgrade";
    /**
     * Starts with the whole of Failure_Screen_From_Upgrade, so a prefix or contains test would
     * confuse the two, while an exact comparison keeps them distinct.
     */
    public static final String Failure_Screen_From_Upgrade_Connection_issue = "Failure_Screen_From_Upgrade_Connection_issue";
    public static final String Gateway_Instruction_Screen = "Gateway_Instruction_Screen";
    public static final String Gateway_Scan_Screen = "Gateway_Scan_Screen";
    public static final String Gateway_Scanned_Screen_Gateway = "Gateway_Scanned_Screen_Gateway";
    /**
     * Differs from the gateway variant above only in its last word, so the two are separate ids.
     */
    public static final String Gateway_Scanned_Screen_Repeater = "Gateway_Scanned_Screen_Repeater";
    public static final String Gateway_Type_In_Screen = "Gateway_Type_In_Screen";
    public static final String Manual_WiFi_Connection_Screen = "Manual_WiFi_Connection_Screen";
    public static final String New_Device_Detected_Screen = "New_Device_Detected_Screen";
    public static final String New_Firmware_Version_Available_Screen = "New_Firmware_Version_Available_Screen";
    /**
     * The three Processing_Screen ids share one prefix and differ only in their suffix, so a
     * condition has to name each one it means.
     */
    public static final String Processing_Screen_Central_Commissioning = "Processing_Screen_Central_Commissioning";
    public static final String Processing_Screen_General = "Processing_Screen_General";
    public static final String Processing_Screen_ZenneRio = "Processing_Screen_ZenneRio";
    /**
     * All upper case, unlike most ids here; with case ignored, that makes no difference to
     * matching.
     */
    public static final String SCAN_SCREEN = "SCAN_SCREEN";
    public static final String Signal_Lost_Screen = "Signal_Lost_Screen";
    public static final String WELCOME_SCREEN = "WELCOME_SCREEN";
    /**
     * WiFI here and WiFi in WiFi_Connected_Screen differ only in case, which the comparison
     * ignores.
     */
    public static final String WiFI_Connection_Instruction = "WiFI_Connection_Instruction";
    public static final String WiFI_Connection_Issue_First_Screen = "WiFI_Connection_Issue_First_Screen";
    public static final String WiFI_Connection_Issue_Second_Screen = "WiFI_Connection_Issue_Second_Screen";
    public static final String WiFi_Connected_Screen = "WiFi_Connected_Screen";
}
