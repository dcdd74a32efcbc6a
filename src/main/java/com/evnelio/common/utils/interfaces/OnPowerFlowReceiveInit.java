/*
 * Callback for PowerFlowProvider.init: onSuccess delivers power-flow data with its connections,
 * and onFail delivers a reason string.
 */
package com.evnelio.common.utils.interfaces;

import com.evnelio.common.models.PowerFlowConnectionsAndBottomElements;
import com.evnelio.common.models.PowerFlowData;

public interface OnPowerFlowReceiveInit {
    void onSuccess(PowerFlowData powerFlowData, PowerFlowConnectionsAndBottomElements connections);
    void onFail(String reason);
}
