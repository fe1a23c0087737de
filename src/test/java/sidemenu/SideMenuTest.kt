/*
 * Renders SideMenu in Compose against a SignedInRider and checks which entries show for the
 * sharing and rental types, the route each entry sends, and that the drawer closes. showMenu
 * switches on the loyalty and subscription sidebar flags in the stub server's settings and
 * optionally logs the rider in. It then builds the NavigationViewModel from the rider's
 * preferences, repository and navigation channel and sets the content. open clicks an entry and
 * takes the next NavigateToCommand from the rider's queue, so entries must be opened in the order
 * their commands are expected.
 */
package sidemenu

import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.map.ActionLauncher
import app.multiplex.StateFlowWrapper
import app.navigation3.NavigateToCommand
import app.ui.compose2.ChannelMode
import drawer.DrawerState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.AppStartArea
import subscription.SignedInRider

/** The home drawer's side menu against the stand-in server: its entries, their routes, the drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SideMenuTest {
    @get:Rule
    val compose = createComposeRule()
    private val rider = SignedInRider()
    /**
     * The drawer starts open so the test can observe it switching to Closed after a click.
     */
    private val drawer = DrawerState(ChannelMode.Open)

    @After
    fun tearDown() = rider.close()

    private fun showMenu(sharingType: String?, signedIn: Boolean = true) {
        // The two sidebar flags are set on the server's app-start settings before any settings
        // request is made, so the menu loads with loyalty and subscription enabled.
        AppStartArea.settings(rider.state).values.putAll(mapOf("show_loyalty_in_sidebar" to true, "show_subscription_in_sidebar" to true))
        if (signedIn) runBlocking { rider.users.loginUser() }
        // The settings manager runs in the rider's scope, which close cancels.
        val settings = AppSettingsManager(rider.api(AppService::class.java), rider.context).also { it.scope = rider.scope }
        val viewModel = NavigationViewModel(
            rider.preferences, LocalizationManager(rider.api(AppService::class.java)), settings, rider.users, rider.navigation,
            StateFlowWrapper(rider.navigation, rider.users, false, 14),
        )
        compose.setContent { SideMenu(viewModel, ActionLauncher(drawer, rememberCoroutineScope()), sharingType) }
        // Only a signed-in sharing menu waits for the loyalty entry. The other cases return at
        // once, so their tests must wait for their own entries.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("menu.loyalty").fetchSemanticsNodes().isNotEmpty() || !signedIn || sharingType != "SHARING" }
    }

    private fun open(entry: String): String {
        // Scrolling first brings entries further down the menu into view before the click.
        compose.onNodeWithText(entry).performScrollTo().performClick()
        compose.waitForIdle()
        // The cast fails if the entry sent a command other than NavigateToCommand.
        return (rider.nextCommand() as NavigateToCommand).route
    }

    @Test
    fun sharingMenuOpensTheRidersScreensAndClosesTheDrawer() {
        showMenu("SHARING")
        // the wallet entry shows the rider's balance as the server formats it
        compose.onNodeWithText(rider.users.userFlow.value!!.totalAmount).assertExists()
        assertTrue(open("menu.wallet").startsWith("walletRoute/"))
        // The first click has already closed the drawer through the ActionLauncher.
        assertEquals(ChannelMode.Closed, drawer.channel)
        assertEquals("loyaltyRoute", open("menu.loyalty"))
        assertTrue(open("menu.subscription").startsWith("subscriptionsRoute/"))
        // The ride-history route carries the sharing type chosen for the menu.
        assertTrue(open("menu.ride.history").let { it.startsWith("rideHistoryListRoute/") && "SHARING" in it })
        assertTrue(open("menu.support").startsWith("supportRoute/"))
        assertEquals("profileRoute", open("menu.profile"))
        // the fleet entry names the fleet in use (the choice comes from the stored preferences, read apart from the settings waited for)
        compose.waitUntil(60_000) { compose.onAllNodesWithText(rider.fleet.title).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(open("menu.fleet").startsWith("selectFleetRoute/"))
        assertEquals("sharePromoCodeRoute", open("get.free.rides"))
    }

    @Test
    fun rentalHidesSharingEntriesAndWalletNeedsASignedInRider() {
        showMenu("RENTAL", signedIn = false)
        // showMenu did not wait in the rental case, so the test waits here for the wallet entry to
        // appear.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("menu.wallet").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("menu.loyalty").assertDoesNotExist()
        compose.onNodeWithText("menu.subscription").assertDoesNotExist()
        compose.onNodeWithText("menu.fleet").assertDoesNotExist()
        // Without a signed-in rider the wallet entry leads to registrationGraph instead of the
        // wallet.
        assertEquals("registrationGraph", open("menu.wallet"))
    }
}
