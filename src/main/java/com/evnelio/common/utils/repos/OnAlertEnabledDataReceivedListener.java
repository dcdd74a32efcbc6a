/*
 * Result callback that carries one enabled flag on success, or a bare failure signal with no
 * details.
 */
package com.evnelio.common.utils.repos;

public interface OnAlertEnabledDataReceivedListener {

    void onReceive(boolean isEnabled);

    void onFailed();

}
