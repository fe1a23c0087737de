/*
 * Drives the registration view model through its form against a server run by a fresh Unregistered
 * rider. Filling the fields and pressing continue requests an SMS code and navigates to phone
 * confirmation, with JSON arguments encoded in the route. The verified phone token handed back
 * through takeResults then completes registration and navigates home. Each test reads results back
 * from the server state (accounts, sent codes, request log) and reads navigation in order through
 * nextCommand. Other tests cover document verification switched off in the app settings, fields
 * marked with empty-string errors, and the 128-character limit on name and email.
 */
package register

import androidx.lifecycle.SavedStateHandle
import analytics.AppRouter
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.navigation3.HomeRouteScreen
import app.navigation3.NavigateToCommand
import com.squareup.moshi.Moshi
import java.io.File
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.AppStartArea
import subscription.awaitUntil
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationArgs
import tormevan.rider.data.user.VerifySmsCodeResponse

/** Registering a new rider through the registration view model against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegistrationViewModelTest {
    private lateinit var rider: Unregistered
    private lateinit var viewModel: RegistrationViewModel
    private val phone = "+37120000002"

    /**
     * Each test gets its own rider and server, so accounts, codes and request logs never carry
     * over between tests.
     */
    @Before
    fun setUp() {
        rider = Unregistered()
        openForm()
    }

    /** The registration form on the server's app settings. */
    private fun openForm() {
        val settings = AppSettingsManager(rider.appService(), rider.context)
        settings.scope = rider.scope
        viewModel = RegistrationViewModel(
            SavedStateHandle(), LocalizationManager(rider.appService()), rider.preferences, AppRouter(),
            rider.requestHolder(), rider.users, settings,
        )
        // The view model's navigation goes to the rider's channel, where Unregistered collects it
        // for nextCommand.
        viewModel.eventChannel = rider.navigation
        // the screen collects its state while it shows (and the settings while it needs them)
        rider.scope.launch(Dispatchers.Main) { viewModel.stateSource.state.collect { } }
        rider.scope.launch { settings.settings().collect { } }
        // Blocks until the settings flow holds a value, so no test acts on the form before the
        // server's settings have arrived.
        awaitUntil("the app settings") { settings.settings().value != null }
    }

    @After
    fun tearDown() = rider.close()

    /**
     * Fills every field with a valid value; the LV country code plus the local number give the
     * phone the tests look up on the server. Unless withDocuments is false, the documents are one
     * temporary photo file.
     */
    private fun fillForm(name: String, withDocuments: Boolean = true) {
        viewModel.onNameChanged(name)
        viewModel.onEmailChanged("anna@example.com")
        viewModel.selectCountryIsoCode("LV")
        viewModel.updatePhoneNumber("20000002")
        if (withDocuments) {
            val photo = File.createTempFile("id-photo", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
            viewModel.onDocumentsScanned(listOf(photo))
        }
    }

    /**
     * Counts requests to the code endpoint in the server's log, which shows whether continue
     * reached the server at all.
     */
    private fun codeRequests() = rider.server.state().requestLog().count { it.contains("user/phone/code/request") }

    @Test
    fun registersWithTheConfirmedPhoneAndGoesHome() {
        fillForm("Anna Rider")
        viewModel.onContinueClick()

        // the code goes out by SMS and the phone confirmation opens with its token
        val confirmation = rider.nextCommand() as NavigateToCommand
        assertTrue(confirmation.route, confirmation.route.startsWith("phoneConfirmationRoute/"))
        // The JSON after the first slash is URL-decoded twice, matching how the route encodes the
        // arguments.
        val json = URLDecoder.decode(URLDecoder.decode(confirmation.route.substringAfter('/'), "utf-8"), "utf-8")
        val args = Moshi.Builder().build().adapter(PhoneConfirmationArgs::class.java).fromJson(json)!!
        assertEquals(false, args.isLoginFlow)
        // the confirmation screen checks the code and hands the verified phone token back
        val code = rider.server.state().lastCodeSentTo(phone)!!
        val verified = runBlocking {
            // The cast fails the test if the server answers with anything but a
            // VerifySmsCodeResponse.
            rider.users.submitSignedRequest(code, args.tokenForPhoneVerification, "secret") as VerifySmsCodeResponse
        }
        // Passes the token under the key the view model reads its result from, as returning from
        // the confirmation screen would.
        viewModel.takeResults(SavedStateHandle(mapOf("PhoneNumberVerifiedNavigationResult" to verified.phoneToken)))

        assertEquals(HomeRouteScreen, rider.nextCommand())
        val account = rider.server.state().accountByPhone(phone)
        assertNotNull(account)
        assertEquals("Anna Rider", account.name)
        assertEquals("anna@example.com", account.email)
        // The one scanned photo was stored with the new account.
        assertEquals(1, account.documents.size)
        // The access token is saved asynchronously, so the test polls until it is non-empty.
        awaitUntil("the session stored") { runBlocking { rider.preferences.getPreferences().first().accessToken }.isNotEmpty() }
    }

    @Test
    fun withDocumentVerificationOffTheRiderRegistersWithoutDocumentsAndNeedsNone() {
        // The server's settings change before a second form opens, because the form built in setUp
        // already loaded the old value.
        AppStartArea.settings(rider.server.state()).values["is_document_verification_enabled"] = false
        openForm()
        fillForm("Anna Rider", withDocuments = false)
        viewModel.onContinueClick()

        val confirmation = rider.nextCommand() as NavigateToCommand
        val json = URLDecoder.decode(URLDecoder.decode(confirmation.route.substringAfter('/'), "utf-8"), "utf-8")
        val args = Moshi.Builder().build().adapter(PhoneConfirmationArgs::class.java).fromJson(json)!!
        val code = rider.server.state().lastCodeSentTo(phone)!!
        val verified = runBlocking {
            rider.users.submitSignedRequest(code, args.tokenForPhoneVerification, "secret") as VerifySmsCodeResponse
        }
        viewModel.takeResults(SavedStateHandle(mapOf("PhoneNumberVerifiedNavigationResult" to verified.phoneToken)))

        assertEquals(HomeRouteScreen, rider.nextCommand())
        awaitUntil("the session stored") { runBlocking { rider.preferences.getPreferences().first().accessToken }.isNotEmpty() }
        // no document verification waits for the rider
        assertFalse(runBlocking { rider.users.getUserInfo() }.isDocumentVerificationRequired)
    }

    @Test
    fun anEmptyNameIsMarkedAndNothingIsSent() {
        fillForm("")
        viewModel.onContinueClick()

        // A field in error is marked with an empty string, not null; the other fields stay null.
        assertEquals("", viewModel.nameField.error)
        assertNull(viewModel.emailField.error)
        assertNull(viewModel.phoneNumberField.error)
        // whatever the click started gets to run (the view model works on the main looper)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        Thread.sleep(300)
        assertEquals(0, codeRequests())
        assertNull(rider.server.state().accountByPhone(phone))
    }

    @Test
    fun aNameOrEMailLongerThan128CharactersIsNotTaken() {
        viewModel.onNameChanged("Anna")
        // 129 characters are refused and the previous text stays; 128 are taken.
        viewModel.onNameChanged("A".repeat(129))
        assertEquals("Anna", viewModel.nameField.text)
        viewModel.onNameChanged("A".repeat(128))
        assertEquals("A".repeat(128), viewModel.nameField.text)

        viewModel.onEmailChanged("anna@example.com")
        // 117 characters plus the 12 of the domain part make 129, so this email is refused too.
        viewModel.onEmailChanged("a".repeat(117) + "@example.com")
        assertEquals("anna@example.com", viewModel.emailField.text)
    }

    @Test
    fun aMarkedEMailStaysMarkedUntilItIsValid() {
        fillForm("Anna")
        viewModel.onEmailChanged("anna@")
        viewModel.onContinueClick()
        // The mark set on continue stays through an edit that is still invalid and clears to null
        // once the email validates.
        assertEquals("", viewModel.emailField.error)

        viewModel.onEmailChanged("anna@example")
        assertEquals("", viewModel.emailField.error)
        viewModel.onEmailChanged("anna@example.com")
        assertNull(viewModel.emailField.error)
    }
}
