/*
 * Holds relative endpoint paths; segments in braces such as {locale} and {SN} are placeholders to
 * fill before a request.
 */
package baseApiClient

open class BaseApiClientURl {
    val fetchTranslations = "translation/SetApp/{locale}/translation.json"
    val fetchQrDataFromServer = "services/m/setapp/cloud/inverter/{SN}/qr"

    val fetchPortiaTranslationVersions = "setapp-web/locales/version.json"
    val fetchPortiaTranslations = "setapp-web/locales/{locale}/translation.tar.gz"
}
