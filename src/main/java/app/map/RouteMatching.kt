package app.map

import androidx.navigation.NavDestination
import app.navigation3.matchesQuery as destinationMatches

/** Whether [destination] is, or lies in, the destination registered under [route]. */
internal fun matchesQuery(destination: NavDestination?, route: String): Boolean =
    destination.destinationMatches(route)
