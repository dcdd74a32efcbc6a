/*
 * Open, mutable holder pairing a translation lookup key with its default text.
 */
package translations

open class TranslationKey(var key: String, var defaultText: String) {

}
