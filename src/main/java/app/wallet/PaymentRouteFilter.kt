/*
 * Maps a DialogParams input to an overlay value from OverlayComposables, with the branch fixed by
 * kind at construction; the companion holds one shared instance for each kind from 0 to 3. Kinds 1
 * and 2 read the destination of the initial or target navigation entry and return null unless it
 * matches one of three routes.
 */
package app.wallet

import androidx.navigation.NavBackStackEntry as RouteState
import app.animation.DialogParams
import app.animation.NavEntryState
import app.common.matchesRoute as matchesQuery
import app.ride.ui.OverlayComposables

class PaymentRouteFilter(private val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind other than 0, 1 or 2 takes the else branch, so fallbackRoute (kind 3) behaves like
     * any unlisted value.
     */
    override operator fun invoke(input: Any?): Any? = when (kind) {
        0 -> OverlayComposables.rememberOverlayState(input as DialogParams, 2)
        1 -> {
            val params = input as DialogParams
            // Tests the entry being left; the casts throw ClassCastException unless input is a
            // NavEntryState whose initialState is a back stack entry.
            val route = ((params as NavEntryState).initialState as RouteState).destination
            if (
                matchesQuery(route, "webPaymentRoute/{argumentPlaceholder}") ||
                matchesQuery(route, "addPromoCodeRoute") ||
                matchesQuery(route, "paymentMethodRoute/{argumentPlaceholder}")
            ) {
                OverlayComposables.rememberOverlayScope(params, 4)
            } else {
                null
            }
        }
        2 -> {
            val params = input as DialogParams
            // Same three-route test as kind 1, but on the entry being entered, and a match yields
            // an overlay state instead of a scope.
            val route = ((params as NavEntryState).targetState as RouteState).destination
            if (
                matchesQuery(route, "webPaymentRoute/{argumentPlaceholder}") ||
                matchesQuery(route, "addPromoCodeRoute") ||
                matchesQuery(route, "paymentMethodRoute/{argumentPlaceholder}")
            ) {
                OverlayComposables.rememberOverlayState(params, 5)
            } else {
                null
            }
        }
        else -> OverlayComposables.rememberOverlayScope(input as DialogParams, 3)
    }

    companion object {
        val argsRoute: PaymentRouteFilter = PaymentRouteFilter(0)
        val paymentRoute: PaymentRouteFilter = PaymentRouteFilter(1)
        val promoRoute: PaymentRouteFilter = PaymentRouteFilter(2)
        val fallbackRoute: PaymentRouteFilter = PaymentRouteFilter(3)
    }
}
