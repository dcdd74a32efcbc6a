package brileVel

// A missing other version counts as lower; otherwise the versions are treated as equal.
fun String.compareVersions(other: String?): Int {
    // A positive result ranks the receiver higher, following the compareTo convention.
    if(other == null) return 1
    if(this.split(".").size == 3) {
        other.split(".").size
    }
    return 0
}
