/*
 * Stand-in for the card payment SDK's payment sheet (com.stripe.android.paymentsheet.PaymentSheet), where
 * the rider enters a card and pays an intent. Nothing is shown and nothing is paid: the result is Canceled
 * unless a test set com.stripe.android.StripeStandIn.payer. The configuration is kept as given.
 */
package com.stripe.android.paymentsheet

import androidx.activity.ComponentActivity
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.stripe.android.StripeStandIn

class PaymentSheet internal constructor(private val callback: PaymentSheetResultCallback) {
    /**
     * The activity is ignored; the real sheet registers for an activity result with it, which ties
     * when it can be built.
     */
    constructor(activity: ComponentActivity, callback: PaymentSheetResultCallback) : this(callback)

    /** The configuration of the last sheet shown. */
    var lastConfiguration: Configuration? = null
        private set

    @JvmOverloads
    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration? = null) {
        // The real sheet has no lastConfiguration; presenting without a configuration sets it back
        // to null.
        lastConfiguration = configuration
        callback.onPaymentSheetResult(
            when (StripeStandIn.outcome(paymentIntentClientSecret)) {
                null -> PaymentSheetResult.Canceled
                true -> PaymentSheetResult.Completed
                false -> PaymentSheetResult.Failed(IllegalStateException("Your card was declined."))
            }
        )
    }

    /**
     * The real configuration has many more options, such as customer and Google Pay settings; this
     * stub has only three.
     */
    data class Configuration @JvmOverloads constructor(
        val merchantDisplayName: String,
        val appearance: Appearance = Appearance(),
        val billingDetailsCollectionConfiguration: BillingDetailsCollectionConfiguration = BillingDetailsCollectionConfiguration(),
    )

    data class Appearance @JvmOverloads constructor(
        val colorsLight: Colors = Colors.defaultLight,
        val colorsDark: Colors = Colors.defaultDark,
        val shapes: Shapes = Shapes(),
        val typography: Typography = Typography(),
        val primaryButton: PrimaryButton = PrimaryButton(),
    )

    data class Colors(@ColorInt val primary: Int, @ColorInt val surface: Int, @ColorInt val onSurface: Int) {
        companion object {
            @JvmField
            val defaultLight = Colors(0xFF675DFF.toInt(), 0xFFFFFFFF.toInt(), 0xFF000000.toInt())

            @JvmField
            val defaultDark = Colors(0xFF0074D4.toInt(), 0xFF2E2E2E.toInt(), 0xFFFFFFFF.toInt())
        }
    }

    data class Shapes @JvmOverloads constructor(val cornerRadiusDp: Float = 6f, val borderStrokeWidthDp: Float = 1f)

    data class Typography @JvmOverloads constructor(val sizeScaleFactor: Float = 1f, @FontRes val fontResId: Int? = null)

    data class PrimaryButton @JvmOverloads constructor(
        val colorsLight: PrimaryButtonColors = PrimaryButtonColors.defaultLight,
        val colorsDark: PrimaryButtonColors = PrimaryButtonColors.defaultDark,
        val shape: PrimaryButtonShape = PrimaryButtonShape(),
        val typography: PrimaryButtonTypography = PrimaryButtonTypography(),
    )

    data class PrimaryButtonColors(@ColorInt val background: Int?, @ColorInt val onBackground: Int, @ColorInt val border: Int) {
        constructor(background: Color, onBackground: Color, border: Color) :
            this(background.toArgb(), onBackground.toArgb(), border.toArgb())

        companion object {
            @JvmField
            val defaultLight = PrimaryButtonColors(null, 0xFFFFFFFF.toInt(), 0x22000000)

            @JvmField
            val defaultDark = PrimaryButtonColors(null, 0xFFFFFFFF.toInt(), 0x22FFFFFF)
        }
    }

    data class PrimaryButtonShape @JvmOverloads constructor(val cornerRadiusDp: Float? = null, val borderStrokeWidthDp: Float? = null)

    data class PrimaryButtonTypography @JvmOverloads constructor(@FontRes val fontResId: Int? = null, val fontSizeSp: Float? = null)

    data class BillingDetailsCollectionConfiguration @JvmOverloads constructor(
        val name: CollectionMode = CollectionMode.Automatic,
        val phone: CollectionMode = CollectionMode.Automatic,
        val email: CollectionMode = CollectionMode.Automatic,
        val address: AddressCollectionMode = AddressCollectionMode.Automatic,
    ) {
        enum class CollectionMode { Automatic, Never, Always }

        enum class AddressCollectionMode { Automatic, Never, Full }
    }
}

/** The payment sheet of a composable screen. */
@Composable
fun rememberPaymentSheet(callback: PaymentSheetResultCallback): PaymentSheet {
    val current = rememberUpdatedState(callback)
    return remember { PaymentSheet { current.value.onPaymentSheetResult(it) } }
}
