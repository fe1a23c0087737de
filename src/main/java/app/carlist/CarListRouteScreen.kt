/*
 * Enter and exit transitions for the car list route, both skipped when the entry being left has
 * slideHorizontallyKey set in its saved state.
 */
package app.carlist

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import ui.screenEnterTransition
import ui.screenExitTransition

val carListEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    val backStackEntry = initialState
    if (backStackEntry.savedStateHandle.get<Boolean>("slideHorizontallyKey") == true) {
        // The flag must be exactly true, so a missing or false value gives the default enter
        // animation.
        EnterTransition.None
    } else {
        screenEnterTransition()
    }
}

val carListExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
    val backStackEntry = initialState
    if (backStackEntry.savedStateHandle.get<Boolean>("slideHorizontallyKey") == true) {
        null
    } else {
        screenExitTransition()
    }
}
