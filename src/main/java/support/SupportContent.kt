/*
 * Exposes the support destination's content by taking the content value of TutorialContentLambda
 * as it is.
 */
package support

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.theme.TutorialContentLambda

/** Support screen (supportRoute). */
object SupportContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = TutorialContentLambda.content
}
