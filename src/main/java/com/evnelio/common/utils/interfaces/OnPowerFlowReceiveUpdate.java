/*
 * Callback for PowerFlowProvider.update, shaped like the init callback except that onSuccess also
 * carries a long time value.
 */
package com.evnelio.common.utils.interfaces;

import com.evnelio.common.models.PowerFlowConnectionsAndBottomElements;
import com.evnelio.common.models.PowerFlowData;

public interface OnPowerFlowReceiveUpdate {
    void onSuccess(PowerFlowData powerFlowData, PowerFlowConnectionsAndBottomElements connections, long time);

    void onFail(String reason);
}
