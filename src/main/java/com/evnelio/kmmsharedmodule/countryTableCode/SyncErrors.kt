/*
 * Four plain constants without fields, so a failure is told apart by its constant alone.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

/** The step at which a grid-code sync failed. */
enum class SyncErrors {
    DevicesMapSync,
    DevicesSync,
    MissingFiles,
    OutOfDateMapFile
}
