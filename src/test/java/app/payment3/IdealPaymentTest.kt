/*
 * Drives the whole app under Robolectric against a server started once for the class. The test
 * signs a rider in, opens the launcher activity, waits for the home route and navigates to the
 * payment methods route with a JSON argument. It then clicks iDEAL and a bank through Compose
 * semantics. StripeStandIn.payer is set before the flow, so each secret shown to the card SDK is
 * paid on the server's payments area. Afterwards the test checks the intent recorded for the
 * single shown secret and the account balance. closeApp resets StripeStandIn and closes the app
 * after each test.
 */
package app.payment3

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.stripe.android.StripeStandIn
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.PaymentsArea
import stubs.server.StubServer
import tormevan.app.AppRun
import tormevan.app.DeviceSettings
import tormevan.app.PlayServicesAvailable
import tormevan.app.RiderApplication

/** The payment methods screen in the app as it runs: iDEAL, as the server offers it, asks for the bank and pays with it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
class IdealPaymentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun idealAsksForTheBankThenPaysTheAmountWithTheCardSdk() {
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application, PHONE)
        // The account is read from server state and its balanceCents is read again at the end; the
        // `!!` fails the test if sign-in left no account for the phone.
        val account = server.state().accountByPhone(PHONE)!!
        // a rerun finds the first run's payment in the balance
        val balance = account.balanceCents
        val payments = server.state().area(PaymentsArea.Payments::class.java) { PaymentsArea.Payments() }
        // The payer pays each secret it is handed on the server and returns true, so the app sees
        // a finished payment without any SDK screen.
        StripeStandIn.payer = { secret -> payments.payIntent(secret, "iDEAL", "0000", false); true }
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        AppRun.waitFor("the home") { navigation.currentDestination?.route == "homeRoute" }
        // The JSON argument is URL-encoded because it goes into a route path segment.
        navigation.navigate("paymentMethodRoute/" + URLEncoder.encode("""{"controlFlow":"SHARING"}""", "utf-8"))

        AppRun.waitFor("the methods") { shows("iDEAL") }
        click("iDEAL")
        // Checking both the route and a bank's text waits until the selection screen is current
        // and its items are composed, so the click below finds a node.
        AppRun.waitFor("the bank choice") { navigation.currentDestination?.route == "selectionRoute/{argumentPlaceholder}" && shows("Rabobank") }
        click("Rabobank")
        // with no message of the server's at hand, the dialog's own text
        AppRun.waitFor("the payment's success") {
            navigation.currentDestination?.route == "paymentSuccessRoute/{argumentPlaceholder}" && compose.onAllNodesWithText("payment.success", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        val intent = payments.intent(StripeStandIn.shown.single())
        // One pair assertion checks both that the intent is IDEAL and that it charges exactly the
        // server's save-card amount.
        assertEquals("IDEAL" to payments.saveCardCents, intent.type to intent.amountCents)
        assertEquals(balance + payments.saveCardCents, account.balanceCents)
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Clicks the first matching node through its OnClick semantics action rather than a touch
     * gesture; indexing throws if no node matches.
     */
    private fun click(text: String) = compose.onAllNodesWithText(text)[0].performSemanticsAction(SemanticsActions.OnClick)

    @After
    fun closeApp() {
        StripeStandIn.reset()
        AppRun.close(ApplicationProvider.getApplicationContext())
    }

    companion object {
        private const val PHONE = "+37060000042"
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
        }
    }
}
