/*
 * Renders LoyaltyContainer with two levels, level 1 of them active, and records the level ids that
 * its join callback receives.
 */
package unnamed

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.functional.StringProvider
import app.loyalty.LoyaltySuccess
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.rider.data.loyalty.ActiveLevel
import tormevan.rider.data.loyalty.LoyaltyLevel

/** The loyalty screen's levels: a level can be joined from its card, the active one shows its progress instead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun joinsALevelFromItsCardButNotTheActiveOne() {
        val levels = listOf(LoyaltyLevel(1, "Bronze", "Ride 5 times", "5", "30 days", "10% off"),
            LoyaltyLevel(2, "Silver", "Ride 10 times", "10", "30 days", "20% off"))
        val clicked = mutableListOf<Int>()
        compose.setContent {
            // Level 1 is active at 0.4 progress with the label "2 of 5 rides"; the last lambda
            // collects each id passed to join.
            LoyaltyContainer(StringProvider(), {}, LoyaltySuccess(levels, ActiveLevel(1, 0.4f, "2 of 5 rides"), null, false, null)) { clicked += it }
        }

        compose.onNodeWithText("2 of 5 rides").assertExists()
        // The active level shows its progress instead of a join button, so the first
        // "loyalty.join" node belongs to Silver and the click must yield id 2, not 1.
        compose.onAllNodesWithText("loyalty.join")[0].performClick()

        assertEquals(listOf(2), clicked)
    }
}
