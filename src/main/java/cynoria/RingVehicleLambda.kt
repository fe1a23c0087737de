/*
 * Suspending call that asks the vehicle repository to pause the ride for the screen's vehicle.
 */
package cynoria

class RingVehicleLambda(val viewModel: CynoRiaViewModel) :
    suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.vehicleRepository.pauseRide(viewModel.args.vehicleId)
    }
}
