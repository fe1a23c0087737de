/*
 * Reads ThinSolidBorder's and NoBorder's defaults inside a Compose content block, since those
 * calls take currentComposer. After the composition is idle, it checks the captured values and
 * also the thin border's colour, which is read outside composition.
 */
package app.tormevan.theme

import I0.g_2
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SolidBorderTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun givesOneAlphaForEveryStateAndItsColourInsideAComposition() {
        var alphas: g_2? = null
        var color = 0L
        compose.setContent {
            alphas = ThinSolidBorder.Default.a(currentComposer)
            color = NoBorder.Default.b(currentComposer)
        }
        // This waits until composition has run, so alphas and color have been assigned before they
        // are read.
        compose.waitForIdle()
        val read = alphas!!
        assertEquals(listOf(0.35f, 0.35f, 0.35f, 0.35f), listOf(read.a, read.b, read.c, read.d))
        assertEquals(graphics.Color.k, color)
        assertEquals(Palette.Lime, ThinSolidBorder.Default.color)
    }
}
