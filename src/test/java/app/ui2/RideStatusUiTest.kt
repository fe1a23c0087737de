/*
 * Tests the home map's status card against a fixed string map, one rider state per test. Each test
 * shows the card through show, so the card gets the same texts and an empty last callback every
 * time. The reservation test checks the countdown before and after moving the compose clock, and
 * the balance test counts taps on the card.
 */
package app.ui2

import android.os.SystemClock
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.functional.StringProvider
import app.map.InsufficientBalance
import app.map.NightMode
import app.map.Reservation
import app.map.VerificationInProgress
import app.map.VerificationState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The banner of the home map: what each rider state shows, the reservation countdown, and its tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RideStatusUiTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The card shows a title and a detail from these keys joined by ": ", as in "Reserved: 4:15"
     * and "Verifying: soon".
     */
    private val texts = StringProvider(
        mapOf(
            "header.reservation.title" to "Reserved",
            "add.balance.to.ride" to "Top up to ride",
            "profile.verification.title" to "Verifying",
            "profile.verification.soon" to "soon",
        )
    )

    /**
     * onTap does nothing unless a test passes one; only the balance test checks it.
     */
    private fun show(state: VerificationState, onTap: () -> Unit = {}) {
        compose.setContent { RideStatusCard(texts, state, onTap) {} }
    }

    @Test
    fun aReservationCountsDownFromWhatIsLeftOfIt() {
        // 300 s reserved, 44.5 s ago: 255 whole seconds left
        show(Reservation(7, 300, SystemClock.elapsedRealtime() - 44_500))
        compose.onNodeWithText("Reserved: 4:15").assertExists()

        // 255.5 s were left; after 1.1 s more on the composition's clock, 254 whole seconds
        // remain, shown as 4:14.
        compose.mainClock.advanceTimeBy(1_100)
        compose.onNodeWithText("Reserved: 4:14").assertExists()
    }

    @Test
    fun aLowBalanceAsksForATopUpAndATapOpensIt() {
        // Exactly one tap is expected, so a single click must call onTap once and not twice.
        var taps = 0
        show(InsufficientBalance) { taps++ }

        compose.onNodeWithText("Top up to ride").performClick()

        assertEquals(1, taps)
    }

    @Test
    fun otherStatesShowTheirMessage() {
        show(VerificationInProgress(0, SystemClock.elapsedRealtime()))
        compose.onNodeWithText("Verifying: soon").assertExists()
    }

    @Test
    fun nightModeShowsTheServersText() {
        // The night text comes from the state itself and is shown as given, without a key lookup.
        show(NightMode("Back at 6:00"))
        compose.onNodeWithText("Back at 6:00").assertExists()
    }
}
