/*
 * Reacts to map updates in two modes chosen by kind, and casts each untyped field to a different
 * type per mode. Kind 0 decides whether the zone badge hint is shown and whether the toggle stays
 * visible, then increments a counter. Any other kind reports the camera target, then shows or
 * hides zone badges according to how far the view reaches north.
 */
package app.ride

import android.content.Context
import android.location.Location
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.zones.fetch.ZoneEntityState
import tormevan.core.data.map.ZoneBadge
import tormevan.rider.data.taxi.TaxiOperationalZone

class ZoneBadgeCollector(
    private val mapHost: Any,
    private val mapController: GoogleMap,
    private val badgeState: Any,
    private val visibilityState: Any,
    private val zonesFlow: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(p1: Any?) {
        if (kind == 0) {
            // Eligibility needs all three: canProceed(false), at least one zone with a badge, and
            // a visible span over 10,000. A null zone list counts as having no badge.
            val eligible = (mapHost as RideViewModel2).canProceed(false) &&
                (mapHost.availabilityState.zones.value as List<ZoneEntityState>?)
                    ?.firstOrNull { z -> z.zone.badge != null } != null &&
                visibleRegionSpan(mapController) > 10_000f
            val badgeShown = badgeState as MutableState<Boolean?>
            badgeShown.value = eligible
            // When the hint is shown the toggle is hidden. Otherwise it stays visible only at zoom
            // 13.6 or below, so zoom 14 hides it.
            val hideBadge = badgeShown.value == true
            (visibilityState as MutableState<Boolean>).value = if (hideBadge) {
                false
            } else {
                val f = mapController.cameraPosition
                f.zoom <= 13.6f
            }
            val layout = zonesFlow as MutableIntState
            layout.intValue = layout.intValue + 1
            return
        }

        val latLng = mapController.cameraPosition.target
        (mapHost as Function1<LatLng, Unit>).invoke(latLng)

        val visibleRegion = mapController.projection.visibleRegion
        // Distance from the center of the visible bounds to their northern edge
        val distance = Location("center").run {
            latitude = visibleRegion.latLngBounds.center.latitude
            longitude = visibleRegion.latLngBounds.center.longitude
            val far = Location("center")
            far.latitude = visibleRegion.latLngBounds.northeast.latitude
            // Reusing the center longitude keeps the measure purely north-south.
            far.longitude = longitude
            distanceTo(far)
        }
        val callback = badgeState as MapCallback

        // A distance under 10,000 metres, or a NaN distance, hides the badges. For example, 8,000
        // hides them, while 12,000 shows them only if none are shown yet.
        if (!(distance >= 10_000f)) {
            callback.hideBadges()
        } else if (callback.shownBadges.isEmpty()) {
            val deps = (zonesFlow as StateFlow<*>).value as Iterable<TaxiOperationalZone>
            val badges = ArrayList<ZoneBadge>()
            for (item in deps) {
                // Zones without a badge are skipped, so showBadges can still receive an empty
                // list.
                val element = item.badge?.let { ZoneBadge(item.id, it.title, it.coordinates) }
                if (element != null) badges.add(element)
            }
            callback.showBadges(mapController, visibilityState as Context, badges)
        }
    }
}
