/*
 * Replaces the parking markers on a Google map. It resets every marker the provider returns and
 * reports an empty set. Then, when spots exist and showing is on, it adds one marker per spot and
 * reports those.
 */
package app.ride

import app.ride.ui.resetMapState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import tormevan.rider.data.vehicle.Parking

class LoadParkingMarkersJob(
    private val markersProvider: () -> Any?,
    private val onMarkersReady: (Array<Marker>) -> Unit,
    private val parkingSpots: List<Parking>?,
    private val showMarkers: Boolean,
    private val paymentEnabled: Boolean?,
    private val markerFactory: GoogleMap,
) {
    private val markerScale = 12f

    suspend fun run() {
        // The provider's result must be an Array<Marker>. Any other value makes the cast throw
        // before anything is cleared.
        val retained = markersProvider() as Array<Marker>
        for (marker in retained) {
            marker.resetMapState()
        }
        onMarkersReady(emptyArray())
        val spots = parkingSpots
        if (spots == null || !showMarkers) return
        // Only an explicit false adds markers. For true or null the method returns after the empty
        // report, so no markers stay shown.
        val markers = when (paymentEnabled) {
            false -> spots.mapNotNull { spot ->
                markerFactory.addMarker(
                    MarkerOptions().apply {
                        position(spot.coordinates.toLatLng())
                        anchor(0.5f, 1.0f)
                        icon(BitmapDescriptorFactory.fromResource(2131231506))
                        zIndex(markerScale)
                    }
                )
            }
            else -> return
        }
        onMarkersReady(markers.toTypedArray())
    }
}
