/*
 * Runs the whole RiderApplication against a StubServer that is started once for the class, with
 * shadows for Play Services and device settings. Each test opens the launcher activity through
 * AppRun, takes its NavHostController, and waits on the Compose tree and the stored session token.
 * The cases are signing out from the profile, starting with a token the server rejects, and
 * deleting an account. The two later tests also count entries in the server's request log to check
 * that the app stops sending requests once it is signed out. closeApp restores the TAXI flow after
 * each test because the server and its settings are shared.
 */
package app.ui.logout

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.AppStartArea
import stubs.server.Json
import stubs.server.StubServer
import tormevan.app.AppRun
import tormevan.app.DeviceSettings
import tormevan.app.PlayServicesAvailable
import tormevan.app.RiderApplication

/** Signing out in the app as it runs: logging out from the profile, and a session that the server no longer knows. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
class SignOutTest {
    /**
     * The rule starts no activity; AppRun launches it, and this rule only gives access to the
     * Compose tree.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Its sessionProvider is read to check the stored token.
     */
    private val application = ApplicationProvider.getApplicationContext<RiderApplication>()
    private lateinit var navigation: NavHostController

    @Test
    fun loggingOutFromTheProfileClearsTheSessionAndOpensTheSignIn() {
        // Signing in happens before the app is opened, and the wait below expects the taxi home.
        AppRun.signIn(server, application)
        navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        AppRun.waitFor("the taxi home") { menuShown() }

        // The menu button is found by its test tag and clicked through its semantics action.
        compose.onNodeWithTag(MENU).performSemanticsAction(SemanticsActions.OnClick)
        tap("menu.profile")
        tap("profile.option.logout")
        tap("alert.logout.submit")
        AppRun.waitFor("the sign-in") { shows("registrationRoute") }
        // After logout the stored token is an empty string.
        assertEquals("", storedToken())
    }

    @Test
    fun aSessionTheServerNoLongerKnowsEndsSignedOutAtTheHomeWithoutARequestLoop() {
        // The token is saved before the app starts, so the home's first requests carry a session
        // the server rejects.
        runBlocking { application.sessionProvider.saveAccessToken("a-session-the-server-does-not-know") }
        // Earlier log entries belong to other tests, so only the requests after this point are
        // counted.
        val earlier = server.state().requestLog().size
        navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())

        AppRun.waitFor("the signed-out home") { menuShown() && storedToken().isEmpty() && !banner() }
        val end = System.currentTimeMillis() + 5_000
        // The wait only ends when the home is shown and 5 s have passed, which gives any repeated
        // request time to reach the log.
        AppRun.waitFor("five seconds more") { shows("homeRoute") && System.currentTimeMillis() > end }
        // each of the home's first requests is answered 401 once; none is sent again and again
        val unauthorized = server.state().requestLog().drop(earlier).count { it.endsWith("-> 401") }
        // A retry loop would push the count of 401 answers past 10, while 0 would mean the token
        // was never sent at all.
        assertTrue("$unauthorized requests answered 401", unauthorized in 1..10)
    }

    @Test
    fun aDeletedAccountLeavesAHomeWithoutTheRidersBannerOrRequests() {
        // The flow is switched to SHARING before sign-in, and closeApp sets TAXI back afterwards.
        AppStartArea.settings(server.state()).values["flow"] = listOf(Json.`object`("type", "SHARING", "icon_url", "", "title_key", "flow.sharing"))
        // This signs in with a given number, and the wait below expects this rider's verification
        // banner.
        AppRun.signIn(server, application, "+37060000052")
        navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        // Both the banner and the map button must be present before the first matching button is
        // clicked.
        AppRun.waitFor("the rider's verification banner") { banner() && compose.onAllNodesWithContentDescription("map.button.2131231152").fetchSemanticsNodes().isNotEmpty() }

        compose.onAllNodesWithContentDescription("map.button.2131231152")[0].performSemanticsAction(SemanticsActions.OnClick)
        tap("menu.profile")
        tap("profile.option.delete")
        tap("confirmation.button")
        AppRun.waitFor("the signed-out home") { navigation.currentDestination?.route == "homeRoute" && storedToken().isEmpty() && !banner() }
        // the new home's first requests are answered; then none is sent (the verification check asked every 5 s)
        val settled = System.currentTimeMillis() + 5_000
        AppRun.waitFor("the first requests") { System.currentTimeMillis() > settled }
        // The log is snapshotted after 5 s of settling, and the next 12 s must add no entry; 12 s
        // is longer than the 5 s interval of the verification check.
        val earlier = server.state().requestLog()
        val end = System.currentTimeMillis() + 12_000
        AppRun.waitFor("twelve seconds more") { System.currentTimeMillis() > end }
        assertEquals(emptyList<String>(), server.state().requestLog().drop(earlier.size))
        assertFalse(banner())
    }

    /**
     * substring = true lets the key match a title that contains more text than the key alone.
     */
    private fun banner() = compose.onAllNodesWithText("profile.verification.title", substring = true).fetchSemanticsNodes().isNotEmpty()

    /** The frames come as the screen is read, so each wait reads it. */
    private fun menuShown() = compose.onAllNodesWithTag(MENU).fetchSemanticsNodes().isNotEmpty()

    /**
     * menuShown() is called only to read the tree, as the note above explains; its Boolean is
     * dropped and the route alone decides.
     */
    private fun shows(route: String) = menuShown().let { navigation.currentDestination?.route == route }

    private fun tap(text: String) {
        // Screens arrive asynchronously, so this waits for the text; onNodeWithText then needs
        // exactly one matching node.
        AppRun.waitFor(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    }

    /**
     * This blocks on the first value of the session's data flow to get the token stored at this
     * moment.
     */
    private fun storedToken() = runBlocking { application.sessionProvider.data().first().accessToken }

    @After
    fun closeApp() {
        AppStartArea.settings(server.state()).values["flow"] = listOf(Json.`object`("type", "TAXI", "icon_url", "", "title_key", "flow.taxi"))
        AppRun.close(application)
    }

    companion object {
        /** The taxi home's menu button. */
        private const val MENU = "RoundIconButton2131231198"
        /**
         * One server is shared by all tests in the class; startServer creates it once.
         */
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
            // The flow setting starts as TAXI, so a test that changes nothing lands on the taxi
            // home.
            AppStartArea.settings(server.state()).values["flow"] =
                listOf(Json.`object`("type", "TAXI", "icon_url", "", "title_key", "flow.taxi"))
        }
    }
}
