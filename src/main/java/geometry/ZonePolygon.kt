package geometry

import com.google.android.gms.maps.model.LatLng

/** A zone's outline on the map, closed: the last point repeats the first. */
class ZonePolygon(private val ring: List<LatLng>) {
    /** A fresh, changeable copy of the outline's points on each call. */
    fun points(): MutableList<LatLng> = ring.toMutableList()
}
