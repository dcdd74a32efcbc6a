/*
 * A plain enum holding one constant, with no fields or methods.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

/** Analytics events of the grid-code sync, logged under their names. */
enum class SetAppLoggerEvents {
    GridCodeSyncFinished
}
