/*
 * Suspending call that asks the vehicle repository to unpause the ride for the screen's vehicle
 * and returns its result.
 */
package cynoria

class LoadVehicleStatusLambda(val viewModel: CynoRiaViewModel) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.vehicleRepository.unpauseRide(viewModel.args.vehicleId)
    }
}
