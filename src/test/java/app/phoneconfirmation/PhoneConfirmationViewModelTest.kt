/*
 * Each test opens a PhoneConfirmationViewModel through SignInRig for one phone number and drives
 * it through its input and click handlers. Its coroutines run in a Main-dispatcher scope that is
 * cancelled after the test. That scope runs on Robolectric's main looper, so state is read after
 * idling the looper. Server-side effects are checked through the rig's server state: the code
 * sent, the outbox, the request log and the clock. The rig's navigation commands and stored token
 * show what a failed verification does.
 */
package app.phoneconfirmation

import app.login.SignInRig
import app.navigation3.NavigateToCommand
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The code's boxes, a wrong code and the resend countdown of the phone confirmation, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneConfirmationViewModelTest {
    private val rig = SignInRig()
    private val screen = CoroutineScope(Dispatchers.Main)

    @After
    fun tearDown() {
        screen.cancel()
        rig.close()
    }

    /**
     * Idles the main looper first, so updates posted to Main reach stateSource before it is read.
     */
    private fun PhoneConfirmationViewModel.continueEnabled(): Boolean {
        ShadowLooper.idleMainLooper()
        return stateSource.value.isContinueButtonEnabled
    }

    @Test
    fun continueNeedsAllFourDigits() {
        val confirmation = rig.openConfirmation("20000001", screen)

        // A two-character entry keeps only its digit, and actionChannel receives an IndexHolder
        // asking to move focus to box 1.
        confirmation.onSmsCodeValueChange(0, "a1")
        assertEquals(1, (confirmation.actionChannel.tryReceive().getOrNull() as IndexHolder).index)
        confirmation.onSmsCodeValueChange(1, "2")
        confirmation.onSmsCodeValueChange(2, "3")
        assertEquals(listOf('1', '2', '3', null), confirmation.viewState.value)
        assertFalse(confirmation.continueEnabled())
        confirmation.onContinueButtonClick()
        // After a click with three digits, the button is neither enabled nor loading, showing that
        // no check was started.
        assertFalse("an incomplete code is not checked", confirmation.continueEnabled() || confirmation.stateSource.value.isContinueButtonLoading)
        confirmation.onSmsCodeValueChange(3, "4")
        assertTrue(confirmation.continueEnabled())
        confirmation.onSmsCodeValueChange(1, "")
        assertFalse(confirmation.continueEnabled())
        // Entering 98765 into box 0 fills all four boxes from its last four digits, so the code
        // becomes 8765.
        confirmation.onSmsCodeValueChange(0, "98765")
        assertEquals("8765", confirmation.code)
        assertTrue(confirmation.continueEnabled())
        // No code/verify request reached the server at any point.
        assertTrue(rig.server.state().requestLog().none { "code/verify" in it })
    }

    @Test
    fun aWrongCodeShowsTheServerMessageAndStays() {
        val confirmation = rig.openConfirmation("20000001", screen)
        val sent = rig.server.state().lastCodeSentTo("+37120000001")!!
        // The sent code plus one, wrapped at 10000 and padded to four digits, never equals the
        // sent code: for 9999 it gives 0000.
        confirmation.fillCode(((sent.toInt() + 1) % 10000).toString().padStart(4, '0'))
        rig.waitFor("continue to be enabled") { confirmation.stateSource.value.isContinueButtonEnabled }

        confirmation.onContinueButtonClick()

        val dialog = URLDecoder.decode((rig.nextCommand() as NavigateToCommand).route, "utf-8")
        assertTrue(dialog, dialog.startsWith("apiErrorRoute/") && "The code is wrong" in dialog)
        rig.waitFor("the loading to end") { !confirmation.stateSource.value.isContinueButtonLoading }
        // An empty stored token shows that no session was saved after the refusal.
        assertEquals("", rig.storedToken())
    }

    @Test
    fun resendWaitsForTheCountdownThenSendsANewCode() {
        val state = rig.server.state()
        // The server's resend window is 30 s, so the countdown read from the view model must fall
        // between 1 and 30.
        state.resendSeconds = 30
        val confirmation = rig.openConfirmation("20000001", screen)
        rig.waitFor("the countdown") { confirmation.countdownFlow.value in 1..30 }

        confirmation.onResendClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // A click during the countdown, followed by a second of looper time, leaves only the first
        // code in the outbox.
        assertEquals(1, state.outbox().size)

        val start = state.now()
        // The server clock is moved 31 s ahead and the looper is idled 31 s, so both the server
        // and the view model's countdown see the window as over.
        state.clock = java.util.function.LongSupplier { start + 31_000 }
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        assertEquals(0, confirmation.countdownFlow.value)
        confirmation.onResendClick()

        rig.waitFor("a second code") { state.outbox().size == 2 }
        rig.waitFor("the countdown to restart") { confirmation.countdownFlow.value > 0 }
        // the first code and the resend after the countdown: the click during it asked nothing
        assertEquals(2, state.requestLog().count { "code/request" in it })
    }

    @Test
    fun theCodeOfAnArrivingSmsFillsTheBoxes() {
        val confirmation = rig.openConfirmation("20000001", screen)
        confirmation.registerSmsReceiver(rig.context)
        val sent = rig.server.state().lastCodeSentTo("+37120000001")!!

        // The delivered message embeds the sent code, and the receiver registered above must
        // extract it into the boxes.
        SmsRetriever.deliver(rig.context, "<#> Your code is $sent\nAbCdEfGh123")

        rig.waitFor("the code to fill the boxes") { confirmation.code == sent }
        assertTrue(confirmation.continueEnabled())
        // Unregistered so the receiver does not outlive the test.
        confirmation.unregisterSmsReceiver(rig.context)
    }
}
