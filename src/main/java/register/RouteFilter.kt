/*
 * Supplies single-argument function values, each fixed by a variant number: enter and exit
 * transitions keyed on the neighbouring route, a call labelled 'Continue registration', two
 * no-ops, and two RegisterViewState reducers that turn off a dialog flag or a loading flag.
 * Callers use the shared companion instances, as in runAction(null, HIDE_UPLOAD_ID_DIALOG).
 */
package register

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.common.matchesRoute
import app.widgets.slideEnter
import app.widgets.slideExit
import kotlin.jvm.internal.Lambda

class RouteFilter(arity: Int, private val variant: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (variant) {
        0 -> {
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>
            val destination = scope.initialState.destination
            // Coming from phone confirmation, the country chooser or the web view slides in, and
            // coming from the ID scan shows no animation. Any other origin returns null, leaving
            // the transition to the navigation host's default.
            if (!matchesRoute(destination, "phoneConfirmationRoute/{argumentPlaceholder}")
                && !matchesRoute(destination, "chooseCountryRoute")
                && !matchesRoute(destination, "webViewRoute/{argumentPlaceholder}")
            ) {
                if (matchesRoute(destination, "scanIdRoute")) EnterTransition.None else null
            } else {
                slideEnter(scope, 4)
            }
        }
        1 -> {
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>
            // Exit mirrors enter but tests the route being opened instead of the one being left.
            val destination = scope.targetState.destination
            if (!matchesRoute(destination, "phoneConfirmationRoute/{argumentPlaceholder}")
                && !matchesRoute(destination, "chooseCountryRoute")
                && !matchesRoute(destination, "webViewRoute/{argumentPlaceholder}")
            ) {
                if (matchesRoute(destination, "scanIdRoute")) ExitTransition.None else null
            } else {
                slideExit(scope, 5)
            }
        }
        2 -> {
            y1.s_2.e(arg as y1.v_2, "Continue registration")
            Unit
        }
        3 -> Unit
        4 -> Unit
        // Reducers return a copy, leaving the passed state unchanged.
        5 -> (arg as RegisterViewState).copy(
            isUploadIdDialogVisible = false
        )
        else -> (arg as RegisterViewState).copy(
            isContinueButtonLoading = false
        )
    }

    companion object {
        @JvmField
        val ENTER_TRANSITION = RouteFilter(1, 0)

        @JvmField
        val EXIT_TRANSITION = RouteFilter(1, 1)

        @JvmField
        val CONTINUE_SEMANTICS = RouteFilter(1, 2)

        @JvmField
        val IGNORE_TEXT = RouteFilter(1, 3)

        @JvmField
        val IGNORE_OTHER_TEXT = RouteFilter(1, 4)

        @JvmField
        val HIDE_UPLOAD_ID_DIALOG = RouteFilter(1, 5)

        @JvmField
        val STOP_CONTINUE_LOADING = RouteFilter(1, 6)
    }
}
