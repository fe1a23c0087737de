/*
 * Reconciles map vehicle markers with a fresh vehicle list. Existing overlays are matched to
 * filtered vehicles by id; unmatched ones are dropped from the assignment reported through
 * onResult and then reset. Matched overlays are moved and restyled, nearest first when a user
 * location exists, and their refreshed mapping is reported again. Vehicles without an overlay then
 * get new ones from the map controller, each passed to markerCallback.
 */
package app.ride

import android.content.Context
import android.location.Location
import app.ride.ui.VehicleMapUtils
import app.ride.ui.resetMapState
import app.functional.BinaryFunction
import app.functional.NullaryFunction
import kotlinx.coroutines.delay
import tormevan.rider.data.vehicle.Vehicle
import maps.MapOverlay
import maps.MarkerIcon
import maps.OverlayOptions
import mapview.MapController
import markers.MarkerStyle
import kotlin.jvm.functions.Function1

internal class VehicleMarkerSync(
    private val assignmentProvider: NullaryFunction,
    private val vehicles: List<Vehicle>,
    private val locationProvider: NullaryFunction,
    private val onResult: Function1<Map<MapOverlay, Vehicle>, Unit>,
    private val filterByIds: Boolean,
    private val allowedIds: List<Int>,
    private val selectedVehicle: Vehicle?,
    private val appContext: Context,
    private val mapStyle: String,
    private val showRoutes: Boolean,
    private val useCluster: Boolean,
    private val cameraOptions: MarkerIcon,
    private val mapController: MapController,
    private val markerCallback: BinaryFunction,
) {
    /**
     * Movement offsets for marker updates; the X value is also the z-index of new overlays.
     */
    private val markerOffsetX: Float = 10f
    private val markerOffsetY: Float = 11f

    suspend fun run() {
        // Only read below, so the already-assigned check later still sees the original entries.
        val assignment = assignmentProvider.invoke() as Map<MapOverlay, Vehicle>
        // With filterByIds only allowed ids stay; otherwise a station vehicle stays only with
        // positive reservation seconds, null counting as zero (null or 0 drops it, 30 keeps it),
        // and vehicles without a station stay.
        val filtered = vehicles.filter { candidate ->
            if (filterByIds) {
                allowedIds.contains(candidate.id)
            } else {
                val stationId = candidate.stationId
                if (stationId != null) {
                    val remaining = candidate.leftReservationSeconds

                    (remaining ?: 0) > 0
                } else {
                    true
                }
            }
        }
        // Null skips both distance sorts.
        val userLocation = locationProvider.invoke() as Location?
        val pairs = ArrayList<Triple<MapOverlay, Vehicle, Vehicle>>()
        val obsolete = LinkedHashSet<MapOverlay>()
        // An overlay whose vehicle id is absent from the filtered list becomes obsolete; otherwise
        // it is paired with old and refreshed data.
        for ((overlay, previous) in assignment) {
            val refreshed = filtered.firstOrNull { it.id == previous.id }
            if (refreshed != null) {
                pairs.add(Triple(overlay, previous, refreshed))
            } else {
                obsolete.add(overlay)
            }
        }
        val ordered = if (userLocation != null) {
            pairs.sortedBy { entry ->
                VehicleMapUtils.distanceToVehicle(entry.third, userLocation)
            }
        } else {
            pairs
        }
        // Pruning a copy leaves assignment intact and reports the smaller map before the obsolete
        // overlays are reset.
        val pruned = LinkedHashMap(assignment)
        pruned.keys.removeAll(obsolete)
        onResult.invoke(pruned.toMap())
        obsolete.forEach { resetMapState(it) }
        obsolete.clear()

        for (triple in ordered) {
            val overlay = triple.first
            val previous = triple.second
            val updated = triple.third
            overlay.setCoordinates(updated.coordinates.toPosition())
            val style = overlay.getStyle() as MarkerStyle
            val isSelected = selectedVehicle != null && updated.id == selectedVehicle.id
            // The selected vehicle always gets the full marker update, even in shared-icon mode.
            if (isSelected) {
                VehicleMapUtils.updateVehicleMarker(
                    context = appContext,
                    overlay = overlay,
                    style = style,
                    oldVehicle = previous,
                    newVehicle = updated,
                    selectedVehicleId = selectedVehicle?.id,
                    xMovementOffset = markerOffsetX,
                    yMovementOffset = markerOffsetY,
                    mapStyle = mapStyle
                )
                continue
            }

            // With routes shown under clustering or id filtering, other markers just take the
            // shared icon, become visible and suspend 1 ms; later passes only move them.
            if (showRoutes && (useCluster || filterByIds)) {
                // Switch to the shared icon once per marker
                if (!style.hasDefaultIcon) {
                    overlay.setIcon(cameraOptions)
                    overlay.setVisible(true)
                    overlay.setStyle(style.copy(hasDefaultIcon = true))
                    delay(1L)
                }
                continue
            }

            VehicleMapUtils.updateVehicleMarker(
                context = appContext,
                overlay = overlay,
                style = style,
                oldVehicle = previous,
                newVehicle = updated,
                selectedVehicleId = selectedVehicle?.id,
                xMovementOffset = markerOffsetX,
                yMovementOffset = markerOffsetY,
                mapStyle = mapStyle
            )
        }

        // This second report holds only reused overlays mapped to refreshed data; overlays created
        // below are absent.
        val result = LinkedHashMap<MapOverlay, Vehicle>()
        for (triple in ordered) {
            result[triple.first] = triple.third
        }
        onResult.invoke(result)

        val candidates = if (userLocation != null) {
            filtered.sortedBy { VehicleMapUtils.distanceToVehicle(it, userLocation) }
        } else {
            filtered
        }
        // Skipped vehicles still advance the index, so from the seventh candidate on each creation
        // waits 5 ms.
        for ((index, vehicle) in candidates.withIndex()) {
            val alreadyAssigned = assignment.entries.firstOrNull { it.value.id == vehicle.id }
            if (alreadyAssigned != null) {
                continue
            }
            // Spread out marker creation after the first few vehicles
            if (index > 5) {
                delay(5L)
            }
            val isSelected = selectedVehicle != null && vehicle.id == selectedVehicle.id
            // Shared-icon markers start visible with that icon; others start hidden and are then
            // styled through applyVehicleMarker.
            val useSharedIcon = !isSelected && (useCluster || filterByIds) && showRoutes
            val options = OverlayOptions()
            options.position = vehicle.coordinates.toPosition()
            options.visible = useSharedIcon
            if (useSharedIcon) {
                options.icon = cameraOptions
            }
            options.zIndex = markerOffsetX
            val created = mapController.createOverlay(options)
            // No overlay means no marker and no callback for this vehicle.
            if (created == null) {
                continue
            }
            // The hasDefaultIcon value stored here is what the update pass reads back from the
            // overlay style.
            val style = MarkerStyle(0, 0, vehicleId = vehicle.id, hasDefaultIcon = useSharedIcon)
            created.setStyle(style)
            created.setAnchor(style.anchor.first, style.anchor.second)
            if (!useSharedIcon) {
                // Selected: Y offset, given map style, route shown; otherwise X offset, a fixed
                // style value, no route.
                if (isSelected) {
                    VehicleMapUtils.applyVehicleMarker(
                        overlay = created,
                        context = appContext,
                        item = vehicle,
                        movementOffset = markerOffsetY,
                        mapStyle = mapStyle,
                        isShowRouteVisible = true
                    )
                } else {
                    VehicleMapUtils.applyVehicleMarker(
                        overlay = created,
                        context = appContext,
                        item = vehicle,
                        movementOffset = markerOffsetX,
                        mapStyle = "212121",
                        isShowRouteVisible = false
                    )
                }
            }
            // Each created overlay reaches markerCallback with its vehicle, shared icon or not.
            markerCallback.invoke(created, vehicle)
        }
    }
}
