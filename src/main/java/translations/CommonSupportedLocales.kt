/*
 * Enum of supported locales, each holding a language_REGION code; lookup from a string never fails
 * and falls back to English.
 */
package translations

enum class CommonSupportedLocales(val value: String) {
    Spanish("es_ES"),
    English("en_US"),
    German("de_DE"),
    French("fr_FR"),
    Italian("it_IT"),
    Japanese("ja_JP"),
    Dutch("nl_NL"),
    Korean("ko_KR"),
    Portuguese("pt_BR"),
    Chinese("zh_TW"),
    Polish("pl_PL"),
    Swedish("sv_SE"),
    Hungarian("hu_HU"),
    Hindi("hi_IN");

    companion object {

        fun stringToLocale(locale: String): CommonSupportedLocales {
            // Matching ignores case, so "DE_de" gives German, but "de" or "de-DE" match nothing
            // and return English.
            return values().firstOrNull { it.value.lowercase() == locale.lowercase() } ?: English
        }
    }
}
