package app.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.NavigationResultItem
import app.navigation3.PopBackStackUpToCommand
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tormevan.app.ui.screens.webpayment.WebPaymentArgs

/**
 * The payment provider's page in the app (webPaymentRoute, opened by PaymentPageLauncher with
 * [args]: the page link, the provider, where to return after success). The page reports how the
 * payment ended; success, failure and expiry each show their dialog ([viewStateFlow]), whose
 * button leaves the page (WebPaymentNavAction). After a success the screen below gets
 * "WebPaymentSuccessNavigationResult"; a saved card (a page without payment) hands back
 * "WebPaymentCardAddedNavigationResult". Leaving otherwise hands nothing back.
 */
class WebPaymentViewModel(
    val stringRepository: LocalizationManager,
    savedStateHandle: SavedStateHandle,
    val navigationChannel: NavigationChannel,
) : ViewModel() {
    val args: WebPaymentArgs = Moshi.Builder().build().adapter(WebPaymentArgs::class.java)
        .fromJson(URLDecoder.decode(checkNotNull(savedStateHandle.get<String>("argumentPlaceholder")) { "argumentPlaceholder not set" }, "utf-8"))!!

    private val viewState = MutableStateFlow(WebPaymentViewState(false, false, false))

    fun viewStateFlow(): StateFlow<WebPaymentViewState> = viewState.asStateFlow()

    fun onBackButtonClick() = leave()

    fun onPaymentClose() = leave()

    fun onPaymentSuccess() = viewState.update { it.copy(isPaymentSuccessDialogVisible = true) }

    fun onPaymentSuccessNoDialog() = closeWebPayment()

    fun onPaymentError() = viewState.update { it.copy(isPaymentErrorDialogVisible = true) }

    fun onPaymentExpired() = viewState.update { it.copy(isPaymentExpiredDialogVisible = true) }

    /** The page saved a card: back to args.afterSuccessPopUpTo, else below the page with the card added. */
    fun onCardSaved() {
        val route = args.afterSuccessPopUpTo
        if (route != null) {
            navigationChannel.navigate(
                PopBackStackUpToCommand(route, inclusive = true, result = NavigationResultItem("WebPaymentCardAddedNavigationResult", null, true))
            )
        } else {
            navigationChannel.navigate(
                PopBackStackUpToCommand(ROUTE, inclusive = true, result = NavigationResultItem("WebPaymentCardAddedNavigationResult", null, true))
            )
        }
    }

    /** After a successful payment: closes the page (and the screens up to args.afterSuccessPopUpTo). */
    fun closeWebPayment() {
        navigationChannel.navigate(
            PopBackStackUpToCommand(
                args.afterSuccessPopUpTo ?: ROUTE,
                inclusive = true,
                result = NavigationResultItem("WebPaymentSuccessNavigationResult", null, true),
            )
        )
    }

    private fun leave() {
        navigationChannel.navigate(PopBackStackUpToCommand(ROUTE, inclusive = true))
    }

    private companion object {
        const val ROUTE = "webPaymentRoute/{argumentPlaceholder}"
    }
}
