package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.lifecycle.ui.buttonLabel
import app.ride.ui.LocationDialogs
import app.tormevan.theme.ThemeColors

@Composable
fun BookingCancelDialog(viewModel: BookingViewModel = hiltViewModel()) {
    // The same state value supplies all labels, so they update together when the strings change.
    val localizedStrings by viewModel.state.collectAsStateWithLifecycle()
    val title = localizedStrings.buttonLabel("alert.booking.cancel.title")
    val message = localizedStrings.buttonLabel("alert.booking.cancel.message")
    val positiveText = localizedStrings.buttonLabel("alert.booking.cancel.button")
    val dismissText = localizedStrings.buttonLabel("close.button")
    val showDialog by viewModel.showDialog.collectAsStateWithLifecycle()

    // Visibility is driven by showDialog through enabled; both dismissing outside and the dismiss
    // button call the same handler, so either way closes it identically.
    LocationDialogs.showLocationAlertWithOptions(
        onDismissRequest = {
            viewModel.onDismissRequest()
        },
        title = title,
        text = message,
        dismissText = dismissText,
        onDismiss = {
            viewModel.onDismissRequest()
        },
        confirmText = positiveText,
        onConfirm = {
            viewModel.onPositiveButtonClick()
        },
        confirmTextColor = ThemeColors.Destructive,
        enabled = showDialog
    )
}
