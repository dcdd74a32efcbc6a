/*
 * Parses a QR payload of four semicolon-separated, colon-delimited fields into SSID,
 * authentication type, serial number and part number, all filled once at construction. A field is
 * kept only when its split has the expected part count; otherwise it stays null. isValid requires
 * every field to be non-empty and the part number to contain SE-EVK, and evID is derived from the
 * serial.
 */
package selreRo

import java.util.Locale

class SelreRoQRData(qrString: String?) {
    private var ssid: String? = null
    private var authenticationType: String? = null
    var sn: String? = null
        private set
    private var pn: String? = null

    val evID: String?
        get() {
            sn?.let {
                // For sn "A-B123-C" the middle part "B123" loses its first character, giving
                // "123"; any other dash count yields null.
                val parts = sn!!.split("-")
                return if (parts.size == 3) {
                    parts[1].drop(1)
                } else {
                    null
                }
            }
            return null
        }

    init {
        readQR(qrString)
    }

    private fun readQR(qrString: String?) {
        if (qrString == null) {
            return
        }

        val qrParts = qrString.split(";")
        if (qrParts.size != 4) {
            return
        }

        val ssidString = qrParts[0]
        val authenticationString = qrParts[1]
        val snString = qrParts[2]
        val pnString = qrParts[3]

        val ssidParts = ssidString.split(":")
        if (ssidParts.size == 3) {
            ssid = ssidParts[2]
        }

        val authenticationParts = authenticationString.split(":")
        if (authenticationParts.size == 2) {
            authenticationType = authenticationParts[1]
        }

        val snParts = snString.split(":")
        if (snParts.size == 2) {
            sn = snParts[1]
        }

        val pnParts = pnString.split(":")
        if (pnParts.size == 2) {
            pn = pnParts[1]
        }
    }

    fun isValid(): Boolean {
        return !ssid.isNullOrEmpty() &&
                !authenticationType.isNullOrEmpty() &&
                !sn.isNullOrEmpty() &&
                !pn.isNullOrEmpty() &&
                pn?.uppercase(Locale.ROOT)?.contains("SE-EVK") == true
    }
}
