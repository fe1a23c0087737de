package io.sentry.internal.debugmeta

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavOptions
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.navigation3.StartActivityCommand
import app.payment2.Routes
import tormevan.app.ui.screens.webpayment.WebPaymentArgs

/**
 * Opens the payment provider's page of a payment request: in the browser when the provider asks
 * for it ([externalBrowserFlow]), else in the app's web payment screen (webPaymentRoute), which
 * pops up to [afterSuccessPopUpTo] once paid.
 *
 * The dependency graph builds it (as `c_2(14, navigationChannel, navigationDispatcher)`) for the
 * wallet and the payment methods screen.
 */
class PaymentPageLauncher(val navigator: NavigationChannel) {
    fun record(url: String?, paymentProvider: String, afterSuccessPopUpTo: String?, externalBrowserFlow: Boolean) {
        val link = url ?: return
        if (externalBrowserFlow) {
            navigator.navigate(StartActivityCommand { Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        } else {
            val route = Routes.route("webPaymentRoute/{argumentPlaceholder}", WebPaymentArgs(link, paymentProvider, afterSuccessPopUpTo))
            navigator.navigate(NavigateToCommand(route, NavOptions.Builder().setLaunchSingleTop(true).build(), null))
        }
    }

    /** The name the payment methods screen's handlers use for [record]. */
    fun r(url: String?, paymentProvider: String, afterSuccessPopUpTo: String?, externalBrowserFlow: Boolean) =
        record(url, paymentProvider, afterSuccessPopUpTo, externalBrowserFlow)
}
