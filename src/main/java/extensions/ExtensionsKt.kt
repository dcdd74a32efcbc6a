/*
 * Converts camel-case names to snake case, and measures whole days or fractional minutes between
 * millisecond timestamps.
 */
package extensions

import com.soywiz.klock.DateTime
import java.util.Locale

fun String.toSnakeCase(): String {
    // A string that already holds an underscore, or is fully uppercase, is returned unchanged.
    if (this.contains("_")) {
        return this
    }

    if (this.uppercase(Locale.ROOT) == this) {
        return this
    }

    val str = StringBuilder(this.length)
    for (i in this.indices) {
        val c = this[i]
        if (c in 'A'..'Z') {
            if (str.isNotEmpty()) {
                str.append('_')
            }
            // Shifts an ASCII capital to lowercase: "myValueX" becomes "my_value_x", and a leading
            // capital gets no underscore.
            str.append((c.toInt() + (('a' - 'A'))).toChar())
        } else {
            str.append(c)
        }
    }

    return str.toString()
}

fun daysBetween(d1: Double, d2: Long): Int {
    // Integer division truncates toward zero, so 1.5 days gives 1.
    return ((d1.toLong() - d2) / 1000 / 60 / 60 / 24).toInt()
}

fun minutesSince(timestamp: Long): Double {
    return (DateTime.now().unixMillisDouble.toLong() - timestamp).toDouble() / 60 / 1000
}
