/*
 * Composable that ignores its back-stack entry and renders PreviewComponents.Content with a null
 * argument.
 */
package app.language

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import screens.PreviewComponents

@Composable
fun LanguagePickerPreview(routeState: NavBackStackEntry) {
    PreviewComponents.Content(null)
}
