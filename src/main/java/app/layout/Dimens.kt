package app.layout

import androidx.compose.ui.unit.Dp
import app.camera.compose.TopBarHeight

/** Sizes the screens share. */
object Dimens {
    /** The least height of a screen's top panel (that of the camera screens' top bar). */
    val minPanelHeight: Dp = TopBarHeight
}
