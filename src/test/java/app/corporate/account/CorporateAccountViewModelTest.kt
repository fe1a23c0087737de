/*
 * Each test builds a CorporateAccountViewModel from a PaymentsFixture and a NavigationChannel. The
 * fixture supplies the requests, repository, API and saved-state arguments. The channel is bound
 * to a NavHostController whose only destination is the form route. Main is replaced by an
 * UnconfinedTestDispatcher, so collectors launched in the screen scope start at once on the
 * calling thread. Saves are observed in two places: the channel's commands, where the save opens
 * an apiErrorRoute dialog whose decoded route holds the message, and the fixture's payments data,
 * which shows what the server stored. The tests cover an add through the composed screen, the
 * save-enabled rules and editing a stored account.
 */
package app.corporate.account

import org.robolectric.RuntimeEnvironment
import androidx.navigation.createGraph
import androidx.navigation.compose.composable
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.NavHostController
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.DispatchAdapter
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.payment2.PaymentsFixture
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.corporateaccount.CorporateAccountArgs
import tormevan.rider.data.payment.CorporatePaymentMethod

/** Adding (on the form screen) and editing a corporate account through its view model against the stand-in server. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CorporateAccountViewModelTest {
    private lateinit var fixture: PaymentsFixture
    private lateinit var navigation: NavigationChannel
    private lateinit var screen: CoroutineScope

    @get:Rule
    val compose = createComposeRule()

    @Before
    fun setUp() {
        // With Main unconfined, coroutines launched on Main run in the caller until their first
        // suspension.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // SupervisorJob keeps one failing collector from cancelling the others in the scope.
        screen = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        fixture = PaymentsFixture()
        // the form's entry on the back stack: the card chosen in the payment methods comes back to it
        navigation = NavigationChannel().also { it.navController = formController() }
    }

    private fun formController() = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        setLifecycleOwner(object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        })
        setViewModelStore(ViewModelStore())
        // The start destination's argument is never filled. The entry only has to exist on the
        // back stack.
        graph = createGraph(startDestination = "corporateAccountRoute/{argumentPlaceholder}") { composable("corporateAccountRoute/{argumentPlaceholder}") {} }
    }

    @After
    fun tearDown() {
        // The scope is cancelled first so that no collector outlives the fixture. Main is restored
        // last.
        screen.cancel()
        fixture.close()
        Dispatchers.resetMain()
    }

    /**
     * A null id builds the form for a new account. Passing an id, as the editing test does, loads
     * that stored account.
     */
    private fun viewModel(corporateAccountId: Int? = null) = CorporateAccountViewModel(
        fixture.requests(navigation),
        LocalizationManager(fixture.api(AppService::class.java)),
        fixture.repository,
        PaymentsFixture.savedState(CorporateAccountArgs("SHARING", corporateAccountId)),
        navigation,
    )

    private fun choose(viewModel: CorporateAccountViewModel, method: CorporatePaymentMethod) {
        // Writing inside a mutable snapshot applies the change as one snapshot state change, so
        // the composed screen sees it like a choice made in the UI.
        Snapshot.withMutableSnapshot { viewModel._paymentMethod = method }
    }

    /** The message dialog that the save opened (its arguments are in the route). */
    private suspend fun dialogRoute(): String = withTimeout(60_000) {
        // first suspends until a dialog command arrives and skips every other command on the way.
        val command = navigation.commands.first { it is NavigateToCommand && it.route.startsWith("apiErrorRoute/") }
        // The cast cannot fail, because first only matched a NavigateToCommand.
        URLDecoder.decode((command as NavigateToCommand).route, "utf-8")
    }

    @Test
    fun addsACorporateAccountPaidByTheChosenCard() = runBlocking {
        val card = fixture.payments.addCard(fixture.account, "Visa", "4242")
        val viewModel = viewModel()
        compose.setContent { CorporateAccountScreen(viewModel) }
        // Collecting uiState in the screen scope keeps it active for the rest of the test.
        screen.launch { viewModel.uiState.collect {} }
        val form = withTimeout(60_000) { viewModel.accountResponse.first { it != null } }!!
        // The server's form defines these three fields in this order, and only the first and the
        // last are filled below.
        assertEquals(listOf("company_name", "vat_number", "invoice_email"), form.inputFields.map { it.key })

        compose.onNodeWithText("Company name").performTextInput("Acme")
        compose.onNodeWithText("E-mail for invoices").performTextInput("bills@acme.example")
        // The card is set on the model directly instead of through the payment methods screen.
        choose(viewModel, CorporatePaymentMethod(card.id, "Visa •••• 4242"))
        compose.onNodeWithText("Visa •••• 4242").assertExists()
        // The test waits for save to turn on, as clicking a disabled button would do nothing.
        withTimeout(60_000) { viewModel.saveEnabled.first { it } }
        compose.onNodeWithText("profile.save").performScrollTo().performClick()

        // The success message travels inside the dialog's route, which dialogRoute decodes.
        assertTrue(dialogRoute().contains("The corporate account was added"))
        val saved = fixture.payments.corporateAccounts(fixture.account).single()
        assertEquals("Acme", saved.fields["company_name"])
        assertEquals(card.id, saved.paymentMethodId)
        // first { !it } returns once isSaving drops back to false, which shows the save finished.
        assertFalse(withTimeout(60_000) { viewModel.isSaving.first { !it } })
    }

    @Test
    fun saveStaysOffUntilTheFormIsValidAndChanged() = runBlocking {
        val card = fixture.payments.addCard(fixture.account, "Visa", "4242")
        val viewModel = viewModel()
        withTimeout(60_000) { viewModel.accountResponse.first { it != null } }
        val method = CorporatePaymentMethod(card.id, "Visa •••• 4242")

        // EmptyPaymentMethod counts as no card chosen, whatever the fields hold.
        viewModel.updateSaveEnabled(CorporateAccountViewModel.EmptyPaymentMethod)
        assertFalse("no card chosen", viewModel.saveEnabled.value)
        // Each case writes inputValues, calls updateSaveEnabled and reads saveEnabled straight
        // after, one rule at a time.
        viewModel.inputValues["company_name"] = "A"
        viewModel.inputValues["invoice_email"] = "bills@acme.example"
        viewModel.updateSaveEnabled(method)
        assertFalse("company name below its minimum length", viewModel.saveEnabled.value)
        viewModel.inputValues["company_name"] = "Acme"
        viewModel.inputValues["invoice_email"] = ""
        viewModel.updateSaveEnabled(method)
        assertFalse("required e-mail missing", viewModel.saveEnabled.value)
        viewModel.inputValues["invoice_email"] = "bills@acme.example"
        viewModel.updateSaveEnabled(method)
        // Only a valid name length, the e-mail and a real card together turn save on.
        assertTrue(viewModel.saveEnabled.value)
    }

    @Test
    fun editingAnAccountNeedsAChange() = runBlocking {
        val card = fixture.payments.addCard(fixture.account, "Visa", "4242")
        val other = fixture.payments.addCard(fixture.account, "Mastercard", "4444")
        val viewModel = viewModel()
        screen.launch { viewModel.uiState.collect {} }
        withTimeout(60_000) { viewModel.accountResponse.first { it != null } }
        viewModel.inputValues["company_name"] = "Acme"
        viewModel.inputValues["invoice_email"] = "bills@acme.example"
        choose(viewModel, CorporatePaymentMethod(card.id, "Visa •••• 4242"))
        // dialogRoute waits for the save's dialog, so the account is stored before its id is read.
        viewModel.save()
        dialogRoute()
        // single() fails if the save stored no account or more than one.
        val id = fixture.payments.corporateAccounts(fixture.account).single().id

        // A second model with the stored id shares the fixture and channel, and it loads the
        // account rather than building an empty form.
        val editing = viewModel(id)
        screen.launch { editing.uiState.collect {} }
        val loaded = withTimeout(60_000) { editing.accountResponse.first { it != null } }!!
        assertEquals("Acme", editing.inputValues["company_name"])
        assertEquals(card.id, loaded.paymentMethod?.id)
        // the server's card is adopted, nothing changed yet
        withTimeout(60_000) { editing.uiState.first { (it as CorporatePaymentMethod).id == card.id } }
        // Passing the adopted method itself means neither the fields nor the card differ from what
        // was loaded.
        editing.updateSaveEnabled(editing.uiState.value as CorporatePaymentMethod)
        assertFalse(editing.saveEnabled.value)
        // another card is a change, even with the same fields
        editing.updateSaveEnabled(CorporatePaymentMethod(other.id, "Mastercard •••• 4444"))
        assertTrue(editing.saveEnabled.value)
    }
}
