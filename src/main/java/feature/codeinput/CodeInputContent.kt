/*
 * Destination content that shows CodeInputScreen with a null argument and ignores the back stack
 * entry it receives.
 */
package feature.codeinput

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import codeinputui.CodeInputScreen
import androidx.compose.foundation.layout.ColumnScope as ColumnContentScope

val CodeInputContent: @Composable ColumnContentScope.(NavBackStackEntry) -> Unit = {
    CodeInputScreen(null)
}
