/*
 * Reacts to the outcome of a taxi ride request held by TaxiViewModel. On success for an immediate
 * ride, it starts the map search with the ride id, the place markers and the route, then passes
 * the id to onScheduledBook. For a scheduled ride, it shows a success dialog, then calls
 * onScheduledBook(null) and resets the view model. On error, it first hands any selected payment
 * method back to the home route, handles three error codes on their own, and otherwise shows the
 * error.
 */
package app.maps.ui

import app.ride.ui.WalletNavigation
import app.cache2.RideRequestResult
import dialogs.DialogFactory
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.data.`DialogIcon$EmojiDialogIcon` as EmojiDialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.taxi.TaxiRequestRideResponseError
import tormevan.rider.data.taxi.TaxiRequestRideResponseSuccess

class RideRequestResultHandler(
    private val viewModel: TaxiViewModel,
    private val onScheduledBook: (selectedPaymentMethodId: Int?) -> Unit,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke(result: RideRequestResult) {
        when (result) {
            is TaxiRequestRideResponseSuccess -> {
                // When scheduledRide is false, the ride starts now; the places and the loaded
                // classes result must both be non-null here, or the !! operators throw.
                if (!result.scheduledRide) {
                    val markers = viewModel.placesState.value!!.map { it.toLatLng() }
                    // Each route point is read as [latitude, longitude]; e.g. [52.1, 4.3] becomes
                    // LatLng(52.1, 4.3).
                    val route = viewModel.requestResult.value!!.route.map {
                        LatLng(it[0].toDouble(), it[1].toDouble())
                    }
                    // Holds the ride id from the response, which goes both to startSearch and to
                    // onScheduledBook.
                    val selectedPaymentMethodId = result.rideId
                    viewModel.mapController.startSearch(selectedPaymentMethodId, 0, ArrayList(markers), route)
                    onScheduledBook(selectedPaymentMethodId)
                } else {
                    val navigator = viewModel.navigator
                    val icon = EmojiDialogIcon(text = "\ud83e\udd73")
                    val strings = viewModel.locationProvider.translations().first()
                    val message = strings.getString("taxi.scheduled.ride.message.success")
                    navigator.navigate(DialogFactory.create(DialogArgs(icon = icon, message = message)))
                    // The 200 ms pause falls between sending the dialog and running the callback
                    // and reset.
                    delay(200L)
                    onScheduledBook(null)
                    viewModel.reset()
                }
            }

            is TaxiRequestRideResponseError -> {
                // The payment method is posted before the error code is checked, so it is set even
                // when a branch returns early.
                result.selectedPaymentMethod?.let {
                    viewModel.navigator.setResult(
                        "SelectedPaymentMethodResult",
                        "homeRoute",
                        it
                    )
                }
                val message = result.message
                val title = result.title
                // The three listed codes return after their own handling; any other code falls
                // through to the generic showError below.
                when (result.errorCode) {
                    "SESSION_EXPIRED" -> {
                        viewModel.errorReporter.showError(title, message)
                        val places = viewModel.placesState.value
                        if (places != null) {
                            // Requests the classes again for the current places using this
                            // handler's scope; with no places, nothing is reloaded.
                            viewModel.getTaxiClasses(scope, places)
                        }
                        return
                    }

                    "OPEN_WALLET" -> {
                        viewModel.navigator.navigate(WalletNavigation.route(WalletArgs("TAXI")))
                        viewModel.errorReporter.showError(title, message)
                        delay(500L)
                        return
                    }

                    "OPEN_PAYMENT_METHOD" -> {
                        // This branch calls analytics.openPaymentMethod and shows no error message
                        // of its own.
                        viewModel.analytics.openPaymentMethod("TAXI", result.message, result.details, result.title)
                        delay(500L)
                        return
                    }
                }
                viewModel.errorReporter.showError(title, message)
            }
        }
    }
}
