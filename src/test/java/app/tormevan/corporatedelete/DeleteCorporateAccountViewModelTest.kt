/*
 * Tests DeleteCorporateAccountViewModel against a PaymentsFixture. Each test builds the view model
 * from the fixture's requests and repository, plus saved-state arguments that carry the corporate
 * account id. It then watches the shared NavigationChannel for the command the view model sends.
 * The success path clicks the dialog's delete text and expects a NavigateTo command whose
 * URL-encoded route describes the result. The failure path calls onPositiveButtonClick directly,
 * and dismissal expects a PopBackStackUpTo command. Main is swapped for an unconfined test
 * dispatcher before the fixture is made, and restored after it is closed.
 */
package app.tormevan.corporatedelete

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import app.payment2.PaymentsFixture
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.corporateaccountdelete.DeleteCorporateAccountArgs
import ui.DeleteAccountDialog

/** Removing a corporate account through the question dialog and its view model. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeleteCorporateAccountViewModelTest {
    private lateinit var fixture: PaymentsFixture
    /**
     * One channel is shared by the view model and the assertions, and the tests read its commands
     * flow to see what was sent.
     */
    private val navigation = NavigationChannel()
    /**
     * This is lazy because fixture is only assigned in setUp, so reading it while the test
     * instance is built would touch an uninitialised lateinit.
     */
    private val requests by lazy { fixture.requests(navigation) }

    @get:Rule
    val compose = createComposeRule()

    @Before
    fun setUp() {
        // It is set before any view model exists, so coroutines launched on Main run eagerly on
        // the test thread.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        fixture = PaymentsFixture()
    }

    @After
    fun tearDown() {
        fixture.close()
        Dispatchers.resetMain()
    }

    /**
     * The id reaches the view model through DeleteCorporateAccountArgs in the saved state, the
     * same way a route argument would supply it.
     */
    private fun viewModel(id: Int) = DeleteCorporateAccountViewModel(
        requests, LocalizationManager(fixture.api(AppService::class.java)), fixture.repository,
        PaymentsFixture.savedState(DeleteCorporateAccountArgs(id)), navigation,
    )

    @Test
    fun removesTheAccountAndTellsTheRider() = runBlocking {
        val corporate = fixture.payments.addCorporateAccount(fixture.account, "Acme", fixture.payments.addCard(fixture.account, "Visa", "4242"))
        val viewModel = viewModel(corporate.id)
        compose.setContent { DeleteAccountDialog(viewModel) }

        compose.onNodeWithText("delete").performClick()

        // This waits up to 60 s for the first NavigateToCommand and skips any other command. The
        // route carries the dialog's arguments URL-encoded, so it is decoded before its text is
        // searched.
        val dialog = withTimeout(60_000) { navigation.commands.first { it is NavigateToCommand } } as NavigateToCommand
        val args = URLDecoder.decode(dialog.route, "utf-8")
        assertTrue(args.contains("was removed"))
        // a success: no warning sign over the message
        assertTrue(args, args.contains("\"fallbackToDefaultIcon\":false"))
        assertTrue(fixture.payments.corporateAccounts(fixture.account).isEmpty())
        // Loading stays true after a successful removal; only the failure test expects it to
        // return to false.
        assertEquals(true, viewModel.loadingState.value)
    }

    @Test
    fun aFailedRemovalStopsLoadingAndLeavesTheErrorToBeShown() = runBlocking {
        // No account is added in this test, so id 99 matches none and the removal fails.
        val viewModel = viewModel(99)

        viewModel.onPositiveButtonClick()

        // This skips every command for which PaymentsFixture.dialogOf gives null and keeps the
        // first one that yields dialog text.
        val error = withTimeout(60_000) { navigation.commands.first { PaymentsFixture.dialogOf(it) != null } }
        assertTrue(PaymentsFixture.dialogOf(error)!!.contains("There is no such corporate account"))
        assertEquals(false, viewModel.loadingState.value)
    }

    @Test
    fun dismissingClosesTheQuestion() = runBlocking {
        viewModel(1).onDismissRequest()
        // The very first command must be the pop; any other command arriving first makes the cast
        // fail.
        val command = navigation.commands.first() as PopBackStackUpToCommand
        // The route is the pattern with its placeholder rather than a filled-in route, and
        // inclusive pops that destination as well.
        assertEquals("deleteCorporateAccountRoute/{argumentPlaceholder}", command.route)
        assertTrue(command.inclusive)
    }
}
