/*
 * Handles each payment event from a flow with the matching step: waiting and then navigating on
 * completion, running a required next action, opening the payment sheet, or confirming parameters.
 * Three branches write the shared clientSecret state, and the completion branch reads canNavigate,
 * so whoever owns these states sees the changes. A collector's emit runs one event at a time. A
 * completion event therefore holds back later events until navigation is allowed.
 */
package payment2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheet.BillingDetailsCollectionConfiguration.AddressCollectionMode
import com.stripe.android.paymentsheet.PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel as Navigator
import theme.AppColors

/**
 * Holds the UI and payment objects that each event branch uses. The two MutableState fields are
 * shared with their owner rather than copied.
 */
class PaymentIntentCollector(
    private val navigator: Navigator,
    private val route: String,
    private val paymentLauncher: PaymentLauncher,
    private val colors: AppColors,
    private val paymentSheet: PaymentSheet,
    private val merchantDisplayName: String,
    private val canNavigate: MutableState<Boolean>,
    private val clientSecret: MutableState<String>
) : FlowCollector<PaymentEvent> {

    /**
     * Events other than the four handled types are ignored.
     */
    override suspend fun emit(value: PaymentEvent) {
        when (value) {
            is PaymentCompleted -> {
                // Waits until the flag is set before navigating.
                snapshotFlow { canNavigate.value }.filter { it }.first()
                // Every "{argumentPlaceholder}" in the route is replaced by the event id. For
                // example, "receipt/{argumentPlaceholder}" with id "pi_1" becomes "receipt/pi_1",
                // and a route without the placeholder is passed unchanged.
                navigator.navigate(NavigateToCommand(route.replace("{argumentPlaceholder}", value.id), null, null))
            }
            is RequiresAction -> {
                // The secret is stored before the launcher starts, so the shared state names the
                // intent whose next action is running.
                clientSecret.value = value.clientSecret
                paymentLauncher.handleNextActionForPaymentIntent(value.clientSecret)
            }
            is OpenAddPaymentMethod -> {
                // The button gets one color set, built from the app theme's primary colors, in
                // both light and dark modes.
                val buttonColors = PaymentSheet.PrimaryButtonColors(
                    background = colors.primary,
                    onBackground = colors.onPrimary,
                    border = colors.primary
                )
                // The secret is stored before the sheet opens, so its result confirms this intent.
                clientSecret.value = value.paymentIntentClientSecret
                // The sheet uses the same default light palette in both modes, 12 dp corners, and
                // fonts scaled by 1.1. It requires the name, phone, email and full address.
                paymentSheet.presentWithPaymentIntent(
                    paymentIntentClientSecret = value.paymentIntentClientSecret,
                    configuration = PaymentSheet.Configuration(
                        merchantDisplayName = merchantDisplayName,
                        appearance = PaymentSheet.Appearance(
                            colorsLight = PaymentSheet.Colors.defaultLight,
                            colorsDark = PaymentSheet.Colors.defaultLight,
                            shapes = PaymentSheet.Shapes(cornerRadiusDp = 12f, borderStrokeWidthDp = 1f),
                            typography = PaymentSheet.Typography(sizeScaleFactor = 1.1f, fontResId = 2131296259),
                            primaryButton = PaymentSheet.PrimaryButton(
                                colorsLight = buttonColors,
                                colorsDark = buttonColors,
                                shape = PaymentSheet.PrimaryButtonShape(
                                    cornerRadiusDp = 24f,
                                    borderStrokeWidthDp = 0f
                                ),
                                typography = PaymentSheet.PrimaryButtonTypography(
                                    fontResId = 2131296257,
                                    fontSizeSp = 16f
                                )
                            )
                        ),
                        billingDetailsCollectionConfiguration = PaymentSheet.BillingDetailsCollectionConfiguration(
                            name = CollectionMode.Always,
                            phone = CollectionMode.Always,
                            email = CollectionMode.Always,
                            address = AddressCollectionMode.Full
                        )
                    )
                )
            }
            is ConfirmPaymentIntent -> {
                // Confirming uses explicit parameters, so any secret kept from an earlier intent
                // is cleared first.
                clientSecret.value = ""
                paymentLauncher.confirm(value.params)
            }
            else -> Unit
        }
    }
}
