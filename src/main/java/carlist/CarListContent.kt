package carlist

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.carlist.carListScreenLambda

/** Car list of the rental flow (carListRoute). */
object CarListContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = carListScreenLambda
}
