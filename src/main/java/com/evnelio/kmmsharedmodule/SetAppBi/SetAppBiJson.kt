/*
 * A kotlinx-serialization record whose snake_case property names are its JSON keys. Every property
 * is nullable and starts null, so only what a caller sets carries a value. updateFields walks the
 * four device lists and has each element update its own fields, skipping lists that are null.
 */
package com.evnelio.kmmsharedmodule.SetAppBi

import kotlinx.serialization.Serializable

/**
 * One BI record of an installation, as SetAppBIManager fills it and the audit log receives it.
 */
@Serializable
class SetAppBiJson {
    var serial_number: String? = null
    var part_number: String? = null
    var activation_hash: String? = null
    var product_family: String? = null
    var product_type: String? = null
    var activated: Boolean? = null
    var activation_attempt: Boolean? = null
    var installation_date: String? = null
    var scan_time: String? = null
    var platform: String? = null
    var app_version: String? = null
    /**
     * Nullable Int, so "no account" is null rather than 0.
     */
    var account_id: Int? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var country_code: String? = null
    var country_name: String? = null
    var batteries: ArrayList<SetAppBiBattery>? = null
    var controllers: ArrayList<SetAppBiControllerInfo>? = null
    /**
     * Reuses SetAppBiControllerInfo, so its entries have the same shape as controllers.
     */
    var external_devices: ArrayList<SetAppBiControllerInfo>? = null
    var upgrades: ArrayList<SetAppBiUpgradeInfo>? = null
    var configuration_files: ArrayList<String>? = null
    var firmware_files: ArrayList<String>? = null
    var activation_files: ArrayList<String>? = null
    var spff_files_env: String? = null
    var gridCode: String? = null
    var reportStr: String? = null
    var installation_wizard: Boolean? = null
    var zennerio: Boolean? = null
    var CBU_upgrade_skipped: Boolean? = null
    var leader_sn: String? = null
    var is_leader: Boolean? = null
    var is_follower: Boolean? = null
    var central_commissioning_flow: Boolean? = null
    var central_commissioning_followers: ArrayList<String>? = null
    var central_upgrade_followers: ArrayList<String>? = null
    var inverter_model: String? = null
    /**
     * Maps names to Long values; kotlinx encodes the map as a JSON object.
     */
    var upgrade_times: HashMap<String, Long>? = null

    /** Normalises the names of the devices in place before an upload. */
    fun updateFields() {
        // Batteries and controllers call updateFileds while upgrades call updateFields, because
        // the element types name their methods differently.
        batteries?.forEach { it.updateFileds() }
        controllers?.forEach { it.updateFileds() }
        external_devices?.forEach { it.updateFileds() }
        upgrades?.forEach { it.updateFields() }
    }
}
