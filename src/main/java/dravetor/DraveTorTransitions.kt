package dravetor

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/** Transitions of the damage photo screen. Without a transition of its own in the tree, it slides up over the screen below and back down. */
object DraveTorTransitions {
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { slideIntoContainer(SlideDirection.Up) }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { slideOutOfContainer(SlideDirection.Down) }
}
