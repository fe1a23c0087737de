/*
 * Holds a composable lambda that renders ComposablePreview with a null argument.
 */
package app.deeplink

import androidx.compose.runtime.Composable
import app.preview.ComposablePreview

internal val ComposableContentLambda: @Composable () -> Unit = {
    ComposablePreview(null)
}
