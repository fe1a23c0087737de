/*
 * Runs the whole sign-in through the Compose screens with SignInRig. The phone login route shows
 * until a confirmation view model exists; since confirmation is Compose state, setting it swaps in
 * PhoneConfirmationScreen. The phone is typed and submitted, and the NavigateToCommand the login
 * sends is turned into a PhoneConfirmationViewModel. The code the server last sent to that phone
 * is then typed into the first code field. A successful confirmation sends HomeRouteScreen, loads
 * the user and leaves a stored token the server maps to the same phone.
 */
package app.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import analytics.AppRouter
import app.camera.compose.PhoneLoginRoute
import app.init.AppService
import app.init.AppSettingsManager
import app.navigation3.HomeRouteScreen
import app.phoneconfirmation.PhoneConfirmationViewModel
import app.ui2.PhoneConfirmationScreen
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import register.RegistrationViewModel

/** The sign-in as the rider does it on the screens: the phone form, then the code's boxes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignInScreensTest {
    @get:Rule
    val compose = createComposeRule()
    private val rig = SignInRig()

    @After
    fun tearDown() = rig.close()

    @Test
    fun signsInOnThePhoneFormAndTheCodeBoxes() {
        rig.server.state().createAccount("+37120000003", "rider@example.com", "Rider", "en")
        // Every call on this proxy returns null, so the settings manager the registration view
        // model needs reaches no server.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppService::class.java)) { _, _, _ -> null } as AppService
        val registration = RegistrationViewModel(SavedStateHandle(), rig.localization, rig.preferences, AppRouter(),
            rig.requests, rig.users, AppSettingsManager(api, rig.context)).also { it.eventChannel = rig.navigation }
        val login = LoginViewModel(rig.localization, rig.requests, rig.users).also { it.eventChannel = rig.navigation }
        var confirmation by mutableStateOf<PhoneConfirmationViewModel?>(null)
        // Reading confirmation inside the content makes it recompose when the confirmation view
        // model is set.
        compose.setContent { confirmation?.let { PhoneConfirmationScreen(it) } ?: PhoneLoginRoute(registration, login) }

        compose.onNode(hasSetTextAction()).performTextInput("+37120000003")
        compose.onNodeWithText("Next").performClick()
        // Builds the confirmation view model from the route argument the login's navigation
        // command carries.
        confirmation = rig.phoneConfirmation(rig.nextCommand())
        compose.waitForIdle()
        // The whole code, as the server recorded it, is typed into the first text field.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(rig.server.state().lastCodeSentTo("+37120000003")!!)
        compose.onNodeWithText("confirmation.continue").performClick()

        assertSame(HomeRouteScreen, rig.nextCommand())
        assertEquals("+37120000003", rig.users.userFlow.value?.phone)
        // The stored token must belong to the server account with the same phone.
        assertEquals("+37120000003", rig.server.state().accountForToken(rig.storedToken())?.phone)
    }
}
