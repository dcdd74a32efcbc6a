/*
 * Neither callback carries data or any error detail.
 */
package com.evnelio.common.utils.repos;

/**
 * Tells that the site's features were loaded, or that loading them failed.
 */
public interface OnSiteFeaturesReceivedListener {

    void onReceive();

    void onFailed();

}
