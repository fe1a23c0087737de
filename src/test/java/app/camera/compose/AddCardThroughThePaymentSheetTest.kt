package app.camera.compose

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.stripe.android.StripeStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.AppStartArea
import stubs.server.Json
import stubs.server.PaymentsArea
import stubs.server.StubServer
import tormevan.app.AppRun
import tormevan.app.DeviceSettings
import tormevan.app.PlayServicesAvailable
import tormevan.app.RiderApplication

/** Adding a card in the card payment SDK's sheet, from the side menu's wallet, in the app as it runs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
class AddCardThroughThePaymentSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aCardThatPaysIsSavedAndADeclinedOneIsNot() {
        AppStartArea.settings(server.state()).values["flow"] = listOf(Json.`object`("type", "SHARING", "icon_url", "", "title_key", "flow.sharing"))
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application, PHONE)
        val account = server.state().accountByPhone(PHONE)!!
        val payments = server.state().area(PaymentsArea.Payments::class.java) { PaymentsArea.Payments() }
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        val routes = mutableListOf<String?>()
        navigation.addOnDestinationChangedListener { _, destination, _ -> routes += destination.route }
        AppRun.waitFor("the home") { navigation.currentDestination?.route == "homeRoute" && shows("map.button.2131231152") }
        compose.onAllNodesWithContentDescription("map.button.2131231152")[0].performSemanticsAction(SemanticsActions.OnClick)
        // the wallet entry opens the wallet once the rider is loaded (it shows the balance)
        AppRun.waitFor("the side menu") { shows("menu.wallet") && shows(account.currency) }
        click("menu.wallet")
        AppRun.waitFor("the wallet") { shows("wallet.manage.cards") }
        click("wallet.manage.cards")
        AppRun.waitFor("the add-card prompt") { shows("alert.add.card.submit") }
        click("alert.add.card.submit")
        AppRun.waitFor("the payment methods") { shows("Add a card") }

        // the card is declined in the sheet: nothing is saved, and the sheet told the rider itself
        StripeStandIn.payer = { false }
        addACard()
        AppRun.waitFor("the declined card") { StripeStandIn.shown.size == 1 }
        assertEquals(emptyList<PaymentsArea.Card>(), payments.cards(account))
        // the rider pays with a card that pays (the card processor tells the server)
        StripeStandIn.payer = { secret -> payments.payIntent(secret, "Visa", "4242", false); true }
        addACard()

        AppRun.waitFor("the card in the list and the card-added dialog with the server's message") {
            shows("Visa •••• 4242") && navigation.currentDestination?.route == "paymentSuccessRoute/{argumentPlaceholder}" && shows("Payment of 1.00 EUR received")
        }
        assertEquals(listOf("4242"), payments.cards(account).map { it.last4 })
        assertEquals(emptyList<String>(), routes.filter { it?.substringBefore('/') in listOf("apiErrorRoute", "paymentErrorRoute") })
    }

    /** "Add a card", then the save-card cost's submit: the payment sheet opens. */
    private fun addACard() {
        click("Add a card")
        AppRun.waitFor("the save-card cost") { shows("alert.save.card.cost.submit") }
        click("alert.save.card.cost.submit")
    }

    private fun shows(text: String) =
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() ||
            compose.onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty()

    private fun click(text: String) = compose.onAllNodesWithText(text, substring = true)[0].performSemanticsAction(SemanticsActions.OnClick)

    @After
    fun closeApp() {
        StripeStandIn.reset()
        // a rerun starts without the card that its first run saved (as the server removes a saved card)
        server.state().accountByPhone(PHONE)?.creditCardSaved = false
        AppStartArea.settings(server.state()).values.remove("flow")
        AppRun.close(ApplicationProvider.getApplicationContext())
    }

    companion object {
        private const val PHONE = "+37060000046"
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
        }
    }
}
