/*
 * Drives ProfileViewModel against a signed-in rider's account and the server's request log. setUp
 * builds the view model over AppSettingsManager, the rider's request holder, users and a
 * LocalizationManager, starts collecting screenState, and waits until loading ends, so every test
 * starts from a loaded profile. Tests call the view model's handlers and poll state with
 * awaitUntil, because updates arrive on the main dispatcher. Results are checked both in the
 * screen state and on the server's account, and navigation commands are read back in order through
 * rider.nextCommand().
 */
package app.profile

import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import subscription.SignedInRider
import subscription.awaitUntil

/** The profile screen's view model against the stand-in server: showing, editing, marketing consent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileViewModelTest {
    private lateinit var rider: SignedInRider
    private lateinit var viewModel: ProfileViewModel

    /**
     * Casts the current screenState on every read; any state that is not a ProfileViewState throws
     * ClassCastException.
     */
    private val state: ProfileViewState get() = viewModel.screenState.value as ProfileViewState

    @Before
    fun setUp() {
        rider = SignedInRider()
        // Consent starts off, so the marketing test's switch to true is a real change and
        // showsTheRidersProfile can assert false.
        rider.account.agreeMarketing = false
        val settings = AppSettingsManager(rider.api(AppService::class.java), rider.context)
        // Settings work runs in the rider's scope rather than a scope of its own.
        settings.scope = rider.scope
        viewModel = ProfileViewModel(settings, rider.requestHolder(), rider.users, LocalizationManager(rider.api(AppService::class.java)))
        // Sends the view model's navigation events to the rider's channel, where nextCommand()
        // reads them.
        viewModel.eventChannel = rider.navigation
        // the screen collects its state while it shows: that loads the profile
        rider.scope.launch(Dispatchers.Main) { viewModel.screenState.collect { } }
        // Blocks until the first load finishes, so no test sees the fields before they are filled.
        awaitUntil("the profile") { !state.isLoading }
    }

    @After
    fun tearDown() = rider.close()

    /**
     * Counts profile saves as PUT requests to the user endpoint in the server's log; the trailing
     * space keeps longer paths such as "PUT /app/api/v1/user/x" from being counted.
     */
    private fun saves(): Int = rider.state.requestLog().count { it.startsWith("PUT /app/api/v1/user ") }

    @Test
    fun showsTheRidersProfile() {
        assertEquals("Rider", state.name)
        assertEquals("rider@example.com", state.emailTextField.value)
        // The phone is polled rather than asserted directly, since it may be filled in after
        // isLoading turns false.
        awaitUntil("the phone") { state.phoneNumber == "+37120000001" }
        assertFalse(state.agreeMarketing)
        assertFalse(state.isSaveButtonEnabled)
    }

    @Test
    fun anEditedNameAndEmailAreSaved() {
        viewModel.onNameChanged("Anna Rider")
        viewModel.onEmailChanged("anna@example.com")
        awaitUntil("save enabled") { state.isSaveButtonEnabled }

        viewModel.onSaveButtonClicked()

        // Done when the save spinner has stopped and the button is off again; only then are the
        // server's account fields checked.
        awaitUntil("saved") { !state.saveButtonLoading && !state.isSaveButtonEnabled }
        assertEquals("Anna Rider", rider.account.name)
        assertEquals("anna@example.com", rider.account.email)
        assertEquals("Anna Rider", state.name)
    }

    @Test
    fun anEmptyNameDisablesSavingAndAnEmailThatIsNoAddressOpensTheWrongEmailDialog() {
        viewModel.onNameChanged("")
        awaitUntil("the empty name") { state.name == "" }
        assertFalse(state.isSaveButtonEnabled)

        // A click while saving is disabled; the zero-saves assertion at the end covers it too.
        viewModel.onSaveButtonClicked()
        viewModel.onEmailChanged("anna@")
        awaitUntil("the e-mail typed") { state.emailTextField.text == "anna@" }
        viewModel.onNameChanged("Rider")
        awaitUntil("the name back") { state.name == "Rider" }

        // The name is valid again but the e-mail keeps its error, so the next click opens the
        // wrong-email dialog instead of saving.
        assertTrue(state.emailTextField.hasError())
        viewModel.onSaveButtonClicked()
        assertEquals("wrongEmailRoute", (rider.nextCommand() as NavigateToCommand).route)
        // No event marks a save that did not happen, so the test waits a fixed 200 ms before
        // counting PUTs.
        Thread.sleep(200)
        assertEquals(0, saves())
        assertEquals("Rider", rider.account.name)
        assertEquals("rider@example.com", rider.account.email)
    }

    @Test
    fun marketingConsentIsSentAndARefusedChangeTurnsTheSwitchBack() {
        viewModel.onMarketingChanged(true)

        awaitUntil("consent sent") { rider.account.agreeMarketing }
        // The switch is usable again only once the request ends; the next change waits for that.
        awaitUntil("switch usable") { state.isAgreeMarketingClickable && !state.isAgreeMarketingLoading }
        assertTrue(state.agreeMarketing)

        // the session ends on the server: the change is refused and the switch goes back
        rider.state.deleteAccount(rider.account.id)
        // With the account deleted this request fails, and the switch must return to the consent
        // held before, true.
        viewModel.onMarketingChanged(false)
        awaitUntil("switch back") { state.agreeMarketing && state.isAgreeMarketingClickable }
    }

    @Test
    fun theAccountRowsOpenTheirDialogs() {
        viewModel.onDeleteRowClick()
        viewModel.onLogoutRowClick()
        // Commands come out in the order they were sent: delete first, then logout.
        assertEquals("deleteAccountRoute", (rider.nextCommand() as NavigateToCommand).route)
        assertEquals("logoutRoute", (rider.nextCommand() as NavigateToCommand).route)
    }
}
