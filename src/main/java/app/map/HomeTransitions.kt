package app.map

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/** Transitions of the home screen: no slide while a listed screen opens over it or closes. */
@Suppress("UNCHECKED_CAST")
object HomeTransitions {
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (SlideTransitionSelector.ENTER_SLIDE as (Any?) -> Any?)(this) as ExitTransition? }
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (SlideTransitionSelector.EXIT_SLIDE as (Any?) -> Any?)(this) as EnterTransition? }
}
