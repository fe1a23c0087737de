/*
 * Draws the payment methods screen as a title bar over a scrolling body, with a shadow that
 * follows the scroll offset. The body shows a placeholder until the methods response arrives. When
 * any offered add-method uses the Stripe provider, the Stripe setup runs first, and the
 * placeholder stays until that setup reports whether it is ready. The response, that readiness and
 * the callbacks then go to the methods list.
 */
package app.payment3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.camera.compose.PaymentMethodsList
import app.camera.compose.ScrollShadow
import app.ride.ui.PlaceholderContent
import app.strings.StringProvider
import app.stripe.StripePaymentSetup
import app.ui.compose2.ComposeActionRow
import tormevan.rider.data.payment.PaymentMethodsResponse

@Composable
internal fun PaymentMethodsContent(
    strings: StringProvider,
    isPayFlow: Boolean,
    onBackClick: () -> Unit,
    isLoading: Boolean,
    methodsResponse: PaymentMethodsResponse?,
    analytics: io.sentry.android.core.d_2,
    onPayWithGp: (String) -> Unit,
    onPayWithCash: (String) -> Unit,
    onPayWithPay: () -> Unit,
    onPayWithWay: () -> Unit,
    onPayWithCorp: () -> Unit,
    pendingRequest: PendingRequest?,
    onPayWithWallet: (String) -> Unit,
    onTopUpClick: (String) -> Unit,
    entries: List<Any?>,
    onHeaderTap: (String) -> Unit,
    selectedMethod: String?,
    onPaymentResult: (String) -> Unit,
    enabled: Boolean) {
    Column {
        // Remembered per string source and flow: the pay flow gets "payment.methods.title.pay",
        // and any other use gets "wallet.payment.method".
        val title = remember(strings, isPayFlow) {
            if (isPayFlow) strings.getString("payment.methods.title.pay")
            else strings.getString("wallet.payment.method")
        }
        ComposeActionRow(title = title, onBackClick = onBackClick, isLoading = isLoading)
        Box {
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .navigationBarsPadding()
            ) {
                // A null response means nothing is loaded yet, so only the placeholder shows.
                if (methodsResponse == null) {
                    PlaceholderContent()
                } else {
                    // Recomputed only when the offered add-methods list changes; a single entry
                    // with provider "STRIPE" is enough.
                    val hasStripe = remember(methodsResponse.addPaymentMethods) {
                        methodsResponse.addPaymentMethods.any { it.provider == "STRIPE" }
                    }
                    // Stays null until the Stripe setup reports its result
                    val stripeReady = remember { mutableStateOf<Boolean?>(null) }
                    if (hasStripe) {
                        // Gets the response's publishable key, customer id, ephemeral key and
                        // setup intent secret; its ready callback is what ends the placeholder
                        // below.
                        StripePaymentSetup(
                            analytics,
                            methodsResponse.publishableKey,
                            methodsResponse.customerId,
                            methodsResponse.ephemeralKey,
                            methodsResponse.setupIntentSecret,
                            onPayWithGp,
                            onPayWithCash,
                            onPayWithPay,
                            onPayWithWay,
                            { ready: Boolean -> stripeReady.value = ready },
                            onPayWithCorp
                        )
                    }
                    // There are three cases. With Stripe and no report yet, the placeholder shows.
                    // With Stripe and a report of true or false, the list gets that value. Without
                    // Stripe the state stays null and the list gets false.
                    if (hasStripe && stripeReady.value == null) {
                        PlaceholderContent()
                    } else {
                        PaymentMethodsList(
                            methodsResponse.paymentMethods,
                            pendingRequest,
                            methodsResponse.addPaymentMethods,
                            onPayWithWallet,
                            strings,
                            onTopUpClick,
                            entries,
                            onHeaderTap,
                            selectedMethod,
                            isPayFlow,
                            stripeReady.value ?: false,
                            methodsResponse.defaultPaymentMethod,
                            onPaymentResult,
                            enabled
                        )
                    }
                }
            }
            // Gets the current scroll offset in pixels, so the shadow tracks how far the body has
            // scrolled.
            ScrollShadow(scrollState.value)
        }
    }
}
