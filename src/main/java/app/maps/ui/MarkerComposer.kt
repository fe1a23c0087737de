/*
 * Chooses which marker composable to draw at a map position, based on an integer kind code.
 */
package app.maps.ui

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import app.ride.ui.DriverMarker
import app.ride.ui.DropoffMarker
import app.ride.ui.PickupMarker

class MarkerComposer(
    private val map: GoogleMap,
    private val position: LatLng,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() = when (kind) {
        0 -> {
            PickupMarker(
                map = map,
                position = position
            )
        }
        1 -> {
            DropoffMarker(
                map = map,
                position = position
            )
        }
        else -> {
            DriverMarker(
                map = map,
                position = position
            )
        }
    }
}
