/*
 * Only nests a LoadType enum, which is distinct from PowerFlowData.LoadType even though its
 * constants match.
 */
package com.evnelio.common.models;

public class SiteCurrentPowerFlow {

    public enum LoadType {
        Residential,
        Commercial
    }
}
