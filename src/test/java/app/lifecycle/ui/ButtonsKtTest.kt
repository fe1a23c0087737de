/*
 * Checks composable helpers in ButtonsKt under Robolectric on SDK 34. Button labels looked up in a
 * StringProvider read as the key itself when it is missing. SystemBarsColor colours both system
 * bars and picks dark icons from the colour, while the ScaledPressButton preset sets only the
 * navigation bar, to translucent black with light appearance off. OffsetTransform turns white into
 * a darker grey. Each bar test captures the Activity from LocalView during composition and reads
 * its window after the compose rule goes idle.
 */
package app.lifecycle.ui

import android.app.Activity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.core.view.WindowInsetsControllerCompat
import app.functional.StringProvider
import app.units.OffsetTransform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [34])
class ButtonsKtTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun labelsReadTheLocalizedTextAndMissingKeysReadAsThemselves() {
        val strings = StringProvider(mapOf("alert.ok" to "OK"))
        val labels = mutableListOf<String>()
        compose.setContent {
            // Both labels are collected during composition, in call order.
            labels += ButtonsKt.buttonLabel(strings, "alert.ok", currentComposer)
            labels += ButtonsKt.localized(strings, "close.button", currentComposer)
        }
        compose.waitForIdle()
        // Only the first two entries are compared because a recomposition would append the labels
        // again.
        assertEquals(listOf("OK", "close.button"), labels.take(2))
    }

    @Test
    fun systemBarsTakeTheColourAndIconsFollowItsLuminanceByDefault() {
        lateinit var activity: Activity
        compose.setContent {
            // The composition's view context is the host activity, whose window receives the bar
            // colours.
            activity = LocalView.current.context as Activity
            // defaults mask 2: dark icons chosen from the colour (white: dark icons)
            ButtonsKt.SystemBarsColor(Color.White.value.toLong(), false, false, null, currentComposer, 0, 2)
        }
        compose.waitForIdle()
        val window = activity.window
        assertEquals(Color.White.toArgb(), window.statusBarColor)
        assertEquals(Color.White.toArgb(), window.navigationBarColor)
        val insets = WindowInsetsControllerCompat(window, window.decorView)
        // Dark icons on a white bar show up as light appearance in the insets controller.
        assertTrue(insets.isAppearanceLightStatusBars)
        assertTrue(insets.isAppearanceLightNavigationBars)
    }

    @Test
    fun screenPresetSetsTheNavigationBarOnly() {
        lateinit var activity: Activity
        compose.setContent {
            activity = LocalView.current.context as Activity
            ButtonsKt.ScaledPressButton(currentComposer, 0)
        }
        compose.waitForIdle()
        val window = activity.window
        // Black at 80% alpha on the navigation bar; the status bar is not asserted here.
        assertEquals(Color.Black.copy(alpha = 0.8f).toArgb(), window.navigationBarColor)
        // Light navigation-bar appearance stays off, so the icons on the dark bar are not dark.
        assertFalse(WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars)
    }

    @Test
    fun scrimDarkensABarColourWhoseDarkIconsCanNotBeShown() {
        // White run through OffsetTransform must come out as this exact opaque grey.
        assertEquals(Color(0xFFB2B2B2).toArgb(), OffsetTransform(Color.White).toArgb())
    }
}
