package app.calendar.preview

import androidx.compose.runtime.Composable
import app.payment3.PaymentErrorDialog
import app.navigation.RouteState

/** Content that shows the payment error dialog. */
val PreviewContentLambda: @Composable (RouteState) -> Unit = {
    PaymentErrorDialog(null)
}
