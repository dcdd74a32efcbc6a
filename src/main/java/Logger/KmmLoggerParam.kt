/*
 * A mutable key with an optional number or string value, used as event parameters.
 */
package Logger

open class KmmLoggerParam {
    open var key: String? = null
    open var numberValue: Int? = null
    open var stringValue: String? = null
}
