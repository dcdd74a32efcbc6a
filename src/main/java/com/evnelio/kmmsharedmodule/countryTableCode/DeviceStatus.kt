/*
 * A plain enum with no fields, so the constant name is its only data.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

/** The grid-code environment whose devices are synced; its name is the server's status value. */
enum class DeviceStatus {
    DEV,
    TESTING,
    PRODUCTION
}
