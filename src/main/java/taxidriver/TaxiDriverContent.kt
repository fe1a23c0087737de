/*
 * Holds the body that navigation shows for the taxi driver destination: it draws TaxiDriverScreen.
 */
package taxidriver

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.ride.ui.TaxiDriverScreenKt

/** Driver of the taxi ride (taxiDriverInfoRoute). */
object TaxiDriverContent {
    /**
     * The back-stack entry goes unused; the screen gets null, the current composer and a zero
     * mask.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TaxiDriverScreenKt.TaxiDriverScreen(null, currentComposer, 0)
    }
}
