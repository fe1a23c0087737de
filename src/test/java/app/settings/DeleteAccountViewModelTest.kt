/*
 * Drives SettingsViewModel's account deletion against the test server through a signed-in rider
 * fixture. Confirming either deletes the account, clears the stored access token and navigates
 * home, or, when the account owes money, keeps the account and opens a dialog carrying the
 * server's message. setUp builds a fresh rider and view model for each test, and tearDown closes
 * the rider, so server state never carries over between tests.
 */
package app.settings

import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.HomeRouteScreen
import app.navigation3.NavigateToCommand
import java.net.URLDecoder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import subscription.SignedInRider
import subscription.awaitUntil

/** Deleting the account from the profile's dialog (deleteAccountRoute) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeleteAccountViewModelTest {
    private lateinit var rider: SignedInRider
    private lateinit var viewModel: SettingsViewModel

    @Before
    fun setUp() {
        rider = SignedInRider()
        // The view model gets the rider's API, navigation, users, request holder and session, so
        // its server calls and navigation commands go through the rider, where nextCommand and
        // state can observe them.
        viewModel = SettingsViewModel(LocalizationManager(rider.api(AppService::class.java)), rider.navigation, rider.users, rider.requestHolder(), rider.session)
    }

    @After
    fun tearDown() = rider.close()

    @Test
    fun confirmingDeletesTheAccountSignsOutAndGoesHome() {
        viewModel.onPositiveButtonClick()

        assertSame(HomeRouteScreen, rider.nextCommand())
        assertNull(rider.state.account(rider.account.id))
        // first() takes the current preferences value once, so this reads the token as the
        // deletion left it.
        assertEquals("", runBlocking { rider.preferences.dispatcher.first().accessToken })
    }

    @Test
    fun aDebtKeepsTheAccountAndTheServersReasonIsShown() {
        // The asserted message below shows that a debt of 500 cents on the server's account makes
        // the server refuse the deletion.
        rider.account.debtCents = 500

        viewModel.onPositiveButtonClick()

        val dialog = rider.nextCommand() as NavigateToCommand
        // The dialog route carries the message URL-encoded, so the route is decoded before the
        // text is checked.
        assertTrue(URLDecoder.decode(dialog.route, "utf-8").contains("Pay your debt before deleting the account"))
        // Loading ends asynchronously after the error dialog is sent, so the flag is polled rather
        // than asserted at once.
        awaitUntil("loading ends") { viewModel.readonlyFlag.value == false }
        assertNotNull(rider.state.account(rider.account.id))
    }
}
