package support

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/** Transitions of the support screen. Without a transition of its own in the tree, it slides up over the screen below and back down. */
object SupportTransitions {
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { slideIntoContainer(SlideDirection.Up) }
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { null }
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { null }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { slideOutOfContainer(SlideDirection.Down) }
}
