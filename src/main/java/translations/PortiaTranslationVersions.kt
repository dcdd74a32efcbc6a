/*
 * Stores an optional version string for each supported locale and converts that record to and from
 * JSON with kotlinx.serialization. Callers read a locale's version through the locale mapping and
 * can first check that every locale has a version.
 */
package translations

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The serializer uses these property names as JSON keys, and a key absent from the input leaves
 * its property at the null default.
 */
@Serializable
data class PortiaTranslationVersions(
    var de_DE: String? = null,
    var en_US: String? = null,
    var es_ES: String? = null,
    var fr_FR: String? = null,
    var hi_IN: String? = null,
    var hu_HU: String? = null,
    var it_IT: String? = null,
    var ja_JP: String? = null,
    var ko_KR: String? = null,
    var nl_NL: String? = null,
    var pl_PL: String? = null,
    var pt_BR: String? = null,
    var sv_SE: String? = null,
    var zh_TW: String? = null,
) {
    fun getVersionOfLocale(locale: CommonSupportedLocales): String? {
        // This when has no else branch, so it must name every CommonSupportedLocales case, and a
        // new case needs a branch here.
        return when (locale) {
            CommonSupportedLocales.English -> en_US

            CommonSupportedLocales.Spanish -> es_ES
            CommonSupportedLocales.German -> de_DE
            CommonSupportedLocales.French -> fr_FR
            CommonSupportedLocales.Italian -> it_IT
            CommonSupportedLocales.Japanese -> ja_JP
            CommonSupportedLocales.Dutch -> nl_NL
            CommonSupportedLocales.Korean -> ko_KR
            CommonSupportedLocales.Portuguese -> pt_BR
            CommonSupportedLocales.Chinese -> zh_TW
            CommonSupportedLocales.Polish -> pl_PL
            CommonSupportedLocales.Swedish -> sv_SE
            CommonSupportedLocales.Hungarian -> hu_HU
            CommonSupportedLocales.Hindi -> hi_IN
        }
    }

    fun isValid(): Boolean {
        // Returns false if any of the fourteen fields is null.
        return this.en_US != null &&
            this.de_DE != null &&
            this.es_ES != null &&
            this.fr_FR != null &&
            this.hi_IN != null &&
            this.hu_HU != null &&
            this.it_IT != null &&
            this.ja_JP != null &&
            this.ko_KR != null &&
            this.nl_NL != null &&
            this.pl_PL != null &&
            this.pt_BR != null &&
            this.sv_SE != null &&
            this.zh_TW != null
    }

    fun jsonToString(): String {
        return Json.encodeToString(this)
    }

    /**
     * The receiver's fields are never read. Malformed JSON or an unknown key makes decoding throw
     * instead of returning null.
     */
    fun stringToJson(str: String): PortiaTranslationVersions? {
        return Json.decodeFromString<PortiaTranslationVersions>(str)
    }

}
