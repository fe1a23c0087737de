/*
 * Holds eight fixed colours and returns the one that matches a toggle's enabled and checked flags.
 * As a SwitchColors, it can be passed to a material Switch's colors parameter.
 */
package app.ui.compose2

import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * The colours of a toggle (material's switch colours): thumb and track, each for checked or not,
 * enabled or not (camera hub's ColorDefaults.createContentColors fills them).
 */
@Immutable
class ContentColors(
    private val checkedThumbColor: Color,
    private val checkedTrackColor: Color,
    private val uncheckedThumbColor: Color,
    private val uncheckedTrackColor: Color,
    private val disabledCheckedThumbColor: Color,
    private val disabledCheckedTrackColor: Color,
    private val disabledUncheckedThumbColor: Color,
    private val disabledUncheckedTrackColor: Color,
) : SwitchColors {
    /**
     * rememberUpdatedState wraps the chosen colour in a State that takes the new value on each
     * recomposition. Colours switch at once, with no animation between them.
     */
    @Composable
    override fun thumbColor(enabled: Boolean, checked: Boolean): State<Color> = rememberUpdatedState(
        if (enabled) {
            if (checked) checkedThumbColor else uncheckedThumbColor
        } else {
            // The disabled pair is used whatever the checked flag is; for example, enabled false
            // and checked true gives disabledCheckedThumbColor.
            if (checked) disabledCheckedThumbColor else disabledUncheckedThumbColor
        }
    )

    /**
     * The track follows the same enabled-then-checked choice as the thumb, using its own four
     * colours.
     */
    @Composable
    override fun trackColor(enabled: Boolean, checked: Boolean): State<Color> = rememberUpdatedState(
        if (enabled) {
            if (checked) checkedTrackColor else uncheckedTrackColor
        } else {
            if (checked) disabledCheckedTrackColor else disabledUncheckedTrackColor
        }
    )
}
