/*
 * Open TranslationKey subtype that adds no state, only forwarding key and value.
 */
package translations

open class SetAppTranslationKey: TranslationKey {
    constructor(key: String, value: String): super(key, value)
}
