/*
 * Exercises PromoCodeViewModel, on its own and inside AddPromoCodeScreen, against a
 * PaymentsFixture server seeded with a WELCOME code worth 500 cents. setUp replaces the main
 * dispatcher with an unconfined test dispatcher so the view model's coroutines start eagerly, and
 * tearDown restores it after closing the navigation and the fixture. viewModel() builds each
 * instance with its own UserRepository, sharing one lazily made request holder when the shared
 * navigation channel is used. Tests poll viewState with until(), a loop bounded at 60 seconds, and
 * read routes and error dialogs from the navigation commands.
 */
package app.promocode

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.DispatchAdapter
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import java.net.URLDecoder
import tormevan.app.ui.screens.codescan.ScanCodeArgs
import app.codescan.ScanCodeResult
import app.payment2.PaymentsFixture
import app.payment2.TestNavigation
import app.rider.session.UserApi
import app.rider.session.UserRepository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertTrue
import stubs.server.UserArea

/** Redeeming a promo code on the add promo code screen and its view model. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromoCodeViewModelTest {
    private lateinit var fixture: PaymentsFixture
    // the view model watches its entry for scanned codes from the start
    private lateinit var screens: TestNavigation
    /**
     * Read through screens, so it always follows the TestNavigation that setUp made.
     */
    private val navigation get() = screens.channel
    /**
     * Lazy, so it is built only after setUp assigns screens; reading it earlier would hit the
     * uninitialized lateinit.
     */
    private val requests by lazy { fixture.requests(navigation) }

    @get:Rule
    val compose = createComposeRule()

    @Before
    fun setUp() {
        // Set first, so view models made in tests launch on the unconfined dispatcher and run to
        // their first suspension at once.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        fixture = PaymentsFixture()
        screens = TestNavigation(ApplicationProvider.getApplicationContext(), "addPromoCodeRoute")
        // Creates the promo code area on first use and adds WELCOME worth 500 cents, the bonus the
        // tests expect after redeeming.
        fixture.state.area(UserArea.PromoCodes::class.java) { UserArea.PromoCodes() }.add("WELCOME", 500)
    }

    @After
    fun tearDown() {
        // Closed in reverse order of creation, with the main dispatcher restored last.
        screens.close()
        fixture.close()
        Dispatchers.resetMain()
    }

    /**
     * The default argument ties the view model to the shared channel; the === check reuses the
     * lazy request holder only for that exact channel and builds a new one for any other.
     */
    private fun viewModel(channel: NavigationChannel = navigation) = PromoCodeViewModel(
        SavedStateHandle(), channel, LocalizationManager(fixture.api(AppService::class.java)),
        if (channel === navigation) requests else fixture.requests(channel),
        UserRepository(ApplicationProvider.getApplicationContext(), fixture.api(UserApi::class.java), fixture.preferences,
            Moshi.Builder().build(), channel, Dispatchers.IO),
    )

    /**
     * Polls every 20 ms; withTimeout throws TimeoutCancellationException after 60 s, so the test
     * fails instead of hanging.
     */
    private suspend fun until(condition: () -> Boolean) = withTimeout(60_000) { while (!condition()) delay(20) }

    @Test
    fun redeemsACodeAndShowsTheServersMessage() = runBlocking {
        val viewModel = viewModel()
        compose.setContent { AddPromoCodeScreen(viewModel) }
        // Typed in lower case, yet the account still gains 500 cents, so the case of the input
        // does not stop the redemption.
        compose.onNodeWithText("promo.placeholder").performTextInput("welcome")

        compose.onNodeWithText("promo.submit").performClick()

        until { viewModel.viewState.value.promoCodeRedeemedDialogData.message != null }
        compose.onNodeWithText("Promo code applied: 5.00 EUR bonus").assertExists()
        assertEquals("Promo code applied: 5.00 EUR bonus", viewModel.viewState.value.promoCodeRedeemedDialogData.message)
        assertEquals(500L, fixture.account.bonusCents)
        // A redeemed code clears the field.
        assertEquals("", viewModel._promoCode)
        assertFalse(viewModel.viewState.value.isSubmitButtonLoading)
    }

    @Test
    fun aRefusedCodeStopsLoadingAndLeavesTheErrorToBeShown() = runBlocking {
        val viewModel = viewModel()
        viewModel.onPromoCodeValueChange("WELCOME")
        viewModel.onSubmitButtonClick()
        // The first redemption must finish before the second view model tries the same code.
        until { viewModel.viewState.value.promoCodeRedeemedDialogData.message != null }

        // the same code again
        val again = viewModel()
        again.onPromoCodeValueChange("WELCOME")
        again.onSubmitButtonClick()

        // Waits up to 60 s for the first command that PaymentsFixture.dialogOf recognises as a
        // dialog, skipping all others.
        val error = withTimeout(60_000) { navigation.commands.first { PaymentsFixture.dialogOf(it) != null } }
        assertTrue(PaymentsFixture.dialogOf(error)!!.contains("You have already used this promo code"))
        assertFalse(again.viewState.value.isSubmitButtonLoading)
        // A refused code opens no redeemed dialog and keeps its text, and the bonus stays at the
        // single 500-cent redemption.
        assertNull(again.viewState.value.promoCodeRedeemedDialogData.message)
        assertEquals("WELCOME", again._promoCode)
        assertEquals(500L, fixture.account.bonusCents)
    }

    @Test
    fun theScanButtonOpensThePromoScannerAndTheScannedCodeIsRedeemed() = runBlocking {
        val viewModel = viewModel()
        compose.setContent { AddPromoCodeScreen(viewModel) }

        compose.onNodeWithContentDescription("scan").performClick()
        // The first navigation command; its route carries the scanner's arguments after the
        // prefix.
        val route = (screens.nextCommand() as NavigateToCommand).route
        assertTrue(route.startsWith("scanCodeRoute/"))
        // Decodes the URL-encoded JSON after the prefix with Moshi, so it can be compared with the
        // expected ScanCodeArgs.
        val args = Moshi.Builder().build().adapter(ScanCodeArgs::class.java).fromJson(URLDecoder.decode(route.removePrefix("scanCodeRoute/"), "utf-8"))
        assertEquals(ScanCodeArgs(isPromo = true), args)

        // what the scanner leaves on the screen it returns to
        screens.controller.currentBackStackEntry!!.savedStateHandle["ScanCodeNavigationResult"] = ScanCodeResult("WELCOME", "QR", true)

        // No click follows: writing the result alone leads to the redemption awaited here.
        until { viewModel.viewState.value.promoCodeRedeemedDialogData.message != null }
        assertEquals(500L, fixture.account.bonusCents)
    }

    @Test
    fun aCodeLongerThan128CharactersIsNotTaken() {
        val viewModel = viewModel()
        // Exactly 128 characters is taken, and the 129-character value is refused, leaving the
        // previous value in place: the limit is inclusive.
        viewModel.onPromoCodeValueChange("A".repeat(128))
        viewModel.onPromoCodeValueChange("B".repeat(129))
        assertEquals("A".repeat(128), viewModel._promoCode)
    }
}
