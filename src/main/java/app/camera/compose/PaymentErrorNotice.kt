package app.camera.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.functional.StringProvider
import app.navigation.WebPaymentNavAction

/**
 * The web payment page's failure dialog ("<provider>.payment.error", "close.button"; both close
 * through [action]): PaymentErrorDialogs.showPaymentErrorDialog for Kotlin callers.
 */
@Composable
fun showPaymentErrorDialog(strings: StringProvider, provider: String, action: WebPaymentNavAction) =
    PaymentErrorDialogs.showPaymentErrorDialog(strings, provider, action, currentComposer, 0)
