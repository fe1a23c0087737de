/*
 * Exposes the code input sheet lambda from feature.codeinput, under this object's name, as the
 * bottom-sheet destination's content.
 */
package codeinput

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import feature.codeinput.CodeInputContent as CodeInputSheet

/** Sheet for typing a vehicle code (codeInputRoute). */
object CodeInputContent {
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = CodeInputSheet
}
