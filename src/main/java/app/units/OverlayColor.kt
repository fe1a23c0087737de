package app.units

import androidx.compose.ui.graphics.Color
import app.lifecycle.ui.ButtonsKt

/**
 * The scrim laid over a system-bar colour whose dark icons the system can't draw (black at 30 %,
 * ButtonsKt.disabledColor), so that light icons stay readable on it.
 */
val OverlayColor: Color
    get() = Color(ButtonsKt.disabledColor.toULong())
