package app.rent

import androidx.lifecycle.viewModelScope
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.rent.BookVehicleResponseError
import tormevan.rider.data.rent.BookVehicleResponseSuccess

class BookVehicleResultHandler(private val rentMapViewModel: RentMapViewModel) {

    suspend operator fun invoke(result: BookVehicleResponse) {
        when (result) {
            is BookVehicleResponseSuccess -> {
                // On success the booked rental and vehicle become the current selection before
                // location updates start.
                rentMapViewModel.selectedPackageIdFlow.value = result.rental
                rentMapViewModel.selectedVehicle.value = result.vehicle

                rentMapViewModel.locationUpdater.start()
            }

            is BookVehicleResponseError -> {
                // Update payment method flow if server provided one
                result.selectedPayment?.let {
                    rentMapViewModel.selectedPaymentMethod.value = it
                }

                // Handle navigation/dialog actions
                if (result.actionOpenWallet) {
                    rentMapViewModel.analytics.track("RENTAL", result.message)
                } else {
                    // Compared with true because the flag is nullable; null counts as not
                    // required.
                    if (result.actionDocumentVerificationRequired == true) {
                        rentMapViewModel.navigator.navigate(idVerificationRequiredDirection(IdVerificationRequiredArgs(userVerificationId = result.userVerificationId)))
                    } else if (result.actionSaveCard || result.actionOpenPaymentMethod) {
                        rentMapViewModel.navigator.navigate(walletDirection(WalletArgs(returnTo = "RENTAL", save = result.actionSaveCard, returnRoot = true)))
                    }

                    // Show error dialog
                    result.message?.let {
                        // Empty or null messages show no dialog.
                        if (it.isNotEmpty()) {
                            rentMapViewModel.navigator.navigate(
                                dialogDirection(
                                    DialogArgs(
                                        message = it,
                                        icon = DialogIcon.EmojiDialogIcon(emoji = "❗")
                                    )
                                )
                            )
                        }
                    }
                }

                // These checks run regardless of the branch above, so "booking_active" still
                // restarts location updates and "REFRESH" still resets the rental after a dialog
                // or navigation.
                if (result.error == "booking_active") {
                    rentMapViewModel.locationUpdater.start()
                }
                if (result.action == "REFRESH") {
                    rentMapViewModel.resetRental(rentMapViewModel.viewModelScope)
                }
                // Fleet data returned with the error is passed on to update the user's fleets.
                result.fleet?.let { fleetJson ->
                    rentMapViewModel.userRepository.updateFleets(fleetJson)
                }
            }
        }
    }
}
