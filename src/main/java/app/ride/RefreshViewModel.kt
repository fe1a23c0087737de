/*
 * Forwards to the view model's sendPendingAction and suspends until that call returns.
 */
package app.ride

class RefreshViewModel(private val viewModel: RideViewModel2) {
    suspend operator fun invoke() {
        viewModel.sendPendingAction()
    }
}
