/*
 * Runs the whole RiderApplication under Robolectric against a server that AppRun starts once for
 * the class. The test signs in a phone number and adds a card to that account on the server. It
 * then launches the app and navigates from home to the corporate account form with URL-encoded
 * JSON arguments. Next it fills the form, opens the payment methods and picks the card. Finally it
 * waits for the form to be current again, showing the card, with save enabled. Texts are found by
 * localisation keys or the card's last digits, and every step waits up to 60 seconds through
 * AppRun.waitFor.
 */
package app.corporate.account

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import java.net.URLEncoder
import org.junit.After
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

/** The new corporate account's card, chosen in the payment methods that its form opens, in the app as it runs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
class CorporateAccountCardTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theCardChosenInThePaymentMethodsComesBackToTheFormAndLetsItSave() {
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application, PHONE)
        // `!!` fails the test at once if the sign-in left no account for the phone.
        val account = server.state().accountByPhone(PHONE)!!
        // The card exists on the server before the app opens, so the payment methods list can load
        // it.
        server.state().area(PaymentsArea.Payments::class.java) { PaymentsArea.Payments() }.addCard(account, "Visa", "4242")
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        AppRun.waitFor("the home", 60_000) { navigation.currentDestination?.route == "homeRoute" }
        navigation.navigate("corporateAccountRoute/" + URLEncoder.encode("""{"controlFlow":"TAXI"}""", "utf-8"))

        AppRun.waitFor("the form", 60_000) { shows("corporate.account.choose.payment.method") }
        // the required fields filled: without a card the form can't be saved yet
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Rides Ltd")
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("billing@example.com")
        // saveEnabled yields null while there is no single save button, so waiting for false also
        // waits for the button to exist.
        AppRun.waitFor("the filled form", 60_000) { saveEnabled() == false }
        click("corporate.account.choose.payment.method")
        AppRun.waitFor("the payment methods", 60_000) {
            navigation.currentDestination?.route == "paymentMethodRoute/{argumentPlaceholder}" && shows("4242")
        }
        click("4242")
        AppRun.waitFor("the card on the form", 60_000) {
            // All four conditions must hold in the same check: form route current, card digits
            // shown, choose prompt gone and save enabled.
            navigation.currentDestination?.route == "corporateAccountRoute/{argumentPlaceholder}" && shows("4242") &&
                !shows("corporate.account.choose.payment.method") && saveEnabled() == true
        }
    }

    /**
     * Matching substrings finds "4242" inside a longer card label.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * A disabled node carries Disabled in its semantics config, so its absence means enabled.
     * singleOrNull gives null on zero or several matches.
     */
    private fun saveEnabled() = compose.onAllNodesWithText("profile.save").fetchSemanticsNodes().singleOrNull()
        ?.let { SemanticsProperties.Disabled !in it.config }

    /**
     * The first match is clicked through its OnClick semantics action rather than a touch gesture.
     */
    private fun click(text: String) = compose.onAllNodesWithText(text, substring = true)[0].performSemanticsAction(SemanticsActions.OnClick)

    @After
    fun closeApp() = AppRun.close(ApplicationProvider.getApplicationContext())

    companion object {
        private const val PHONE = "+37060000041"
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server is started once in this static @BeforeClass method and stored in the
            // companion, so every test shares it.
            server = AppRun.startServer()
        }
    }
}
