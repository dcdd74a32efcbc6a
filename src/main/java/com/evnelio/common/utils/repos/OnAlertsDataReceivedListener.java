/*
 * Result callback that delivers an AlertsActiveResponse on success, or a failure signal with no
 * details.
 */
package com.evnelio.common.utils.repos;

import com.evnelio.common.models.response.AlertsActiveResponse;

public interface OnAlertsDataReceivedListener {

    void onReceive(AlertsActiveResponse response);

    void onFailed();

}
