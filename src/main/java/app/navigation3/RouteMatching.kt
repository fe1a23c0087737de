package app.navigation3

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

/**
 * Whether this destination, or a graph that holds it, is registered under [route] (the pattern,
 * placeholder included). A missing destination matches nothing.
 */
fun NavDestination?.matchesQuery(route: String): Boolean =
    this != null && hierarchy.any { it.route == route }
