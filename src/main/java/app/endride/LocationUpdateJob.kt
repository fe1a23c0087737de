package app.endride

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * The end-ride request of [EndRideViewModel.requestCurrentLocation]: shows the progress, then ends
 * the ride of the screen's vehicle where the rider was last located (no coordinates when no
 * location is known; the location's time goes in seconds). The answer (the ride's receipt or its
 * error) goes to EndRideResultHandler; the progress is cleared by EndRideLoadingReset.
 */
class LocationUpdateJob(
    private val viewModel: EndRideViewModel,
    private val latLng: LatLng?,
    private val location: Location?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        viewModel.loadingMutable.value = true
        val seconds = ((location?.time ?: System.currentTimeMillis()) / 1000L).toInt()
        return viewModel.serializer.finishRide(viewModel.args.vehicleId, latLng?.latitude, latLng?.longitude, seconds)
    }
}
