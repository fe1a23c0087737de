/*
 * Route content that shows LanguageSettingsDialog by calling it with the current composer
 * directly; the back-stack entry is not read.
 */
package language

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.camera.compose.LanguageSettings

/** Dialog for choosing the app language (changeLanguageRoute). */
object ChangeLanguageContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        LanguageSettings.LanguageSettingsDialog(null, currentComposer, 0)
    }
}
