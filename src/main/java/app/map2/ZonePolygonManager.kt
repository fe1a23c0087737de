/*
 * Keeps Google Map overlays in step with a list of zone states. Each zone that passes
 * MapUtils.isWithinBounds gets one clickable polygon, keyed by its primary key, plus a centre
 * marker when parking is off. updateZones first refreshes or drops the polygons it already holds,
 * then adds the missing ones. findZoneAt hit-tests a point against the held polygons, and clear
 * removes everything from the map.
 */
package app.map2

import android.content.Context
import android.graphics.Color
import app.ride.ui.MapUtils
import com.google.android.gms.maps.model.BitmapDescriptorFactory as MarkerIcons
import app.ride.ui.AppUtils.dpToPx
import app.ride.ui.resetMapState
import app.zones.fetch.ZoneEntityState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import tormevan.app.R
import tormevan.rider.database.zone.ZoneEntity

/**
 * Manages zone polygon and marker overlays on the Google Map.
 *
 * Handles adding, updating, and removing polygons for zone boundaries,
 * plus a center marker on polygons whose zone is not parking-enabled.
 */
class ZonePolygonManager {

    /**
     * Live polygons by zone primary key; each carries its ZoneEntity as tag until it is removed.
     */
    private val polygons = HashMap<String, Polygon>()
    /**
     * Centre markers under the same keys as polygons, present only for zones where parking is
     * disabled.
     */
    private val markers = HashMap<String, Marker>()
    /**
     * Shared marker icon, built on first use by addMarker.
     */
    private var icon: BitmapDescriptor? = null

    /** Sync polygons with the given zone states (diff-based update). */
    fun updateZones(
        map: GoogleMap,
        context: Context,
        zones: List<ZoneEntityState>,
    ) {
        // Keys are collected here and removed after the loop, so the map is not changed while it
        // is being iterated.
        val removeZones = mutableListOf<String>()
        polygons.forEach { (key, polygon) ->
            val zoneState = zones.find { it.zone.primaryKey == key }
            if (zoneState != null) {
                val points = zoneState.zone.area.points
                val bounds = MapUtils.boundsOf(points)
                // A zone that is still listed but fails the bounds check falls through and is
                // removed like a missing one.
                if (MapUtils.isWithinBounds(bounds, map)) {
                    // Each property below is written only when it differs from the current value.
                    if (polygon.points != points) {
                        polygon.points = points
                    }
                    val color = "#${zoneColor(zoneState.zone)}"
                    val parsedColor = Color.parseColor(color)
                    if (polygon.strokeColor != parsedColor) {
                        polygon.strokeColor = parsedColor
                    }
                    // Parking zones use their own colour behind a 1A alpha prefix; for example, a
                    // ParkZone with a null colour gets stroke #21C378 and fill #1A21C378. Other
                    // zones share one fixed fill.
                    val fillColor = if (zoneState.parkingEnabled) {
                        Color.parseColor("#1A".plus(zoneColor(zoneState.zone)))
                    } else {
                        Color.parseColor("#66CFD0D2")
                    }
                    if (polygon.fillColor != fillColor) {
                        polygon.fillColor = fillColor
                    }
                    // The old marker is always dropped and, if still needed, remade at the current
                    // centre, so a reshaped zone does not keep a stale marker.
                    markers.remove(zoneState.zone.primaryKey)?.resetMapState()
                    if (!zoneState.parkingEnabled) {
                        addMarker(map, bounds.center)?.let {
                            markers[zoneState.zone.primaryKey] = it
                        }
                    }
                    // A kept polygon skips the removal steps below.
                    return@forEach
                }
            }
            // The tag is cleared so the removed polygon no longer refers to its zone.
            polygon.tag = null
            polygon.remove()
            markers.remove(key)?.resetMapState()
            removeZones.add(key)
        }

        for (key in removeZones) {
            polygons.remove(key)
        }

        // Adds in-view zones that have no polygon; zones kept above are skipped because their key
        // is still present.
        for (zoneState in zones) {
            if (polygons[zoneState.zone.primaryKey] == null) {
                val points = zoneState.zone.area.points
                val bounds = MapUtils.boundsOf(points)
                if (MapUtils.isWithinBounds(bounds, map)) {
                    val polygonOptions = PolygonOptions().apply {
                        for (point in points) this@apply.add(point)
                        clickable(true)
                        strokeColor(Color.parseColor("#${zoneColor(zoneState.zone)}"))
                        fillColor(
                            if (zoneState.parkingEnabled) {
                                Color.parseColor("#1A".plus(zoneColor(zoneState.zone)))
                            } else {
                                Color.parseColor("#66CFD0D2")
                            }
                        )
                        strokeWidth(dpToPx(2f, context))
                        // Priority becomes zIndex, which draws higher-priority zones on top and
                        // also sets the order findZoneAt checks them in.
                        zIndex(zoneState.zone.priority.toFloat())
                    }
                    val polygon = map.addPolygon(polygonOptions)
                    // The tag lets code holding only the polygon read its ZoneEntity back.
                    polygon.tag = zoneState.zone
                    polygons[zoneState.zone.primaryKey] = polygon

                    if (!zoneState.parkingEnabled) {
                        addMarker(map, bounds.center)?.let {
                            markers[zoneState.zone.primaryKey] = it
                        }
                    }
                }
            }
        }
    }

