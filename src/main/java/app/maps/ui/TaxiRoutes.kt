@file:JvmName("TaxiRoutes")

package app.maps.ui

import androidx.navigation.NavOptions
import app.navigation3.NavigateToCommand

/** The where-to-go screen over the taxi home, its state kept from the last visit. */
fun whereToGoDestination(): NavigateToCommand {
    val options = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setRestoreState(true)
        .setPopUpTo(-1, false, false)
        .build()
    return NavigateToCommand("taxiWhereToGoRoute/{argumentPlaceholder}", options, null)
}
