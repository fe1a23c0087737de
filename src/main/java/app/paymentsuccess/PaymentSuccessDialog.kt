package app.paymentsuccess

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * The dialog of paymentSuccessRoute (the Kotlin form of ui kit's decompiled
 * CorporateAccountScreens.PaymentSuccessDialog): the server's message, or "payment.success", and
 * "alert.ok". Without a [viewModel] the screen takes the graph's one for its back stack entry.
 */
@Composable
fun PaymentSuccessDialog(viewModel: PaymentSuccessViewModel? = null) {
    val model = viewModel ?: hiltViewModel<PaymentSuccessViewModel>()
    val strings by model.stringsRepository.observeStrings().collectAsStateWithLifecycle()
    AlertDialog(
        onDismissRequest = {},
        title = { Text("\uD83D\uDE0E " + (model.args.message ?: strings.get("payment.success"))) },
        confirmButton = { TextButton(onClick = model::onPositiveButtonClick) { Text(strings.get("alert.ok")) } },
    )
}