    /**
     * Places a marker anchored at its centre with the cached icon at zIndex 0; when the map
     * returns null, callers store nothing.
     */
    fun addMarker(
        map: GoogleMap,
        location: LatLng,
    ): Marker? {
        if (icon == null) {
            icon = MarkerIcons.fromResource(R.drawable.ic_marker_container)
        }
        return map.addMarker(MarkerOptions().apply {
            position(location)
            anchor(0.5f, 0.5f)
            icon(this@ZonePolygonManager.icon)
            zIndex(0f)
        })
    }

    /**
     * Polygons are checked from highest zIndex down, so where zones overlap the highest-priority
     * one wins; returns null if no polygon contains the point.
     */
    fun findZoneAt(position: LatLng): Polygon? {
        val list = polygons.entries.sortedByDescending { it.value.zIndex }
        for (entry in list) {
            if (pointInPolygon(position, entry.value.points)) {
                return entry.value
            }
        }
        return null
    }

    /**
     * Removes every polygon and marker from the map and empties both tables, so the next
     * updateZones rebuilds from scratch.
     */
    fun clear() {
        for (entry in polygons) {
            entry.value.tag = null
            entry.value.remove()
        }
        polygons.clear()

        for (entry in markers) {
            entry.value.resetMapState()
        }
        markers.clear()
    }

    companion object {
        /**
         * Returns a hex colour without #, defaulting to 21C378 for ParkZone and FB4747 otherwise;
         * callers prepend # or an alpha prefix.
         */
        fun zoneColor(zone: ZoneEntity): String {
            return if (zone.type == "ParkZone") zone.color ?: "21C378"
            else zone.color ?: "FB4747"
        }

        // Ray-casting test; the closing point of the ring is dropped first.
        private fun pointInPolygon(point: LatLng, polygon: MutableList<LatLng>): Boolean {
            // The list passed in loses its last element here.
            polygon.removeAt(polygon.size - 1)
            var intersectCount = 0
            var j = 0
            // Each pass tests the edge from j to k, with k wrapping to 0 for the last edge.
            while (j < polygon.size) {
                var k = j + 1
                if (k >= polygon.size) k = 0
                val e1 = polygon[j]
                val e2 = polygon[k]
                var x1 = e1.longitude
                var x2 = e2.longitude
                val y1 = e1.latitude
                val y2 = e2.latitude
                var xinters: Double
                val ymin: Double
                val ymax: Double
                // Orders the edge by latitude and swaps longitudes with it, so x1 stays the lower
                // end's longitude.
                if (y1 > y2) {
                    ymin = y2
                    ymax = y1
                    val tmp = x1
                    x1 = x2
                    x2 = tmp
                } else {
                    ymin = y1
                    ymax = y2
                }
                var px = point.longitude
                var py = point.latitude
                // If any of the three longitudes is negative, all three are shifted by 360
                // together so they are compared on one scale.
                if (px < 0 || x1 < 0 || x2 < 0) {
                    px += 360
                    x1 += 360
                    x2 += 360
                }
                // The loop body runs at most once; break serves as an early exit.
                do {
                    // A point level with a vertex is nudged north so that two edges sharing that
                    // vertex are not both counted.
                    if (py == ymin || py == ymax) {
                        py += 0.00000001
                    }
                    // The ray runs toward larger longitude, so only edges spanning the point's
                    // latitude and not wholly west of it can be crossed.
                    if ((py > ymax || py < ymin) || px > Math.max(x1, x2)) {
                        break
                    }
                    // An edge wholly east of the point is always crossed.
                    if (px < Math.min(x1, x2)) {
                        intersectCount++
                    } else {
                        // Otherwise slopes from the lower endpoint are compared, and a crossing
                        // counts when the point's slope is at least the edge's; infinity covers
                        // vertical edges and points at x1.
                        xinters = if (x1 == x2) Double.POSITIVE_INFINITY else (ymax - ymin) / (x2 - x1)
                        if ((if (x1 == px) Double.POSITIVE_INFINITY else (py - ymin) / (px - x1)) >= xinters) {
                            intersectCount++
                        }
                    }
                    break
                } while (true)
                j++
            }
            // An odd number of crossings means the point is inside.
            return intersectCount % 2 == 1
        }
    }
}
