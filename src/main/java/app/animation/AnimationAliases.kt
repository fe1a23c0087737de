package app.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/** The scope of a screen change of the navigation graph (the names the compiled app gives it). */
typealias DialogParams = AnimatedContentTransitionScope<*>

/** The scope of a screen change between two back stack entries. */
typealias NavEntryState = AnimatedContentTransitionScope<*>

/** The scope a route's content is shown in (the receiver of a composable route's content). */
typealias ComposeContext = androidx.compose.animation.AnimatedContentScope

/** The entry the change comes from. */
fun AnimatedContentTransitionScope<*>.initialEntry(): NavBackStackEntry = initialState as NavBackStackEntry

/** The entry the change goes to. */
fun AnimatedContentTransitionScope<*>.targetEntry(): NavBackStackEntry = targetState as NavBackStackEntry

/** No enter animation. */
object EnterEffect {
    @JvmField
    val NONE: EnterTransition = EnterTransition.None
}

/** No exit animation. */
object ExitEffect {
    @JvmField
    val NONE: ExitTransition = ExitTransition.None
}
