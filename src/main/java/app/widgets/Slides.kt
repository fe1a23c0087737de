package app.widgets

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import app.ride.ui.OverlayComposables

/** A full screen sliding in towards [direction] (a slide direction number, as the graph uses). */
fun slideEnter(scope: AnimatedContentTransitionScope<*>, direction: Int): EnterTransition =
    OverlayComposables.rememberOverlayState(scope, direction)

/** A full screen sliding out towards [direction]. */
fun slideExit(scope: AnimatedContentTransitionScope<*>, direction: Int): ExitTransition =
    OverlayComposables.rememberOverlayScope(scope, direction)
