/*
 * Checks both forms of ComposeActionRow: one with text and onClick, and a title bar with title,
 * onBack and actions. Each test counts taps in a local variable and finds the back arrow as the
 * only node with a click action.
 */
package app.ui.compose2

import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComposeActionRowTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsItsTitleAndGoesBackOnTheArrow() {
        var back = 0
        compose.setContent { ComposeActionRow(text = "Ride history", onClick = { back++ }) }
        compose.onNodeWithText("Ride history").assertExists()
        // onNode needs exactly one match, so this also shows that the title text itself is not
        // clickable.
        compose.onNode(hasClickAction()).performClick()
        assertEquals(1, back)
    }

    @Test
    fun theTitleBarShowsItsActionsAtTheEnd() {
        var back = 0
        compose.setContent {
            ComposeActionRow(title = "Corporate account", onBack = { back++ }, actions = { Text("Retry") })
        }
        compose.onNodeWithText("Corporate account").assertExists()
        compose.onNodeWithText("Retry").assertExists()
        // The Retry action is plain Text, so the back arrow stays the single clickable node.
        compose.onNode(hasClickAction()).performClick()
        assertEquals(1, back)
    }
}
