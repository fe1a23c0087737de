/*
 * Single-argument lambda whose id selects one of seven behaviours: two navigation transition
 * hooks, two no-ops and three LoginViewState reducers. The instances are shared singletons in the
 * companion, so callers pass CASE_n or an alias instead of building new ones.
 */
package app.login

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.common.matchesRoute
import app.ride.ui.OverlayComposables
import kotlin.jvm.internal.Lambda

public class LoginRouteScreen(
    arity: Int,
    @JvmField public val id: Int
) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    public override operator fun invoke(p1: Any?): Any? {
        when (id) {
            // Checks the entry being left (initialState). If it matches neither route pattern
            // below, the result is null; otherwise OverlayComposables builds a remembered scope
            // from the transition.
            0 -> {
                val dialogParams = p1 as AnimatedContentTransitionScope<*>
                val destination = (dialogParams.initialState as NavBackStackEntry).destination
                return if (!matchesRoute(destination, "phoneConfirmationRoute/{argumentPlaceholder}")
                    && !matchesRoute(destination, "chooseCountryRoute")
                ) {
                    null
                } else {
                    OverlayComposables.rememberOverlayScope(dialogParams, 4)
                }
            }
            // Same test on the entry being entered (targetState), returning the overlay state
            // variant instead.
            1 -> {
                val dialogParams = p1 as AnimatedContentTransitionScope<*>
                val destination = (dialogParams.targetState as NavBackStackEntry).destination
                return if (!matchesRoute(destination, "phoneConfirmationRoute/{argumentPlaceholder}")
                    && !matchesRoute(destination, "chooseCountryRoute")
                ) {
                    null
                } else {
                    OverlayComposables.rememberOverlayState(dialogParams, 5)
                }
            }
            // Ids 2 and 3 ignore their argument and return Unit.
            2 -> {
                return Unit

            }
            3 -> {
                return Unit

            }
            // The reducers require p1 to be a LoginViewState and return a copy that changes one
            // field. For example, LoginViewState(false, "x") becomes LoginViewState(true, "x")
            // here.
            4 -> {
                return (p1 as LoginViewState).copy(isContinueButtonLoading = true)
            }
            5 -> {
                return (p1 as LoginViewState).copy(isContinueButtonLoading = false)
            }
            else -> {
                // Id 6, and any other unmatched id, clears userNotFound while keeping the loading
                // flag.
                return (p1 as LoginViewState).copy(userNotFound = null)
            }
        }
    }

    /**
     * Each CASE_n has arity 1 and id n. The named aliases below are the same objects as CASE_4,
     * CASE_5 and CASE_6, not copies.
     */
    public companion object {
        @JvmField
        public val CASE_0: LoginRouteScreen = LoginRouteScreen(1, 0)

        @JvmField
        public val CASE_1: LoginRouteScreen = LoginRouteScreen(1, 1)

        @JvmField
        public val CASE_2: LoginRouteScreen = LoginRouteScreen(1, 2)

        @JvmField
        public val CASE_3: LoginRouteScreen = LoginRouteScreen(1, 3)

        @JvmField
        public val CASE_4: LoginRouteScreen = LoginRouteScreen(1, 4)

        @JvmField
        public val CASE_5: LoginRouteScreen = LoginRouteScreen(1, 5)

        @JvmField
        public val CASE_6: LoginRouteScreen = LoginRouteScreen(1, 6)

        /** The code request started: the continue button shows loading (case 4). */
        @JvmField
        public val REQUEST_STARTED: LoginRouteScreen = CASE_4

        /** The code request ended: the continue button stops loading (case 5). */
        @JvmField
        public val REQUEST_SUCCEEDED: LoginRouteScreen = CASE_5

        /** The "user not found" dialog closes (case 6). */
        @JvmField
        public val stateUpdate: LoginRouteScreen = CASE_6
    }
}
