package welnotia

import app.ride.ui.I3_2
import app.camera.compose.E2_2
import m0.E_2
import m0.G_2

class RouteMatchFunction(val filterKind: Int) : (Any?) -> Any? {
    override fun invoke(pane: Any?): Any? {
        return when (filterKind) {
            // Kinds 0 and 3 hand the pane to I3_2 with a fixed int argument, 2 and 3 respectively.
            0 -> I3_2.b(pane as m0.h_2, 2)
            // Kinds 1 and 2 return a fixed transition only for the promo code and damage report routes
            1 -> {
                // Kind 1 reads the route from c() of the pane, while kind 2 reads it from a(); any
                // other route yields null.
                val b = ((pane as m0.l).c() as Z3.n_2).b
                if (!E2_2.b(b, "sharePromoCodeRoute") && !E2_2.b(b, "reportDamageRoute/{argumentPlaceholder}")) null else G_2.b
            }
            2 -> {
                val b = ((pane as m0.l).a() as Z3.n_2).b
                if (!E2_2.b(b, "sharePromoCodeRoute") && !E2_2.b(b, "reportDamageRoute/{argumentPlaceholder}")) null else E_2.a
            }
            3 -> I3_2.c(pane as m0.h_2, 3)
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
