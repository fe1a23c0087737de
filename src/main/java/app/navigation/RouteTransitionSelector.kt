package app.navigation

import androidx.navigation.NavBackStackEntry
import app.navigation3.matchesQuery
import app.ride.ui.OverlayComposables
import androidx.compose.animation.AnimatedContentTransitionScope

/**
 * One class holds five unrelated functions and picks one by id; the companion constants are the
 * only instances, so each id keeps a fixed meaning.
 */
class RouteTransitionSelector : Function1<Any?, Any?> {
    private val id: Int

    constructor(id: Int) {
        this.id = id
    }

    override fun invoke(value: Any?): Any {
        return when (id) {
            0 -> {
                // Ids 0 and 1 need the value to be an AnimatedContentTransitionScope of NavBackStackEntry, or the cast throws
                // ClassCastException.
                val dialogParams = value as AnimatedContentTransitionScope<NavBackStackEntry>
                val navEntryState = dialogParams
                // Id 0 checks the route from initialState and uses speed 2 when it matches "homeRoute",
                // otherwise 4.
                if (navEntryState.initialState.destination.matchesQuery("homeRoute")) {
                    rememberOverlayState(navEntryState, speed = 2)
                } else {
                    rememberOverlayState(navEntryState, speed = 4)
                }
            }
            1 -> {
                val dialogParams = value as AnimatedContentTransitionScope<NavBackStackEntry>
                val navEntryState = dialogParams
                // Id 1 checks targetState instead of initialState and uses speed 3 or 5, so the two branches differ
                // in both source and speed.
                if (navEntryState.targetState.destination.matchesQuery("homeRoute")) {
                    rememberOverlayScope(navEntryState, speed = 3)
                } else {
                    rememberOverlayScope(navEntryState, speed = 5)
                }
            }
            // Each of the remaining reducers turns on one dialog flag and keeps the other fields.
            2 -> {
                val viewState = value as WebPaymentViewState
                viewState.copy(
                    isPaymentErrorDialogVisible = true
                )
            }
            3 -> {
                val viewState = value as WebPaymentViewState
                viewState.copy(
                    isPaymentExpiredDialogVisible = true
                )
            }
            else -> {
                val viewState = value as WebPaymentViewState
                viewState.copy(
                    isPaymentSuccessDialogVisible = true
                )
            }
        }
    }

    companion object {
        val slideInRoute: RouteTransitionSelector = RouteTransitionSelector(0)
        val slideOutRoute: RouteTransitionSelector = RouteTransitionSelector(1)
        val fadeInRoute: RouteTransitionSelector = RouteTransitionSelector(2)
        val fadeOutRoute: RouteTransitionSelector = RouteTransitionSelector(3)
        val defaultRoute: RouteTransitionSelector = RouteTransitionSelector(4)
    }
}

/** Slides the screen in towards the side [speed] names (a SlideDirection: 2 up, 4 start). */
private fun rememberOverlayState(scope: AnimatedContentTransitionScope<NavBackStackEntry>, speed: Int) = OverlayComposables.rememberOverlayState(scope, speed)

/** Slides the screen out towards the side [speed] names (3 down, 5 end). */
private fun rememberOverlayScope(scope: AnimatedContentTransitionScope<NavBackStackEntry>, speed: Int) = OverlayComposables.rememberOverlayScope(scope, speed)
