/*
 * Renders PaymentMethodsScreen on a PaymentMethodViewModel built from PaymentsFixture's
 * repository, API and gateway, and from a TestNavigation that knows homeRoute and the payment
 * method route. setUp navigates to the payment route so that homeRoute sits below it and can
 * receive the selection. Each test adds cards to the fixture's payments, calls show, acts on the
 * screen, and then checks both the home entry's saved state and the fixture's stored cards and
 * selection. Asynchronous answers are pumped by idling the main looper inside waitUntil.
 */
package app.camera.compose

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ApplicationProvider
import app.init.AppService
import app.navigation3.NavigateToCommand
import app.init.LocalizationManager
import app.payment2.PaymentsFixture
import app.payment2.TestNavigation
import app.payment3.PaymentMethodViewModel
import io.sentry.android.core.d_2
import io.sentry.internal.debugmeta.PaymentPageLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import services.ServiceContainer
import theme.AppColors
import theme.LocalAppColors
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.rider.data.vehicle.SelectedPaymentMethod

/** The payment methods screen (paymentMethodRoute) on its view model, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentMethodsScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var fixture: PaymentsFixture
    private lateinit var navigation: TestNavigation

    @Before
    fun setUp() {
        fixture = PaymentsFixture()
        // Only these two routes exist in the test graph, homeRoute being the start.
        navigation = TestNavigation(ApplicationProvider.getApplicationContext(), "homeRoute", "paymentMethodRoute/{argumentPlaceholder}")
        // "x" only fills the placeholder; the screen's real arguments come from the saved state
        // given to the view model.
        navigation.controller.navigate("paymentMethodRoute/x")
    }

    @After
    fun tearDown() = fixture.close()

    private fun show() {
        val requests = fixture.requests(navigation.channel)
        // requests, navigation.channel and fixture.repository are shared by every dependency, so
        // any command the view model sends reaches navigation.channel.
        val viewModel = PaymentMethodViewModel(
            PaymentsFixture.savedState(PaymentMethodArgs("SHARING")), fixture.repository, LocalizationManager(fixture.api(AppService::class.java)),
            requests, navigation.channel, d_2(null, requests, fixture.repository), ServiceContainer(requests, fixture.repository, null, null),
            PaymentPageLauncher(navigation.channel), fixture.gateway,
        )
        // The screen reads its colours from LocalAppColors, so they must be provided explicitly.
        val colors = AppColors(Color.Blue, Color.White, Color.White, Color.Black, Color.Gray, Color.Black, Color.Gray, Color.Red)
        compose.setContent {
            CompositionLocalProvider(LocalAppColors provides colors) { PaymentMethodScreens.PaymentMethodsScreen(viewModel, null) }
        }
        // show waits for the Visa •••• 4242 row, so every test must add that card before calling
        // it.
        compose.waitUntil(60_000) { compose.onAllNodesWithTextCount("Visa •••• 4242") > 0 }
    }

    /**
     * Counts matching nodes without failing when there are none, unlike onNodeWithText.
     */
    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size

    /**
     * The chosen method comes back to the home entry's saved state under this key; it is null
     * until a choice is made.
     */
    private fun homeResult(): SelectedPaymentMethod? =
        navigation.controller.getBackStackEntry("homeRoute").savedStateHandle["SelectedPaymentMethodResult"]

    @Test
    fun choosingACardMakesItTheOneThatPays() {
        fixture.payments.addCard(fixture.account, "Visa", "4242")
        val other = fixture.payments.addCard(fixture.account, "Mastercard", "4444")
        show()

        compose.onNodeWithText("wallet.payment.method").assertExists()
        compose.onNodeWithText("Mastercard •••• 4444").performClick()

        // The view model's answers come back on the main looper.
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); homeResult() != null }
        // The id the home screen receives is the one that addCard returned for the Mastercard.
        assertEquals(other.id, homeResult()!!.paymentMethodId)
        // The server side records the same choice.
        assertEquals(other.id, fixture.payments.selectedId(fixture.account))
    }

    @Test
    fun theCorporateEntryOfARiderWithNoCorporateAccountOpensANewAccountsForm() {
        fixture.payments.addCard(fixture.account, "Visa", "4242")
        show()

        // The fixture's rider has no corporate account, so this entry leads to the new account
        // form.
        compose.onNodeWithText("Corporate account").performClick()

        // Commands sent before the first NavigateToCommand are skipped.
        val command = generateSequence { navigation.nextCommand() }.first { it is NavigateToCommand } as NavigateToCommand
        // Only the route name is compared; the argument after the slash is not checked.
        assertEquals("corporateAccountRoute", command.route.substringBefore('/'))
    }

    @Test
    fun swipingACardAwayRemovesIt() {
        val card = fixture.payments.addCard(fixture.account, "Visa", "4242")
        val other = fixture.payments.addCard(fixture.account, "Mastercard", "4444")
        show()

        // Rows are tagged payment_method_ followed by the card id; a left swipe asks for removal.
        compose.onNodeWithTag("payment_method_${other.id}").performTouchInput { swipeLeft() }

        // The removal reaches the server through work queued on the main looper, which is idled on
        // each check.
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); fixture.payments.cards(fixture.account).size == 1 }
        assertEquals(card.id, fixture.payments.cards(fixture.account).single().id)
        // The list is redrawn without the removed card once the server answers.
        compose.waitUntil(60_000) { compose.onAllNodesWithTextCount("Mastercard •••• 4444") == 0 }
        compose.onNodeWithText("Visa •••• 4242").assertExists()
    }
}
