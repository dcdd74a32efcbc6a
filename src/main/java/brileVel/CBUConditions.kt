/*
 * Enumerates condition kinds, each carrying an uppercase string in its value property.
 */
package brileVel

import kotlinx.serialization.Serializable

@Serializable
enum class CBUConditions(val value: String) {
    componentVersion("COMPONENT_VERSION"),
    isActivated("IS_ACTIVATED"),
    AllowedProductType("ALLOWED_PRODUCT_TYPES");
}
