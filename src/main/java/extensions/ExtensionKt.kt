/*
 * Compares two dotted three-part numeric versions part by part, returning -1 if the receiver is
 * higher, 1 if lower, and 0 when they are equal or either one lacks exactly three parts.
 */
package extensions

fun String.compareVersions(with: String): Int {
    val firstParts = this.split(".")
    val secondParts = with.split(".")

    if (firstParts.size != 3 || secondParts.size != 3) {
        return 0
    }

    // Example: "2.0.0" against "1.9.9" returns -1 at the first part.
    if (firstParts[0].toInt() > secondParts[0].toInt()) {
        return -1
    } else if (firstParts[0].toInt() < secondParts[0].toInt()) {
        return 1
    }

    if (firstParts[1].toInt() > secondParts[1].toInt()) {
        return -1
    } else if (firstParts[1].toInt() < secondParts[1].toInt()) {
        return 1
    }

    if (firstParts[2].toInt() > secondParts[2].toInt()) {
        return -1
    } else if (firstParts[2].toInt() < secondParts[2].toInt()) {
        return 1
    }

    return 0
}
