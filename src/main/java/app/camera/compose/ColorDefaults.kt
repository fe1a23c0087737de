/*
 * Builds state-dependent colors from the current MaterialTheme, and pairs a list-saving function
 * with a caller's function inside a TaggedDelegate. createContentColors reads theme values in its
 * defaults, so it must run inside composition. createFlow does not touch composition.
 */
package app.camera.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import kotlinx.coroutines.Dispatchers
import app.functional.BinaryFunction
import app.multiplex.TaggedDelegate
import androidx.compose.runtime.saveable.SaverScope
import app.ui.compose2.ContentColors
import app.ui2.ColorProvider

object ColorDefaults {
    /**
     * Each disabled default blends the matching enabled color, at ColorProvider.disabledAlpha(),
     * over the surface color. Track alphas are applied afterwards, so with defaults a disabled
     * selected track ends at alpha 0.54 over that blend.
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
        // ContentColors receives these positionally, in pairs of main and track color for
        // selected, unselected, disabled selected and disabled unselected. Swapping two Color
        // arguments still compiles but mixes up the states.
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
        // The cast throws ClassCastException if source returns anything other than a List. require
        // stops at the first unsaveable item with "item can't be saved", so no partial result is
        // returned.
        val flow: (SaverScope, Any?) -> Any? = { scope, value -> (source(scope, value) as List<*>).onEach { require(it == null || scope.canBeSaved(it)) { "item can't be saved" } }.takeIf { it.isNotEmpty() }?.let { ArrayList(it) } }
        val coroutineDispatcher = Dispatchers.Default
        // The caller's function is passed through unchanged, wrapped with the flow built from
        // source (a list saver's save side: each non-null item must be saveable, an empty list
        // saves as null).
        return TaggedDelegate(11, flow, function)
    }
}
