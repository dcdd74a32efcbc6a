/*
 * Holds fixed, relative REST path strings for the shared module's network calls, as read-only
 * properties on a subclass of BaseApiClientURl. No method here builds or sends a request. Callers
 * read a property and, where the path has brace-delimited tokens, replace those tokens first.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import baseApiClient.BaseApiClientURl

class ApiClientURl : BaseApiClientURl() {

    val updateSetAppBiInfo: String = "services/m/setapp/bi/audit-log"

    val gridCodeDevices: String = "services/m/installer-infra/devices"
    val gridCodeDevice: String = "services/m/installer-infra/grid-codes-by-configuration"

    val selreRoUpgradeStatusSuffix = "services/m/so/csms/firmwareUpdateStatus"

    val fetchCsipDataSuffix = "services/m/site-admin/utilities"

    val setCsipDataSuffix = "services/m/site-admin/utility"

    val csipPermissions = "services/m/site-admin/csip/featureEnable"

    /**
     * The {SN} token is a literal part of the string, and nothing in this class fills it in.
     */
    val fetchActivationDataFromServer = "services/m/setapp/cloud/inverter/{SN}/activation"

    val upgradeEligibilityCheck = "services/m/setapp/cloud/commissioning/upgrade/{SN}/postpone"

    val virtualChargerListOfChargers = "services/m/virtual-charger/chargers"

    val virtualChargerStatus = "services/m/virtual-charger/chargers/{charger-serial}/status"

    val virtualChargerSessions = "services/m/virtual-charger/chargers/{charger-serial}/sessions"

    val virtualChargerIsUserSupported = "services/m/virtual-charger/feature-flag"

    /**
     * This path uses the token {serial}, not {charger-serial} like its neighbours, so any code
     * that substitutes by token name must match it.
     */
    val virtualChargerIsSerialSupported = "services/m/virtual-charger/chargers/{serial}/feature-flag"

    val virtualChargerGetFlowStatus =  "services/m/virtual-charger/chargers/{charger-serial}/flow/status"

    val virtualChargerRemoveBattery = "services/m/virtual-charger/chargers/{charger-serial}/flow/remove-battery"

    val virtualChargerGetImageUrl = "services/m/virtual-charger/chargers/{charger-serial}/flow/upload-image/url"

    /**
     * Carries two tokens, {charger-serial} and {image-uuid}, and both must be replaced before use.
     */
    val virtualChargerNotifyImageUploaded = "services/m/virtual-charger/chargers/{charger-serial}/flow/upload-image/{image-uuid}/done"

    val virtualChargerForceRefreshStatus = "services/m/virtual-charger/chargers/{charger-serial}/force-refresh-status"
}
