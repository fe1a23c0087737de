/*
 * Moves the map's selection highlight between vehicle markers. It needs a non-null map state and
 * selectedId; if either is null, it returns before touching any marker or calling
 * onSelectionChanged. Markers are matched by vehicle id in the markers() map, with the first match
 * winning. The previous vehicle's marker is handled before the new one.
 */
package app.ride

import android.content.Context
import app.map.MapMarker
import app.map.MapState
import app.ride.ui.VehicleMapUtils
import app.ride.ui.resetMapState
import tormevan.rider.data.vehicle.Vehicle

/**
 * Passed to applyVehicleMarker for the new selection, in the argument slot where the previous
 * vehicle gets defaultType, which the restore branch also uses as the z-index.
 */
private const val defaultZoom = 11.0f

private const val defaultType = 10.0f

/**
 * Restyles the marker of the previously selected vehicle, highlights the marker of the
 * newly selected one and reports the new selection.
 */
fun VehicleSelectionUpdate(
    mapState: MapState?,
    selectedId: String?,
    context: Context,
    markers: () -> Map<MapMarker, Vehicle>,
    selected: Vehicle?,
    wasSelected: Vehicle?,
    onSelectionChanged: (Vehicle?) -> Unit,
    selectedVehicleIds: List<Int>,
    hasHighlight: Boolean?,
    onMarkerRemoved: (MapMarker) -> Unit,
    isSelected: Boolean?,
    hasRoute: Boolean?,
) {
    val mapState = mapState ?: return
    val id = selectedId ?: return
    val items = markers()

    if (wasSelected != null && (selected == null || selected.id != wasSelected.id)) {
        items.entries.firstOrNull { it.value.id == wasSelected.id }?.let { (marker, vehicle) ->
            val isMarkerSelected = vehicle.id in selectedVehicleIds

            // With highlighting on, a previous vehicle missing from selectedVehicleIds loses its
            // marker entirely instead of being restyled.
            if (hasHighlight == true && !isMarkerSelected) {
                onMarkerRemoved(marker)
                marker.resetMapState()
            } else if (isSelected == true &&
                (hasRoute == true || (isMarkerSelected && hasHighlight == true))
            ) {
                marker.setMap(mapState)
                marker.setStyle(marker.getStyle().copy(visible = true))
                marker.setZIndex(defaultType)
                marker.setVisible(true)
            } else {
                VehicleMapUtils.applyVehicleMarker(marker, context, vehicle, defaultType, "212121", false)
            }
        }
    }

    if (selected != null) {
        items.entries.firstOrNull { it.value.id == selected.id }?.let { (marker, _) ->
            VehicleMapUtils.applyVehicleMarker(marker, context, selected, defaultZoom, id, true)
        }
    }

    onSelectionChanged(selected)
}
