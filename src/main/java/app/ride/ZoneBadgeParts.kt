package app.ride

import android.content.Context
import android.location.Location
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.flow.StateFlow
import tormevan.core.data.map.ZoneBadge
import app.zones.fetch.ZoneEntityState
import tormevan.rider.database.zone.ZoneEntity

/** The zones of the home map as its layers read them. */
class ZoneAvailability(source: StateFlow<List<ZoneEntity>?>) {
    val zones = ZoneStates(source)
}

/** The present zones of [source], each with whether parking is allowed in it (a park zone). */
class ZoneStates(private val source: StateFlow<List<ZoneEntity>?>) {
    val value: List<ZoneEntityState>?
        get() = source.value?.map { ZoneEntityState(it, it.type == "ParkZone") }
}

/** The north-south extent in metres of what the map shows now. */
fun visibleRegionSpan(map: GoogleMap): Float {
    val bounds = map.projection.visibleRegion.latLngBounds
    val result = FloatArray(1)
    Location.distanceBetween(
        bounds.northeast.latitude, bounds.center.longitude,
        bounds.southwest.latitude, bounds.center.longitude,
        result,
    )
    return result[0]
}

/**
 * The zone badges layer of a map: one marker per zone badge (its title at its point), shown in
 * place of the zones' outlines while the map is zoomed far out.
 */
class MapCallback {
    /** The badge markers on the map now. */
    val shownBadges = ArrayList<Marker>()

    fun showBadges(map: GoogleMap, context: Context, badges: List<ZoneBadge>) {
        hideBadges()
        for (badge in badges) {
            val position = LatLng(badge.coordinates.latitude, badge.coordinates.longitude)
            map.addMarker(MarkerOptions().position(position).title(badge.title))?.let {
                it.tag = badge
                shownBadges.add(it)
            }
        }
    }

    fun hideBadges() {
        shownBadges.forEach { it.remove() }
        shownBadges.clear()
    }
}
