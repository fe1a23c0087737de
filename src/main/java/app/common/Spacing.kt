package app.common

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing the screens share. */
object Spacing {
    /** Space under the lowest button of a screen. */
    val bottomPadding: Dp = 24.dp
}
