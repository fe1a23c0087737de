package app.ui2

import androidx.lifecycle.viewModelScope
import app.errors.ApiFailure
import app.functional.StringProvider
import app.navigation3.NavigationResultItem
import app.navigation3.PopBackStackUpToCommand
import app.ride.booking2.RideBookingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tormevan.core.data.ErrorResponse
import tormevan.rider.data.rent.CancelBookingResponseError

/**
 * The view model of the rental booking's cancel dialog (cancelBookingRoute, [BookingCancelDialog]):
 * the graph's RideBookingViewModel (SwitchingProvider case 8, key "ji.e": localization,
 * navigation, rental client, request holder), with the dialog's members below.
 */
typealias BookingViewModel = RideBookingViewModel

/** Under this key the dialog's visibility lives among the view model's closeables (one per view model). */
private const val SHOWN_KEY = "app.ui2.BookingViewModel.shown"

private class DialogVisibility : AutoCloseable {
    val shown = MutableStateFlow(true)
    override fun close() {}
}

private val BookingViewModel.shown: MutableStateFlow<Boolean>
    get() = (getCloseable(SHOWN_KEY) ?: DialogVisibility().also { addCloseable(SHOWN_KEY, it) }).shown

/** The app's texts, for the dialog's labels. */
val BookingViewModel.state: StateFlow<StringProvider>
    get() = localizationManager.stringsFlow()

/** Whether the dialog shows: it hides while the cancellation runs. */
val BookingViewModel.showDialog: StateFlow<Boolean>
    get() = shown

/** Closes the dialog and keeps the booking. */
fun BookingViewModel.onDismissRequest() {
    navigationChannel.navigate(PopBackStackUpToCommand(ROUTE, true))
}

/**
 * Cancels the booking: on success the dialog closes and hands [BOOKING_CANCELED] to the home
 * screen (its rental map starts over); a refusal closes the dialog and the request holder shows
 * the server's message.
 */
fun BookingViewModel.onPositiveButtonClick() {
    if (!shown.value) return
    requestHolder.launchWithDefaults(
        viewModelScope,
        start = { shown.value = false },
        block = {
            when (val answer = rentalClient.cancelBooking()) {
                is CancelBookingResponseError -> throw ApiFailure(ErrorResponse(message = answer.message, error = answer.error))
                else -> answer
            }
        },
        onSuccess = {
            navigationChannel.navigate(PopBackStackUpToCommand(ROUTE, true, NavigationResultItem(BOOKING_CANCELED, null, true)))
        },
        onFailure = {
            onDismissRequest()
            false
        },
    )
}

private const val ROUTE = "cancelBookingRoute"

/** The result key under which the home screen learns that the booking was cancelled. */
const val BOOKING_CANCELED = "BookingCanceledResult"
