package app.camera.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import app.delegate.DefaultDispatcher
import app.functional.BinaryFunction
import app.multiplex.TaggedDelegate
import app.tormevan.theme.ContentLambda
import app.ui.compose2.ContentColors
import app.ui2.ColorProvider

object ColorDefaults {
    /**
     * Defaults read MaterialTheme, so this must run inside composition. Later defaults derive from
     * earlier parameters: overriding selectedColor also changes selectedTrackColor and both
     * disabled selected defaults.
     */
    @Composable
    fun createContentColors(
        selectedColor: Color = MaterialTheme.colors.secondaryVariant,
        selectedTrackColor: Color = selectedColor,
        selectedTrackAlpha: Float = 0.54f,
        unselectedColor: Color = MaterialTheme.colors.surface,
        unselectedTrackColor: Color = MaterialTheme.colors.onSurface,
        unselectedTrackAlpha: Float = 0.38f,
        disabledSelectedColor: Color = selectedColor.copy(alpha = ColorProvider.disabledAlpha()).compositeOver(MaterialTheme.colors.surface),
        disabledSelectedTrackColor: Color = selectedTrackColor.copy(alpha = ColorProvider.disabledAlpha()).compositeOver(MaterialTheme.colors.surface),
        disabledUnselectedColor: Color = unselectedColor.copy(alpha = ColorProvider.disabledAlpha()).compositeOver(MaterialTheme.colors.surface),
        disabledUnselectedTrackColor: Color = unselectedTrackColor.copy(alpha = ColorProvider.disabledAlpha()).compositeOver(MaterialTheme.colors.surface)
    ): ContentColors {
        // Track alphas are applied here, not in the defaults. Disabled colors were first made
        // opaque by compositing over surface, then the disabled tracks get the track alpha again,
        // e.g. an opaque disabled track becomes alpha 0.54 or 0.38.
        return ContentColors(
            selectedColor,
            selectedTrackColor.copy(alpha = selectedTrackAlpha),
            unselectedColor,
            unselectedTrackColor.copy(alpha = unselectedTrackAlpha),
            disabledSelectedColor,
            disabledSelectedTrackColor.copy(alpha = selectedTrackAlpha),
            disabledUnselectedColor,
            disabledUnselectedTrackColor.copy(alpha = unselectedTrackAlpha)
        )
    }

    fun createFlow(source: BinaryFunction, function: (Any?) -> Any?): TaggedDelegate {
        val flow = ContentLambda(source, 14)
        val coroutineDispatcher = DefaultDispatcher.defaultDelegate
        // The caller's function is passed through unchanged, wrapped with the flow built from
        // source.
        return TaggedDelegate(11, flow, function)
    }
}
