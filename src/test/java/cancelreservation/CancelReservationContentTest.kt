/*
 * Runs the whole app under Robolectric against one StubServer that is started once for the class,
 * with shadows for Play Services and for device settings. cancelAReservation signs a rider in,
 * marks a free vehicle as reserved for that rider on the server, launches the app, waits for the
 * reservation on the home map, opens the cancel question and confirms it. Each test then polls
 * with AppRun.waitFor until the server shows the vehicle free and the screen matches. closeApp
 * undoes the server changes, because the server and its state outlive each test.
 */
package cancelreservation

import android.os.SystemClock
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import java.net.URLEncoder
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
import stubs.server.RideArea
import stubs.server.StubServer
import tormevan.app.AppRun
import tormevan.app.DeviceSettings
import tormevan.app.PlayServicesAvailable
import tormevan.app.RiderApplication
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs

/** The question whether to cancel the vehicle reservation, over the signed-in home. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
class CancelReservationContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theRiderCancelsTheReservationAndTheQuestionCloses() {
        val (navigation, vehicle) = cancelAReservation()

        // Both sides must agree: the server has freed the vehicle, and the question is gone with
        // the home route back on top.
        AppRun.waitFor("the reservation cancelled") { vehicle.status == RideArea.FREE && navigation.currentDestination?.route == "homeRoute" }
    }

    @Test
    fun aReservationTheRiderCancelledEndsWithoutTheReservationEndedAlert() {
        val (navigation, vehicle) = cancelAReservation()
        // This waits on the server side and also for the reservation header to leave the home map.
        AppRun.waitFor("the reservation cancelled") { vehicle.status == RideArea.FREE && !shows("header.reservation.title") }

        // the home map stays, with no alert that the reservation has run out
        val end = System.currentTimeMillis() + 2_000
        AppRun.waitFor("a while on the home map") { System.currentTimeMillis() > end }
        // The route argument is passed as the assertion message, so a failing run shows which
        // argument the screen on top received.
        assertEquals(navigation.currentBackStackEntry?.arguments?.getString("argumentPlaceholder"), "homeRoute", navigation.currentDestination?.route)
    }

    /**
     * A signed-in rider with a reservation on the home map, who opens the question and cancels:
     * the home's navigation and the vehicle reserved.
     */
    private fun cancelAReservation(): Pair<NavController, RideArea.Vehicle> {
        // A SHARING flow is put into the server's app-start settings before sign-in, and closeApp
        // removes it again.
        AppStartArea.settings(server.state()).values["flow"] =
            listOf(Json.`object`("type", "SHARING", "icon_url", "", "title_key", "flow.sharing"))
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application)
        val account = server.state().accountByPhone("+37060000001")!!
        val rides = RideArea.rides(server.state())
        // Falls back to fleet 1 when the account lists no fleet. first() throws if that fleet has
        // no free vehicle.
        val vehicle = rides.vehicles(account.fleetIds.firstOrNull() ?: 1).first { it.status == RideArea.FREE }
        // The vehicle's three fields are changed under the lock on rides, so any code that also
        // locks rides sees them change together.
        synchronized(rides) {
            vehicle.status = RideArea.RESERVED
            vehicle.accountId = account.id
            // The reservation lasts ten minutes on the server's clock, given by now().
            vehicle.reservedUntil = server.state().now() + 10 * 60_000L
        }
        // Launches the launcher activity and takes the NavController of the app's navigation from
        // it.
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        AppRun.waitFor("the reservation on the home map") { shows("header.reservation.title") }

        val json = Moshi.Builder().build().adapter(CancelReservationArgs::class.java)
            .toJson(CancelReservationArgs(SystemClock.elapsedRealtime() + 10 * 60_000L))
        // The Moshi JSON is URL-encoded to fill the argumentPlaceholder segment of the route.
        navigation.navigate("cancelReservationRoute/" + URLEncoder.encode(json, "utf-8"))
        AppRun.waitFor("the question") { shows("reservation.cancel.confirm") }
        // If several nodes carry the confirm text, the first one is clicked, through its OnClick
        // semantics action.
        compose.onAllNodesWithText("reservation.cancel.confirm")[0].performSemanticsAction(SemanticsActions.OnClick)
        return navigation to vehicle
    }

    /**
     * A substring match: true as soon as any node's text contains the given text.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @After
    fun closeApp() {
        AppStartArea.settings(server.state()).values.remove("flow")
        // a rerun starts without the reservation that its first run left
        server.state().accountByPhone("+37060000001")?.let { RideArea.rides(server.state()).reservation(server.state(), it.id) }?.apply { status = RideArea.FREE; accountId = 0 }
        // The app is closed after the server cleanup, so that cleanup runs while the app is still
        // open.
        AppRun.close(ApplicationProvider.getApplicationContext())
    }

    companion object {
        /**
         * One server for all the tests in the class. Its state carries over between tests, which
         * is why closeApp resets it.
         */
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
        }
    }
}
