/*
 * Checks how many clicks reach onClick through ClickableModifierLambda, used as the composed
 * modifier of a tagged 40 dp box. Kind 0 takes one tap per 300 ms on the Robolectric clock, which
 * the test moves by hand. Kind 1 takes every tap.
 */
package app.ui.shadow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClickableModifierLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    @Suppress("UNCHECKED_CAST")
    private fun show(kind: Int, onClick: () -> Unit) {
        // The instance is the factory of Modifier.composed, so it is cast to a composable Modifier
        // extension. Only onClick and kind change between the tests.
        val factory = ClickableModifierLambda(null, null, true, null, null, onClick, kind) as @Composable Modifier.() -> Modifier
        compose.setContent {
            Box(Modifier.size(40.dp).testTag("target").composed(factory = factory))
        }
    }

    @Test
    fun theThrottledKindTakesOneTapIn300Milliseconds() {
        var taps = 0
        show(0) { taps++ }
        // The first tap must not fall within 300 ms of the clock's start, which the throttle also
        // counts from.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))

        compose.onNodeWithTag("target").performClick()
        compose.onNodeWithTag("target").performClick()
        assertEquals(1, taps)

        // The second tap came at the same instant and was dropped. 301 ms later the window is
        // over, so taps goes from 1 to 2.
        ShadowSystemClock.advanceBy(Duration.ofMillis(301))
        compose.onNodeWithTag("target").performClick()
        assertEquals(2, taps)
    }

    @Test
    fun thePlainKindTakesEveryTap() {
        var taps = 0
        show(1) { taps++ }
        compose.onNodeWithTag("target").performClick()
        compose.onNodeWithTag("target").performClick()
        assertEquals(2, taps)
    }
}
