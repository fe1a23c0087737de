/*
 * Shared composable entry that ignores its route state and render flags and draws the corporate
 * account payment success dialog with the given composer.
 */
package ui.actions

import app.functional.TernaryFunction
import app.ui.corporateaccount.CorporateAccountScreens
import compose.Composer
import kotlin.jvm.internal.Lambda
import navigation.RouteState

internal class NavigationAction3(arity: Int) : Lambda<Any?>(arity), TernaryFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as RouteState
        val composer = p2 as Composer
        (p3 as Number).toInt()
        CorporateAccountScreens.PaymentSuccessDialog(null, composer, 0)
        return Unit
    }

    companion object {
        /**
         * Single shared instance of arity 3, reused for each invocation.
         */
        @JvmField
        val INSTANCE = NavigationAction3(3)
    }
}
