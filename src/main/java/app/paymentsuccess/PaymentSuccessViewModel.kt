package app.paymentsuccess

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.NavigationResultItem
import app.navigation3.PopBackStackUpToCommand
import com.squareup.moshi.Moshi
import java.io.Serializable
import java.net.URLDecoder
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs

/** What the payment success dialog hands back ("PaymentSuccessNavigationResult"): the rider saw it. */
object PaymentSuccessResult : Serializable {
    private fun readResolve(): Any = PaymentSuccessResult
}

/**
 * The dialog after a payment (paymentSuccessRoute): the server's message (args.message) or
 * "payment.success"; its button closes it, and the screens up to args.onDismissPopUpTo when given.
 */
class PaymentSuccessViewModel(
    val stringsRepository: LocalizationManager,
    savedStateHandle: SavedStateHandle,
    val router: NavigationChannel,
) : ViewModel() {
    val args: PaymentSuccessArgs = Moshi.Builder().build().adapter(PaymentSuccessArgs::class.java)
        .fromJson(URLDecoder.decode(checkNotNull(savedStateHandle.get<String>("argumentPlaceholder")) { "argumentPlaceholder not set" }, "utf-8"))!!

    /** Closes the dialog (and the screens up to args.onDismissPopUpTo), handing back PaymentSuccessResult. */
    fun onPositiveButtonClick() {
        router.navigate(
            PopBackStackUpToCommand(
                route = args.onDismissPopUpTo ?: "paymentSuccessRoute/{argumentPlaceholder}",
                inclusive = true,
                result = NavigationResultItem("PaymentSuccessNavigationResult", null, PaymentSuccessResult),
            )
        )
    }
}
