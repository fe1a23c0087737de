/*
 * Checks LoginViewModel's two failure paths with SignInRig. For an unknown phone, the view model
 * sets the user-not-found state, and confirming it pops back to the login route. For a too-short
 * number, it sends an API error dialog carrying the server's message. In both cases the server
 * outbox stays empty, which shows no code was sent.
 */
package app.login

import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import java.net.URLDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Asking for a sign-in code: the login view model's error branches, against the stand-in server (the sign-in itself: SignInScreensTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginViewModelTest {
    private val rig = SignInRig()
    /**
     * The event channel is set at construction so every command the view model sends reaches the
     * rig.
     */
    private val login = LoginViewModel(rig.localization, rig.requests, rig.users).also { it.eventChannel = rig.navigation }

    @After
    fun tearDown() {
        rig.close()
    }

    @Test
    fun aPhoneWithoutAccountOffersTheRegistration() {
        // The trailing lambda is an empty callback.
        login.onPhoneSubmit("371", "20000001") {}

        rig.waitFor("the user-not-found dialog") { login.state.value.userNotFound != null }
        assertFalse(login.state.value.isContinueButtonLoading)
        // An empty outbox means the server sent no sign-in code for this number.
        assertTrue(rig.server.state().outbox().isEmpty())

        login.onUserNotFoundDialogPositiveButtonClick()

        val back = rig.nextCommand() as PopBackStackUpToCommand
        assertEquals("loginRoute", back.route)
        rig.waitFor("the dialog to close") { login.state.value.userNotFound == null }
        assertNull(login.state.value.userNotFound)
    }

    @Test
    fun aNumberTooShortShowsTheServerMessageAndSendsNoCode() {
        login.onPhoneSubmit("371", "12") {}

        // The server's message is URL-encoded inside the dialog route, so the route is decoded
        // before checking it.
        val dialog = URLDecoder.decode((rig.nextCommand() as NavigateToCommand).route, "utf-8")
        assertTrue(dialog, dialog.startsWith("apiErrorRoute/") && "Enter a valid phone number" in dialog)
        // Loading may end after the command is sent, so waitFor runs the main looper until it
        // does.
        rig.waitFor("the loading to end") { !login.state.value.isContinueButtonLoading }
        assertNull(login.state.value.userNotFound)
        assertTrue(rig.server.state().outbox().isEmpty())
    }
}
