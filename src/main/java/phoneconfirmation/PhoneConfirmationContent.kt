/*
 * Supplies the SMS code confirmation destination body, which shows PhoneConfirmationScreen inside
 * the animated content scope and ignores the entry.
 */
package phoneconfirmation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui2.PhoneConfirmationScreen

/** SMS code confirmation (phoneConfirmationRoute). */
object PhoneConfirmationContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PhoneConfirmationScreen()
    }
}
