/*
 * Shows a dialog that asks the rider to confirm cancelling a scheduled ride, with texts looked up
 * by key in the view model's strings flow, a flag from its cancel-in-progress flow, and every
 * button and dismissal sent back to the view model.
 */
package app.ride.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import app.functional.StringProvider
import app.taxi.CancelScheduledRideViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Asks the rider to confirm cancelling a scheduled ride.
 */
@Composable
fun CancelScheduledRideDialog(
    viewModel: CancelScheduledRideViewModel = hiltViewModel()
) {
    // The strings are collected as state, so the dialog recomposes with new texts whenever the
    // flow emits.
    val uiMessages by viewModel.repository.stringsFlow().collectAsState()
    val title = uiMessages["taxi.scheduled.ride.cancel.dialog.title"]
    val message = uiMessages["taxi.scheduled.ride.cancel.dialog.message"]
    val cancelText = uiMessages["prompt_cancel"]
    val closeText = uiMessages["close.button"]
    // The cast lets collectAsState start from the flow's current value; a flow that is not a
    // StateFlow makes it throw ClassCastException.
    @Suppress("UNCHECKED_CAST")
    val isCancelling by (viewModel.cancelInProgressFlow as StateFlow<Boolean>).collectAsState()

    // Dismissing and the close button both call onDismissRequest, and only the red button calls
    // onPositiveButtonClick.
    showLocationAlertWithOptions(
        onDismiss = viewModel::onDismissRequest,
        image = "⚠️",
        title = title,
        message = message,
        secondaryButtonText = closeText,
        onSecondaryClick = viewModel::onDismissRequest,
        buttonText = cancelText,
        onButtonClick = viewModel::onPositiveButtonClick,
        buttonColor = Color(0xFFE53935),
        showCloseButton = isCancelling,
    )
}
