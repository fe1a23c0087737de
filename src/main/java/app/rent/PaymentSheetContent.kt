/*
 * Composable content with two modes, picked by which secondary constructor is used: a rent action
 * row with an optional vehicle card, or a payment web view. Both constructors feed one private
 * constructor whose untyped fields hold different values in each mode, and invoke casts them back
 * according to branch. In rent mode, the card and the row write their measured heights into
 * MutableState objects the caller owns. In payment mode, a remembered PaymentResultHandler takes
 * the return URL and the outcome callbacks and is handed to PaymentWebView.
 */
package app.rent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.i18n.Translations
import app.i18n.compose.translatedText
import app.payment.PaymentResultHandler
import app.payment.PaymentResultListener
import app.ride.ui.PaymentWebView
import app.ride.ui.RentButton
import app.ride.ui.RoundIconButton
import app.ui.components.SheetHeader
import app.ui.theme.LocalAppColors
import app.ui.widgets.BookingIndicator
import app.ui.widgets.VehicleInfoCard
import app.ui.widgets.currentAppColors
import app.vehicle.RentVehicle

// Branch 0: vehicle card and action row of the rent screen. Branch 1: the payment view sheet.
@Suppress("UNCHECKED_CAST")
internal class PaymentSheetContent private constructor(
    private val branch: Int,
    private val vehicleOrUrl: Any?,
    private val translations: Translations,
    private val selectOrReturnUrl: Any?,
    private val cardStateOrAction: Any?,
    private val rowStateOrAction: Any?,
    private val buttonStateOrListener: Any?,
    private val primaryAction: () -> Unit,
    private val secondaryAction: () -> Unit,
    private val mainAction: () -> Unit,
    private val trailingAction: () -> Unit
) {
    /**
     * Rent mode keeps argument order: onBook becomes primaryAction, onCancel secondaryAction,
     * onRent mainAction and onFlag trailingAction.
     */
    constructor(
        vehicle: RentVehicle?,
        translations: Translations,
        onSelectVehicle: (RentVehicle) -> Unit,
        vehicleCardHeight: MutableState<Int>,
        buttonRowHeight: MutableState<Int>,
        buttonState: RentButtonState,
        onBook: () -> Unit,
        onCancel: () -> Unit,
        onRent: () -> Unit,
        onFlag: () -> Unit
    ) : this(
        0,
        vehicle,
        translations,
        onSelectVehicle,
        vehicleCardHeight,
        buttonRowHeight,
        buttonState,
        onBook,
        onCancel,
        onRent,
        onFlag
    )

    /**
     * Payment mode reorders arguments. pageUrl goes to vehicleOrUrl and returnUrl to
     * selectOrReturnUrl. onPending and onError take the card and row slots, and listener takes the
     * button slot. onClose, onSuccess, onFailure and onCancel become the primary, secondary, main
     * and trailing actions.
     */
    constructor(
        translations: Translations,
        onClose: () -> Unit,
        pageUrl: String,
        returnUrl: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        onCancel: () -> Unit,
        onPending: () -> Unit,
        onError: () -> Unit,
        listener: PaymentResultListener
    ) : this(
        1,
        pageUrl,
        translations,
        returnUrl,
        onPending,
        onError,
        listener,
        onClose,
        onSuccess,
        onFailure,
        onCancel
    )

    @Composable
    operator fun invoke() {
        // Any branch other than 0 shows the payment view. Each mode's casts hold only for values
        // set by the matching constructor.
        when (branch) {
            0 -> RentActions()
            else -> PaymentView()
        }
    }

    @Composable
    private fun RentActions() {
        val vehicle = vehicleOrUrl as RentVehicle?
        if (vehicle != null) {
            val onSelectVehicle = selectOrReturnUrl as (RentVehicle) -> Unit
            // Keyed on both the callback and the vehicle, so the click lambda is rebuilt when
            // either one changes.
            val onClick = remember(onSelectVehicle, vehicle) { { onSelectVehicle(vehicle) } }
            val vehicleCardHeight = cardStateOrAction as MutableState<Int>
            // Remembered without keys, so it keeps writing to the MutableState seen on first
            // composition.
            val onCardMeasured = remember { { height: Int -> vehicleCardHeight.value = height } }
            VehicleInfoCard(translations, vehicle, onClick, onCardMeasured)
        }
        val buttonRowHeight = rowStateOrAction as MutableState<Int>
        // Stores the row's height in pixels from its layout coordinates; like the card callback,
        // it has no remember keys.
        val onRowPositioned = remember {
            { coordinates: LayoutCoordinates -> buttonRowHeight.value = coordinates.size.height }
        }
        Row(
            modifier = Modifier
                .onGloballyPositioned(onRowPositioned)
                .then(if (vehicle == null) Modifier.navigationBarsPadding() else Modifier)
                .padding(start = 20.dp, top = 16.dp, end = 20.dp)
        ) {
            val buttonState = buttonStateOrListener as RentButtonState
            // Only a TypedRentButtonState whose type is exactly BOOK shows the primaryAction
            // button and a booking indicator. Every other state shows the secondaryAction button
            // instead.
            if (buttonState is TypedRentButtonState && buttonState.type == "BOOK") {
                RoundIconButton(
                    onClick = primaryAction,
                    icon = 2131231140,
                    containerColor = LocalAppColors.current.primary,
                    contentColor = LocalAppColors.current.onPrimary
                )
                // The round button and the booking indicator both end up calling primaryAction.
                val onBooking = remember(primaryAction) { { primaryAction() } }
                BookingIndicator(onClick = onBooking)
            } else {
                RoundIconButton(
                    onClick = secondaryAction,
                    icon = 2131231152,
                    containerColor = LocalAppColors.current.primary,
                    contentColor = LocalAppColors.current.onPrimary
                )
            }
            val onPrimary = currentAppColors().onPrimary
            val primary = currentAppColors().primary
            RentButton(
                Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .weight(1f),
                mainAction,
                primary,
                onPrimary
            ) {
                // Branch 0 gives the how.to.rent caption, with primary as the label color and
                // onPrimary as the icon tint.
                HowToLabel(primary, onPrimary, translations, 0)()
            }
            RoundIconButton(
                onClick = trailingAction,
                icon = 2131231198,
                containerColor = currentAppColors().primary,
                contentColor = currentAppColors().onPrimary
            )
        }
    }

    @Composable
    private fun PaymentView() {
        Column {
            SheetHeader(translatedText(translations, "payment.view.title"), primaryAction)
            // In payment mode these slots hold the return URL, the pending and error callbacks,
            // and the result listener.
            val returnUrl = selectOrReturnUrl as String
            val onPending = cardStateOrAction as () -> Unit
            val onError = rowStateOrAction as () -> Unit
            val listener = buttonStateOrListener as PaymentResultListener
            // Keyed on every value it receives, so a new handler is built whenever the return URL
            // or any callback instance changes.
            val resultHandler = remember(
                returnUrl,
                secondaryAction,
                mainAction,
                trailingAction,
                onPending,
                onError,
                listener
            ) {
                PaymentResultHandler(
                    returnUrl,
                    secondaryAction,
                    mainAction,
                    trailingAction,
                    onPending,
                    onError,
                    listener,
                    0
                )
            }
            // In this mode, vehicleOrUrl holds the payment page URL.
            PaymentWebView(vehicleOrUrl as String, resultHandler)
        }
    }
}
