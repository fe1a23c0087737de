/*
 * Closes the web payment screen for a given view model. Id 1 calls closeWebPayment, and id 0 or
 * any other id pops the web payment pattern route inclusively with no result.
 */
package app.navigation

import app.navigation3.PopBackStackUpToCommand

class WebPaymentNavAction : Function0<Unit> {
    private val id: Int
    private val navigator: WebPaymentViewModel

    constructor(id: Int, navigator: WebPaymentViewModel) {
        this.id = id
        this.navigator = navigator
    }

    /** The same action, for callers that give the view model first (NavHostKt.WebPaymentScreen). */
    constructor(navigator: WebPaymentViewModel, id: Int) : this(id, navigator)

    override fun invoke() {
        when (id) {
            0 -> navigator.navigationChannel.navigate(
                PopBackStackUpToCommand(
                    route = "webPaymentRoute/{argumentPlaceholder}",
                    inclusive = true
                )
            )
            // This is the only id that delegates to the view model instead of sending a navigation
            // command directly.
            1 -> navigator.closeWebPayment()
            else -> navigator.navigationChannel.navigate(
                PopBackStackUpToCommand(
                    route = "webPaymentRoute/{argumentPlaceholder}",
                    inclusive = true
                )
            )
        }
    }
}
