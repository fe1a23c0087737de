package common

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes the screens share. */
object Dimens {
    /** The space under a screen's last button, above the navigation bar. */
    val BottomPadding: Dp = 24.dp
}
