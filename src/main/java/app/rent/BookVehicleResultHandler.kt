/*
 * Applies a booking response to the rent map view model. On success it stores the returned rental
 * and vehicle, then refreshes the location updater. On error it may adopt a server-sent payment
 * method and then either only tracks analytics for the wallet case, or navigates to ID
 * verification or the wallet and then shows a dialog for a non-empty message. After that branch,
 * error codes can trigger a refresh, a rental reset or a rental fleet update. Three private
 * helpers build the navigation commands.
 */
package app.rent

import androidx.lifecycle.viewModelScope
import app.navigation3.NavigateToCommand
import app.payment2.Routes
import app.ride.ui.WalletNavigation
import dialogs.DialogFactory
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.data.`DialogIcon$EmojiDialogIcon` as EmojiDialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.rent.BookVehicleResponseError
import tormevan.rider.data.rent.BookVehicleResponseSuccess

class BookVehicleResultHandler(private val rentMapViewModel: RentMapViewModel) {

    /**
     * Suspends for the calls made below; two response types are matched, and any other subtype is
     * ignored.
     */
    suspend operator fun invoke(result: BookVehicleResponse) {
        when (result) {
            is BookVehicleResponseSuccess -> {
                rentMapViewModel.rentalState.value = result.rental
                rentMapViewModel.selectedVehicle.value = result.vehicle

                rentMapViewModel.locationUpdater.refresh()
            }

            is BookVehicleResponseError -> {
                // Update payment method flow if server provided one
                result.selectedPaymentMethod?.let {
                    rentMapViewModel.selectedPaymentMethod.value = it
                }

                // Handle navigation/dialog actions
                if (result.actionOpenWallet) {
                    // In the wallet case no screen or dialog is opened, and the message is tracked
                    // even when null.
                    rentMapViewModel.analytics.track("RENTAL", result.message)
                } else {
                    // Comparing with true treats a null flag as false.
                    if (result.actionDocumentVerificationRequired == true) {
                        rentMapViewModel.navigator.navigate(idVerificationRequiredDirection(IdVerificationRequiredArgs(userVerificationId = result.userVerificationId)))
                    } else if (result.actionSaveCard || result.actionOpenPaymentMethod) {
                        // actionSaveCard alone sets isNeedAddCard, so a response with only
                        // actionOpenPaymentMethod opens the wallet with isNeedAddCard false.
                        rentMapViewModel.navigator.navigate(walletDirection(WalletArgs(controlFlow = "RENTAL", isNeedAddCard = result.actionSaveCard, afterSuccessPopUp = true)))
                    }

                    // Show error dialog
                    result.message?.let {
                        if (it.isNotEmpty()) {
                            // Navigated after any screen navigation above, so the dialog follows
                            // that screen.
                            rentMapViewModel.navigator.navigate(
                                dialogDirection(
                                    DialogArgs(
                                        message = it,
                                        icon = EmojiDialogIcon(text = "❗")
                                    )
                                )
                            )
                        }
                    }
                }

                // These checks run after either branch above, including the wallet case.
                if (result.error == "booking_active") {
                    rentMapViewModel.locationUpdater.refresh()
                }
                if (result.action == "REFRESH") {
                    // The reset is launched in the view model's own scope.
                    rentMapViewModel.resetRental(rentMapViewModel.viewModelScope)
                }
                // Rental fleet data returned with the error is passed on to update the user's rental fleets.
                result.rentalFleets?.let { fleetJson ->
                    rentMapViewModel.userRepository.updateRentalFleets(fleetJson)
                }
            }
        }
    }
}

/**
 * The route template and args are handed to Routes.route, which builds the destination; the two
 * trailing nulls are passed as they stand.
 */
private fun idVerificationRequiredDirection(args: IdVerificationRequiredArgs): NavigateToCommand =
    NavigateToCommand(Routes.route("idVerificationRequiredRoute/{argumentPlaceholder}", args), null, null)

private fun walletDirection(args: WalletArgs): NavigateToCommand = WalletNavigation.route(args)

private fun dialogDirection(args: DialogArgs): NavigateToCommand = DialogFactory.create(args)
