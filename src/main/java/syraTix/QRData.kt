/*
 * Holds the fields read from a QR code and checks them before use. isValid always requires sn,
 * ssid and password, and also pn unless the type is GW_QR_FROM_BARCODE. When one of those three is
 * missing, it reports to Crashlytics under an event name chosen by type, attaching a JSON snapshot
 * from jsonToString.
 */
package syraTix

import Logger.CommonKmmLogger
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@Serializable
@DelicateCoroutinesApi
data class QRData(
    var sn: String? = null,
    var pn: String? = null,
    var hmac: String? = null,
    var ssid: String? = null,
    var authenticationType: String? = null,
    var pt: String? = null,
    var password: String? = null
){
    // Secret fields are left out, as this text only goes to the logs.
    @OptIn(ExperimentalSerializationApi::class)
    private fun jsonToString(): String {
        // copy builds a separate instance, so this object's hmac and password keep their values.
        return Json.encodeToString(Json.serializersModule.serializer(), copy(hmac = null, password = null))
    }

    fun isValid(type: SyraTix.Type? = null): Boolean {
        if (!sn.isNullOrEmpty() && !ssid.isNullOrEmpty() && !password.isNullOrEmpty()) {
            if (type == SyraTix.Type.GW_QR_FROM_BARCODE) {
                return true;
            }
            // A missing pn returns false here without any Crashlytics report.
            return !pn.isNullOrEmpty()
        }
        if (type == SyraTix.Type.GW_QR_FROM_BARCODE) {
            CommonKmmLogger.sendCrashlytics(
                "Fetch_GW_Qr_From_Server_Failed_Invalid_Qr",
                "qr data from server is not valid " + jsonToString()
            )
        } else if (type == SyraTix.Type.QR_FROM_BARCODE) {
            CommonKmmLogger.sendCrashlytics(
                "Fetch_Qr_From_Server_Failed_Invalid_Qr",
                "qr data from server is not valid " + jsonToString()
            )
        } else {
            // A null type and any other type both take this branch.
            CommonKmmLogger.sendCrashlytics(
                "Fetch_Qr_From_Serial_Failed_Invalid_Qr",
                "qr data from server is not valid " + jsonToString()
            )
        }
        return false;
    }
}
