/*
 * Selects a transition value for navigation between entries by a fixed kind, like the ride history
 * resolver but keyed on two routes. Kind 1 inspects the destination being entered and kind 2 the
 * one being left. The tutorial route gets no animation, the web view route gets an
 * OverlayComposables value, and any other route gets null. Kinds 0 and 3 always delegate, with
 * codes 2 and 3.
 */
package app.theme

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.navigation3.matchesQuery
import app.ride.ui.OverlayComposables

class TutorialRouteResolver : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun invoke(dialogParams: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        when (kind) {
            0 -> return OverlayComposables.rememberOverlayState(dialogParams, 2)
            1 -> {
                val navEntryState = dialogParams.targetState
                // The tutorial pattern is tested before the web view pattern, so a destination
                // matching both gets ExitTransition.None.
                return if (navEntryState.destination.matchesQuery(
                        "tutorialRoute/{argumentPlaceholder}"
                    )
                ) {
                    ExitTransition.None
                } else if (navEntryState.destination.matchesQuery(
                        "webViewRoute/{argumentPlaceholder}"
                    )
                ) {
                    OverlayComposables.rememberOverlayScope(dialogParams, 4)
                } else null
            }

            2 -> {
                val previous = dialogParams.initialState
                // Returns EnterTransition.None where kind 1 returns ExitTransition.None, so kind 2
                // fits an enter slot and kind 1 an exit slot for the tutorial case.
                return if (previous.destination.matchesQuery(
                        "tutorialRoute/{argumentPlaceholder}"
                    )
                ) {
                    EnterTransition.None
                } else if (previous.destination.matchesQuery(
                        "webViewRoute/{argumentPlaceholder}"
                    )
                ) {
                    OverlayComposables.rememberOverlayState(dialogParams, 5)
                } else {
                    null
                }
            }

            else -> return OverlayComposables.rememberOverlayScope(dialogParams, 3)
        }
    }

    companion object {
        val deepLinkResolver = TutorialRouteResolver(0)
        val backStackResolver = TutorialRouteResolver(1)
        val popUpResolver = TutorialRouteResolver(2)
        val defaultResolver = TutorialRouteResolver(3)
    }
}
