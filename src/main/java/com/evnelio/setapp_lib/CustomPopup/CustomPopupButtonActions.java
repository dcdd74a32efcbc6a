/*
 * String constants rather than an enum, so server values can be matched as text. Each value equals
 * its field name exactly, spelling included.
 */
package com.evnelio.setapp_lib.CustomPopup;

/**
 * Values of a popup button's "button_action" (compared ignoring case).
 */
public class CustomPopupButtonActions {
    public static final String DISMISS = "DISMISS";
    public static final String OPEN_URL = "OPEN_URL";
    public static final String OPEN_URL_DISMISS = "OPEN_URL_DISMISS";
    /**
     * Matching uses this text exactly as written, with only case ignored, so a server value must
     * be spelled the same way.
     */
    public static final String OPEN_URL_GO_TO_SCAN_SCREN = "OPEN_URL_GO_TO_SCAN_SCREN";
    public static final String OPEN_URL_GO_TO_WIFI_CONNECTION = "OPEN_URL_GO_TO_WIFI_CONNECTION";
    public static final String SKIP_DONT_SHOW_AGAIN = "SKIP_DONT_SHOW_AGAIN";
    /**
     * Spelled the same way as the constant above, so both must be matched with this exact text.
     */
    public static final String START_SCAN_SCREN = "START_SCAN_SCREN";
}
