/*
 * Adds two String helpers: one checks whether any list entry occurs inside a string, and one packs
 * a three-part dotted version into a single Double.
 */
package unnamed

import kotlin.math.pow

fun List<String>.containsAny(s: String?, ignoreCase: Boolean) : Boolean {
    if (s == null) return false
    forEach {
        // Stops at the first entry found inside s; an empty list gives false, and an empty entry
        // matches any s.
        if (s.contains(it,ignoreCase)) {
            return true
        }
    }
    return false
}

// Turns "major.minor.patch" into a single comparable number; anything else gives 0.0
fun String.parseVersion(): Double {
    return this.let {
        if(it.contains(".")){
            var list = it.split(".")
            // For example, "1.2.3" gives 1·10^10 + 2·10^5 + 3 = 10000200003.0. Versions stay
            // ordered only while minor and patch are below 100000.
            if(list.size == 3){
                try {
                    ((list[0].toLong() * 10.0.pow(10)) + (list[1].toLong() * 10.0.pow(5))+ list[2].toDouble()).toDouble()
                } catch (e: NumberFormatException) {
                    0.0
                }
            }else{
                0.0
            }
        }else{
            0.0
        }
    }
}
