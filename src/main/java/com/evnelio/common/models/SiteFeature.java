/*
 * Has one constant, so Enum.valueOf accepts only the name CELLULAR_TO_WIFI.
 */
package com.evnelio.common.models;

/**
 * A feature that a site has, as the site features call lists them.
 */
public enum SiteFeature {
    CELLULAR_TO_WIFI
}
