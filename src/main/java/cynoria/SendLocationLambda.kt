/*
 * Suspending call that sends the latest known location for the screen's vehicle to the vehicle
 * repository and returns its result.
 */
package cynoria

class SendLocationLambda(val viewModel: CynoRiaViewModel) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val location = viewModel.analytics.latestLocation.value
        val vehicleId = viewModel.args.vehicleId
        // Longitude and latitude are sent as null when analytics holds no location yet.
        return viewModel.vehicleRepository.sendLocation(
            vehicleId = vehicleId,
            lng = location?.longitude,
            lat = location?.latitude,
        )
    }
}
