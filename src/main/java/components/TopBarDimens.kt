package components

import androidx.compose.ui.unit.Dp
import app.camera.compose.TopBarHeight

/** Sizes of the screens' top bars. */
object TopBarDimens {
    /** The least height of a top bar (that of the camera screens' top bar). */
    val MinHeight: Dp = TopBarHeight
}
