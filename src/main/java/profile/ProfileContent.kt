/*
 * Supplies the rider profile destination body, which shows AccountScreen inside the animated
 * content scope and ignores the entry.
 */
package profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui2.AccountScreen

/** Profile of the rider (profileRoute). */
object ProfileContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AccountScreen()
    }
}
