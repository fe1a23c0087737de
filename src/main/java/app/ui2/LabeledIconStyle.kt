package app.ui2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How a labelled map icon is laid out: the size of its icon and the gap before the label. */
data class LabeledIconStyle(val iconSize: Dp = 16.dp, val gap: Dp = 4.dp)
