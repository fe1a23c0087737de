/*
 * Shows a booking-cancel confirmation dialog whose labels are looked up by key from the view
 * model's state and whose visibility follows the view model's showDialog flow; confirming calls
 * onPositiveButtonClick, and either way of dismissing calls onDismissRequest.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.lifecycle.ui.buttonLabel
import app.ride.ui.showLocationAlertWithOptions
import app.tormevan.theme.ThemeColors

@Composable
fun BookingCancelDialog(viewModel: BookingViewModel = hiltViewModel()) {
    val localizedStrings by viewModel.state.collectAsStateWithLifecycle()
    // Each label is read by key from the collected state, so the texts update whenever that state
    // emits.
    val title = localizedStrings.buttonLabel("alert.booking.cancel.title")
    val message = localizedStrings.buttonLabel("alert.booking.cancel.message")
    val positiveText = localizedStrings.buttonLabel("alert.booking.cancel.button")
    val dismissText = localizedStrings.buttonLabel("close.button")
    // While this is false nothing is composed, so the dialog leaves the screen as soon as the flow
    // emits false.
    val showDialog by viewModel.showDialog.collectAsStateWithLifecycle()

    // Visibility is driven by showDialog (hidden while the cancellation runs); both dismissing outside and the dismiss
    // button call the same handler, so either way closes it identically.
    if (showDialog) showLocationAlertWithOptions(
        onDismiss = {
            viewModel.onDismissRequest()
        },
        title = title,
        message = message,
        secondaryButtonText = dismissText,
        onSecondaryClick = {
            viewModel.onDismissRequest()
        },
        buttonText = positiveText,
        onButtonClick = {
            viewModel.onPositiveButtonClick()
        },
        buttonColor = Color(0xFFE53935),
    )
}
