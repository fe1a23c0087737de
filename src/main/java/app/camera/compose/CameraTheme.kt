@file:Suppress("DEPRECATION_ERROR")

package app.camera.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import theme.LocalThemePalette
import theme.ThemePalette

/** The colours of the camera screens: a dark surface the preview and the white controls sit on. */
object CameraColors {
    val background = Color(0xFF16171B)
    val iconBackground = Color.White.copy(alpha = 0.15f)
}

/** The palette of the rider theme, as the camera screens read it. */
object Palette {
    val current: ThemePalette
        @Composable @ReadOnlyComposable get() = LocalThemePalette.current

    /** Text and icons of the vehicle actions sheet (CynoRiaScreenKt). */
    val DeepPurple = Color(0xFF3D1A6E)

    /** The circle behind a chosen action. */
    val ActionSelected = Color(0xFFD9CCF2)

    /** The circle behind an action not chosen. */
    val ActionIdle = Color(0xFFEEEEF2)
}

/** Height of the camera screens' top bar (title, message and back button). */
val TopBarHeight: Dp = 64.dp

/** Ripple of a fixed [color] at [alpha], whatever colour the content has. */
class CustomRippleTheme(private val alpha: Float, private val color: Color) : RippleTheme {
    @Composable
    override fun defaultColor(): Color = color

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(alpha, alpha, alpha, alpha)
}

/** A round icon button: the drawable [icon] tinted [tint] on a [backgroundColor] circle. */
@Composable
fun CircleIconButton(
    onClick: () -> Unit,
    icon: Int,
    backgroundColor: Color,
    tint: Color,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
            .padding(4.dp)
            .size(40.dp)
            .clip(CircleShape)
            .background(backgroundColor),
    ) {
        Icon(painter = painterResource(icon), contentDescription = null, tint = tint)
    }
}

private tailrec fun Context.activity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.activity()
    else -> null
}

/** Colours the status and navigation bars [color], with dark icons when [darkIcons]. */
@Composable
fun SystemBarColor(color: Color, darkIcons: Boolean) {
    val view = LocalView.current
    SideEffect {
        val window = view.context.activity()?.window ?: return@SideEffect
        window.statusBarColor = color.toArgb()
        window.navigationBarColor = color.toArgb()
        WindowCompat.getInsetsController(window, view).apply {
            isAppearanceLightStatusBars = darkIcons
            isAppearanceLightNavigationBars = darkIcons
        }
    }
}

/**
 * While the screen shows, the app draws behind the system bars (the screen pads its content by
 * the bars' insets); leaving the screen gives the bars their own space again.
 */
@Composable
fun SystemBarsEffect() {
    val view = LocalView.current
    DisposableEffect(view) {
        val window = view.context.activity()?.window
        window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        onDispose { window?.let { WindowCompat.setDecorFitsSystemWindows(it, true) } }
    }
}

/** Keeps the screen on while the camera shows. */
@Composable
fun CameraScreenEffect() {
    val view = LocalView.current
    DisposableEffect(view) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }
}
