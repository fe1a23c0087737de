package welnotia

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.animation.EnterEffect
import app.animation.ExitEffect
import app.common.matchesRoute
import app.widgets.slideEnter
import app.widgets.slideExit

class RouteMatchFunction(val filterKind: Int) : (Any?) -> Any? {
    override fun invoke(pane: Any?): Any? {
        return when (filterKind) {
            // Kinds 0 and 3 slide the screen, with the fixed directions 2 and 3 respectively.
            0 -> slideEnter(pane as AnimatedContentTransitionScope<*>, 2)
            // Kinds 1 and 2 return a fixed transition only for the promo code and damage report routes
            1 -> {
                // Kind 1 reads the route the pane goes to, while kind 2 reads the one it comes from; any
                // other route yields null.
                val b = ((pane as AnimatedContentTransitionScope<*>).targetState as NavBackStackEntry).destination
                if (!matchesRoute(b, "sharePromoCodeRoute") && !matchesRoute(b, "reportDamageRoute/{argumentPlaceholder}")) null else ExitEffect.NONE
            }
            2 -> {
                val b = ((pane as AnimatedContentTransitionScope<*>).initialState as NavBackStackEntry).destination
                if (!matchesRoute(b, "sharePromoCodeRoute") && !matchesRoute(b, "reportDamageRoute/{argumentPlaceholder}")) null else EnterEffect.NONE
            }
            3 -> slideExit(pane as AnimatedContentTransitionScope<*>, 3)
            // Kinds 4 and 5 set the submit loading flag on and off; any unknown kind, including 6,
            // behaves like 5.
            4 -> WalletViewState.withSubmitButtonLoading(pane as WalletViewState, true)
            5 -> WalletViewState.withSubmitButtonLoading(pane as WalletViewState, false)
            else -> WalletViewState.withSubmitButtonLoading(pane as WalletViewState, false)
        }
    }

    companion object {
        @JvmField
        val FILTER_0 = RouteMatchFunction(0)
        @JvmField
        val FILTER_1 = RouteMatchFunction(1)
        @JvmField
        val FILTER_2 = RouteMatchFunction(2)
        @JvmField
        val FILTER_3 = RouteMatchFunction(3)
        @JvmField
        val FILTER_4 = RouteMatchFunction(4)
        @JvmField
        val FILTER_5 = RouteMatchFunction(5)
        @JvmField
        val FILTER_6 = RouteMatchFunction(6)
    }
}
