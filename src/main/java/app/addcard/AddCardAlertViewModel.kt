package app.addcard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.NavigationResultItem
import app.navigation3.PopBackStackUpToCommand
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import paymentevents.PaymentMethodEvent
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardArgs

/**
 * The alert asking the rider to add a payment card (addPaymentCardRoute, camera hub's
 * AddPaymentCardAlert): [alertArgs] name the flow and, optionally, a message shown as its title.
 * Agreeing closes it (and the screens up to alertArgs.onDismissPopUpTo) and hands the flow back
 * ("AddPaymentCardNavigationResult"); leaving closes it with nothing.
 */
class AddCardAlertViewModel(
    @JvmField val stringsRepository: LocalizationManager,
    savedStateHandle: SavedStateHandle,
    @JvmField val navigationChannel: NavigationChannel,
) : ViewModel() {
    @JvmField
    val alertArgs: AddPaymentCardArgs = Moshi.Builder().build().adapter(AddPaymentCardArgs::class.java)
        .fromJson(URLDecoder.decode(checkNotNull(savedStateHandle.get<String>("argumentPlaceholder")) { "argumentPlaceholder not set" }, "utf-8"))!!

    fun onPositiveButtonClick() {
        navigationChannel.navigate(
            PopBackStackUpToCommand(
                alertArgs.onDismissPopUpTo ?: ROUTE,
                inclusive = true,
                result = NavigationResultItem("AddPaymentCardNavigationResult", null, PaymentMethodEvent(alertArgs.controlFlow)),
            )
        )
    }

    fun onDismissRequest() {
        navigationChannel.navigate(PopBackStackUpToCommand(ROUTE, inclusive = true))
    }

    private companion object {
        const val ROUTE = "addPaymentCardRoute/{argumentPlaceholder}"
    }
}
