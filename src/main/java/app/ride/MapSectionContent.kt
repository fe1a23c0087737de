/*
 * Replays one marker layer render with a Composer. Kind 0 draws PrimaryMarkerLayer and any other
 * kind draws SecondaryMarkerLayer, both with the same stored map, callbacks, zones and toggles.
 */
package app.ride

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ride.ui.PrimaryMarkerLayer
import app.ride.ui.SecondaryMarkerLayer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class MapSectionContent(
    private val mapController: GoogleMap,
    private val onMapAction: () -> Any?,
    private val onZoneClick: (Array<Marker>) -> Unit,
    private val zones: List<*>,
    private val enabled: Boolean?,
    private val showOverlay: Boolean,
    private val changedFlags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The incoming Int is ignored. The stored mask gets its lowest bit set, is normalized, and
        // is passed as the change flags to either layer.
        val flags = updateChangedFlags(changedFlags or 1)
        // For example, kind 1 and kind -1 both select the secondary layer.
        when (kind) {
            0 -> PrimaryMarkerLayer(
                mapController,
                onMapAction,
                onZoneClick,
                zones,
                enabled,
                showOverlay,
                p1,
                flags
            )
            else -> SecondaryMarkerLayer(
                mapController,
                onMapAction,
                onZoneClick,
                zones,
                enabled,
                showOverlay,
                p1,
                flags
            )
        }
    }
}
