package app.lambda

import androidx.compose.ui.graphics.Color

/**
 * The app's screen colours that the screens name through Color2: the page background and the
 * status bar above it (white, as the app's theme palette).
 */
object Color2 {
    /** The background of full-screen pages. */
    val backgroundColor: Color = Color.White

    /** The status bar over full-screen pages (dark icons on it). */
    val statusBarColor: Color = Color.White
}
