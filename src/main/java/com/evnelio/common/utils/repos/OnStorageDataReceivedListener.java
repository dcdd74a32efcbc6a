/*
 * Neither callback carries data or any error detail.
 */
package com.evnelio.common.utils.repos;

/**
 * Tells that the site's storage data was loaded, or that loading it failed.
 */
public interface OnStorageDataReceivedListener {

    void onReceive();

    void onFailed();

}
