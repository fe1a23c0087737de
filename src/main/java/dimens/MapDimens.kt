package dimens

import androidx.compose.ui.unit.dp

/** Distances of the home map's buttons. */
object MapDimens {
    /** The gap between a map button and what lies below it. */
    val buttonSpacing = 16.dp

    /** The scan button's distance from the bottom when nothing else is below it. */
    val scanButtonBottomPadding = 32.dp
}
