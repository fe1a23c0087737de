/*
 * Suspends while collecting the receiver's `f` as payment events. Each event goes to a
 * PaymentIntentCollector built from the given navigator, launcher, sheet, colors and shared
 * states. The call returns only when that flow ends or the caller is cancelled.
 */
package payment2

import androidx.compose.runtime.MutableState
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.paymentsheet.PaymentSheet
import io.sentry.android.core.d_2
import kotlinx.coroutines.flow.Flow
import app.navigation3.NavigationChannel as Navigator
import theme.AppColors

suspend fun d_2.collectPaymentIntents(
    navigator: Navigator,
    route: String,
    paymentLauncher: PaymentLauncher,
    colors: AppColors,
    paymentSheet: PaymentSheet,
    merchantDisplayName: String,
    canNavigate: MutableState<Boolean>,
    clientSecret: MutableState<String>
) {
    // The cast is unchecked, so an element that is not a PaymentEvent fails only when the
    // collector receives it.
    @Suppress("UNCHECKED_CAST")
    (f as Flow<PaymentEvent>).collect(PaymentIntentCollector(
        navigator,
        route,
        paymentLauncher,
        colors,
        paymentSheet,
        merchantDisplayName,
        canNavigate,
        clientSecret
    ))
}
