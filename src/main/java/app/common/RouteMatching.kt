package app.common

import androidx.navigation.NavDestination
import app.navigation3.matchesQuery

/** Whether [destination] is the screen of [route] (or a graph that holds it). */
fun matchesRoute(destination: NavDestination?, route: String): Boolean = destination.matchesQuery(route)
