package app.ride.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * The slide transitions of [OverlayComposables] (screens of the navigation graph sliding in and
 * out): a 300 ms tween with the standard easing towards a side given by its SlideDirection number.
 */
internal object SlideTransitions {
    private fun direction(side: Int): SlideDirection = when (side) {
        0 -> SlideDirection.Left
        1 -> SlideDirection.Right
        2 -> SlideDirection.Up
        3 -> SlideDirection.Down
        4 -> SlideDirection.Start
        5 -> SlideDirection.End
        else -> throw IllegalArgumentException("No slide direction $side")
    }

    @JvmStatic
    fun slideIn(scope: AnimatedContentTransitionScope<*>, side: Int): EnterTransition =
        scope.slideIntoContainer(direction(side), tween(300, 0, FastOutSlowInEasing))

    @JvmStatic
    fun slideOut(scope: AnimatedContentTransitionScope<*>, side: Int): ExitTransition =
        scope.slideOutOfContainer(direction(side), tween(300, 0, FastOutSlowInEasing))
}
