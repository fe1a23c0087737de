package app.navigation

import androidx.navigation.NavBackStackEntry

/** A screen of the navigation graph as its content receives it (its back stack entry). */
typealias RouteState = NavBackStackEntry

/** The route template of the entry's screen. */
val RouteState.route: String?
    get() = destination.route
