/*
 * Stores the minimal flag and the power flow response that loadData sets.
 */
package com.evnelio.common.models;

import com.evnelio.common.models.response.powerflow.PowerFlowV2Response;

/**
 * The power flow response that the screen draws its connections and bottom elements from.
 */
public class PowerFlowConnectionsAndBottomElements {
    private boolean minimal;
    private PowerFlowV2Response powerFlow;

    /**
     * Replaces both values on every call; until the first call, minimal is false and powerFlow is
     * null.
     */
    public void loadData(boolean minimal, PowerFlowV2Response powerFlow) {
        this.minimal = minimal;
        this.powerFlow = powerFlow;
    }
}
