/*
 * Turns the server's answer to an end-ride request into navigation. When the ride has ended, it
 * sets a result for the home route and may show the message in a dialog. When an available vehicle
 * is returned, it builds end-ride arguments and either stores them in vehicleFlag or opens the
 * end-ride screen. Any other answer shows an error dialog.
 */
package app.ride

import dialogs.DialogFactory
import app.endride.EndRideResult
import app.ui2.EndRideDirections
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.endride.EndRideArgs
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.vehicle.VehicleStatusEndingRideResponse

suspend fun handleEndRideResponse(
        viewModel: RideViewModel,
        response: VehicleStatusEndingRideResponse,
        paidParked: Boolean,
        tripId: Int
    ) {
        // Only this exact action string counts as ended. Any other or null action takes the else
        // branch.
        val isRideEnded = response.action == "RIDE_ENDED"
        val message = response.message

        if (isRideEnded) {
            viewModel.navigator.setResult("EndRideNavigationResult",
                "homeRoute", EndRideResult(tripId, "SHARING"))

            if (message != null) {
                viewModel.navigator.navigate(DialogFactory.create(DialogArgs(
                    message = message
                )))
            }
        } else {
            val vehicle = response.vehicle
            // Comparing with true makes a null availability count as unavailable. A null vehicle
            // also leads to the error dialog.
            if (response.isAvailable == true && vehicle != null) {

                val vehicleTitle = vehicle.name
                val finishPhotoDialogText = response.endRidePhotoTexts

                val vehicleId = vehicle.id
                val deepLinkDirection = EndRideArgs(
                    vehicleId = vehicleId,
                    controlFlow = "SHARING",
                    title = vehicleTitle,
                    endRidePhotoTexts = finishPhotoDialogText,
                    damageReportingEnabled = paidParked
                )
                // In a paid zone the screen is not opened here. The arguments are only stored in
                // vehicleFlag.
                if (response.paidZone == true) {
                    viewModel.vehicleFlag.value = deepLinkDirection
                } else {
                    viewModel.navigator.navigate(EndRideDirections.toEndRide(deepLinkDirection))
                    delay(100)
                }
            } else {
                // When there is no message, the dialog still opens, with empty text.
                val errorMessage = message ?: ""
                viewModel.navigator.navigate(DialogFactory.create(DialogArgs(
                    message = errorMessage
                )))
            }
        }
    }

/**
 * What [RideViewModel.startReservation] does with the answer: [handleEndRideResponse] for the
 * ride on [vehicleId], whose type may report damage when [damageReportingEnabled].
 */
class EndRideResponseHandler(
    private val viewModel: RideViewModel,
    private val vehicleId: Int,
    private val damageReportingEnabled: Boolean,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(response: Any?) =
        handleEndRideResponse(viewModel, response as VehicleStatusEndingRideResponse, damageReportingEnabled, vehicleId)
}
