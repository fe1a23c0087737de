/*
 * Route content that draws CarListScreen with null and ignores the back stack entry.
 */
package app.carlist

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ui.CarListScreen

val carListScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    CarListScreen(null)
}
