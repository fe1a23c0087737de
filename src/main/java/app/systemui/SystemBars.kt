package app.systemui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/** The window of the activity that shows [view], or null outside an activity (previews, tests). */
private fun windowOf(view: View): Window? {
    var context: Context? = view.context
    while (context is ContextWrapper) {
        if (context is Activity) return context.window
        context = context.baseContext
    }
    return null
}

/**
 * Gives the status bar [color]; [darkIcons] draws its icons dark, for light backgrounds. Applied
 * after every successful composition of the caller.
 */
@Composable
fun SystemBarsColor(color: Color, darkIcons: Boolean) {
    val view = LocalView.current
    SideEffect {
        val window = windowOf(view) ?: return@SideEffect
        window.statusBarColor = color.toArgb()
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkIcons
    }
}

/** The navigation bar of the rider screens: white, with dark buttons. */
@Composable
fun DefaultNavigationBar() {
    val view = LocalView.current
    SideEffect {
        val window = windowOf(view) ?: return@SideEffect
        window.navigationBarColor = Color.White.toArgb()
        WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars = true
    }
}
