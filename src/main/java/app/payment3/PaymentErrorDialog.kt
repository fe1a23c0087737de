package app.payment3

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.calendar.preview.FeatureViewModel

/**
 * The dialog of paymentErrorRoute (the Kotlin form of camera hub's decompiled
 * PaymentErrorDialogKt.PaymentErrorDialog): the card payment failed; "alert.ok" or leaving closes it.
 * Without a [viewModel] the screen takes the graph's one for its back stack entry.
 */
@Composable
fun PaymentErrorDialog(viewModel: FeatureViewModel? = null) {
    val model = viewModel ?: hiltViewModel<FeatureViewModel>()
    val strings by model.interactor.stringsFlow().collectAsStateWithLifecycle()
    AlertDialog(
        onDismissRequest = model::onDismissRequest,
        title = { Text("\u26A0\uFE0F " + strings.get("payment.error")) },
        confirmButton = { TextButton(onClick = model::onPositiveButtonClick) { Text(strings.get("alert.ok")) } },
    )
}
