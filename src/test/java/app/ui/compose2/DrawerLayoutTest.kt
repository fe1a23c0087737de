/*
 * Shows SwipeableDrawer with a menu text and a map text, keeping the DrawerState and a coroutine
 * scope taken from the composition so the test can open the drawer from outside. With isOpen true,
 * the test opens the drawer and checks the state's channel and fraction. It then taps the scrim to
 * close it. With isOpen false, only the content is present.
 */
package app.ui.compose2

import androidx.compose.material3.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import drawer.DrawerState
import drawer.rememberDrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DrawerLayoutTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var state: DrawerState
    private lateinit var scope: CoroutineScope

    /**
     * state and scope are assigned during composition, so they can only be used after setContent
     * has composed.
     */
    private fun show(isOpen: Boolean) = compose.setContent {
        state = rememberDrawerState()
        scope = rememberCoroutineScope()
        SwipeableDrawer(drawerContent = { Text("Menu") }, drawerState = state, enabled = false, isOpen = isOpen) {
            Text("Map")
        }
    }

    @Test
    fun theDrawerOpensOverTheContentAndATapOnTheScrimClosesIt() {
        show(isOpen = true)
        // Before open() is called, no node carries the scrim's description.
        compose.onNodeWithContentDescription("Close navigation menu").assertDoesNotExist()
        // open() suspends, so it is launched in the composition's scope on the UI thread;
        // waitForIdle then lets it run to its end.
        compose.runOnIdle { scope.launch { state.open() } }
        compose.waitForIdle()
        assertEquals(ChannelMode.Open, state.channel)
        // A fully open drawer reports a fraction of 1.
        assertEquals(1f, state.fraction)
        compose.onNodeWithText("Menu").assertExists()
        compose.onNodeWithContentDescription("Close navigation menu").performClick()
        compose.waitForIdle()
        assertEquals(ChannelMode.Closed, state.channel)
        // The inner state's target value is checked as well, so both views of the drawer agree
        // that it is closed.
        assertEquals(ChannelMode.Closed, state.state.targetValue.value)
        compose.onNodeWithText("Map").assertExists()
    }

    @Test
    fun withoutIsOpenOnlyTheContentIsShown() {
        show(isOpen = false)
        compose.onNodeWithText("Map").assertExists()
        // With isOpen false the menu is not in the tree at all.
        compose.onNodeWithText("Menu").assertDoesNotExist()
    }
}
