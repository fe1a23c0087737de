/*
 * Wraps one loaded typeface value as a Compose FontFamily, with data-class equality on it.
 */
package font

import A.d_2
import androidx.compose.ui.text.font.FontFamily

internal data class LoadedFontFamily(
    val typeface: d_2,
) : FontFamily()
