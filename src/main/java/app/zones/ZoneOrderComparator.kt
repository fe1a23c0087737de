package app.zones

import tormevan.rider.database.zone.ZoneEntity

/**
 * The order of zones in the lists shown to the rider; kind 2 = by badge title (zones without a
 * badge last), then by id.
 */
class ZoneOrderComparator(private val kind: Int) : Comparator<ZoneEntity> {
    override fun compare(a: ZoneEntity, b: ZoneEntity): Int {
        require(kind == 2) { "unknown zone order $kind" }
        val titleA = a.badge?.title
        val titleB = b.badge?.title
        if (titleA != titleB) {
            if (titleA == null) return 1
            if (titleB == null) return -1
            val byTitle = titleA.compareTo(titleB, ignoreCase = true)
            if (byTitle != 0) return byTitle
        }
        return a.id.compareTo(b.id)
    }
}
