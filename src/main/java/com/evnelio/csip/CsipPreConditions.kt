/*
 * Holds a mutable list of supported country strings as a plain data holder.
 */
package com.evnelio.csip

data class CsipPreConditions(
    var supportedCountries: ArrayList<String>
)
