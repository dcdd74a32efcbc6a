/*
 * Power-flow source contract: init reports through an init callback, while update takes the
 * current data and reports through an update callback.
 */
package com.evnelio.common.utils.interfaces;

import com.evnelio.common.models.PowerFlowData;

public interface PowerFlowProvider {
     void init(OnPowerFlowReceiveInit onReceive);
     void update(final PowerFlowData currPowerFlowData, OnPowerFlowReceiveUpdate onReceive);
}
