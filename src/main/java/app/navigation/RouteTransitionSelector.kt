package app.navigation

import Z3.n_2
import app.camera.compose.ResultsView
import app.ride.ui.rememberOverlayScope
import app.ride.ui.rememberOverlayState
import m0.h_2
import m0.l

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
                // Ids 0 and 1 need the value to be an l of n_2, or the cast throws
                // ClassCastException.
                val dialogParams = value as h_2<n_2>
                val navEntryState = dialogParams as l<n_2>
                // Id 0 checks the route from a() and uses speed 2 when it matches "homeRoute",
                // otherwise 4.
                if (ResultsView.matchesQuery(navEntryState.a().b, "homeRoute")) {
                    rememberOverlayState(navEntryState, speed = 2)
                } else {
                    rememberOverlayState(navEntryState, speed = 4)
                }
            }
            1 -> {
                val dialogParams = value as h_2<n_2>
                val navEntryState = dialogParams as l<n_2>
                // Id 1 checks c() instead of a() and uses speed 3 or 5, so the two branches differ
                // in both source and speed.
                if (ResultsView.matchesQuery(navEntryState.c().b, "homeRoute")) {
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
