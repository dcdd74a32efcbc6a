package com.evnelio.common.utils;

/**
 * The logger under the name that the Wi-Fi connection and processing code calls; D holds it.
 */
public class D_2 extends D {
}
