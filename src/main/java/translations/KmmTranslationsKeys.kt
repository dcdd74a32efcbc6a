/*
 * Translates a string by using it as both key and default.
 */
package translations

fun String.getTranslation() : String {
    return TranslationManagerKmm.getString(TranslationKey(this, this))
}
