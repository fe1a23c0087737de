package app.map

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import app.cache2.PageRepository
import app.component.AppComponent
import app.maps.ui.TaxiMapViewModel
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.AppStartArea
import stubs.server.Json
import stubs.server.StubServer
import stubs.server.TaxiArea
import tormevan.app.AppRun
import tormevan.app.DeviceSettings
import tormevan.app.PlayServicesAvailable
import tormevan.app.RiderApplication
import tormevan.rider.data.taxi.TaxiClassesBody
import tormevan.rider.data.vehicle.SelectedPaymentMethod

/**
 * The home's taxi flow in the running app: the home follows the rider's taxi ride while another flow shows (once the
 * ride is under way, the taxi flow opens); the taxi home takes the results other screens hand back to homeRoute; a
 * route typed in where to go is asked for and its ride cancelled; the server's notice of scheduled rides opens their list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
class TaxiRideWatchTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private var ride: TaxiArea.Ride? = null

    @Test
    fun aTaxiRideUnderWayTurnsTheHomeToTheTaxiFlow() {
        AppStartArea.settings(server.state()).values["flow"] = listOf(
            Json.`object`("type", "SHARING", "icon_url", "", "title_key", "flow.sharing"),
            Json.`object`("type", "TAXI", "icon_url", "", "title_key", "flow.taxi"),
        )
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application, PHONE)
        // A ride asked for 5 minutes ago is under way (the stand-in's timing: it starts at 195 s and lasts the route's ~19 min).
        val account = server.state().accountByPhone(PHONE)!!
        ride = TaxiArea.taxis(server.state()).book(account.id, "Central Station", "Airport", server.state().now() - 300_000)

        // The home opens the first flow (shared vehicles), then the taxi flow for the ride.
        AppRun.open(AppRun.launcherIntent())
        // (the home asks for the rider's taxi ride as it starts and again each minute: the wait allows two of those)
        AppRun.waitFor("the taxi sheet of the ride", 150_000) { shows("taxi.ride.title.in.process") }
        assertFalse(shows("map.search.hint"))
    }

    @Test
    fun theTaxiHomeTakesWhatOtherScreensHandBack() {
        AppStartArea.settings(server.state()).values["flow"] = listOf(Json.`object`("type", "TAXI", "icon_url", "", "title_key", "flow.taxi"))
        AppRun.signIn(server, ApplicationProvider.getApplicationContext(), PHONE)
        val activity = AppRun.open(AppRun.launcherIntent())
        AppRun.waitFor("the taxi home") { shows("taxi.map.choose.destination") }
        val home = AppRun.navigation(activity.get()).getBackStackEntry("homeRoute")
        val taxiHome = ViewModelProvider(home)[TaxiMapViewModel::class.java]

        // the payment method picked on the payment methods screen books the ride
        home.savedStateHandle["SelectedPaymentMethodResult"] = SelectedPaymentMethod("Card", "SELECT", "pm-7")
        AppRun.waitFor("the picked payment method") { taxiHome.rideOptions.paymentMethodId.value == "pm-7" }
        // the scheduled rides list's notice
        home.savedStateHandle["TaxiScheduledRidesResult"] = Ii.TaxiScheduledRidesResult("Next ride at 08:30")
        AppRun.waitFor("the scheduled rides' notice") { taxiHome.scheduledRideInfo.value == "Next ride at 08:30" }
    }

    @Test
    fun aRouteTypedInWhereToGoIsAskedForAndItsRideCancelled() {
        AppStartArea.settings(server.state()).values["flow"] = listOf(Json.`object`("type", "TAXI", "icon_url", "", "title_key", "flow.taxi"))
        AppRun.signIn(server, ApplicationProvider.getApplicationContext(), TYPED_PHONE)
        // the wallet pays the ride
        val account = server.state().accountByPhone(TYPED_PHONE)!!.also { it.balanceCents = 100_00 }
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        AppRun.waitFor("the taxi home") { shows("taxi.map.choose.destination") }
        tap("taxi.map.choose.destination")
        AppRun.waitFor("where to go") { shows("taxi.choose.destination.destination") }
        typeAndChoose("taxi.choose.destination.pick.up.location", "Central St", "Central Station")
        typeAndChoose("taxi.choose.destination.destination", "Airp", "Airport")
        tap("taxi.request.ride.request")

        // where to go closes, and the home offers the classes for the route
        AppRun.waitFor("the classes") {
            navigation.currentDestination?.route == "homeRoute" && compose.onAllNodesWithTag("RequestRideButton").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithTag("RequestRideButton").performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the ride") { TaxiArea.taxis(server.state()).rides(account.id).isNotEmpty() }
        val ride = TaxiArea.taxis(server.state()).rides(account.id).single()
        assertEquals(listOf("Central Station", "Airport"), ride.quote.waypoints.map { it.title })
        // the driver search's cancel button asks first (its dialog), then the server cancels the ride
        AppRun.waitFor("the driver search") { compose.onAllNodesWithTag("CancelRide").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("CancelRide").performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the cancel dialog") { shows("taxi.cancel.ride.confirm.button") }
        tap("taxi.cancel.ride.confirm.button")
        AppRun.waitFor("the cancelled ride") { ride.status == TaxiArea.CANCELLED }
    }

    @Test
    fun theServersNoticeOfScheduledRidesOpensTheirListWhereOneIsCancelled() {
        AppStartArea.settings(server.state()).values["flow"] = listOf(Json.`object`("type", "TAXI", "icon_url", "", "title_key", "flow.taxi"))
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application, SCHEDULING_PHONE)
        server.state().accountByPhone(SCHEDULING_PHONE)!!.balanceCents = 100_00
        // a ride scheduled for tomorrow through the app's own client, paid from the wallet
        val taxis = TaxiArea.taxis(server.state())
        val api = ((application.generatedComponent() as AppComponent).pageRepositoryProvider.get() as PageRepository).taxiApi
        val at = Instant.ofEpochMilli(server.state().now()).atZone(ZoneId.of(taxis.timezone)).plusDays(1)
        val rideId = runBlocking {
            val classes = api.getClasses(TaxiClassesBody(listOf("Central Station", "Airport").map { taxis.placeToken(it) }))
            api.requestRide(classes.classes[0].token, at.format(DateTimeFormatter.ISO_LOCAL_DATE), at.format(DateTimeFormatter.ofPattern("HH:mm")), "", "").rideId
        }
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())

        AppRun.waitFor("the scheduled rides' notice") { shows("You have 1 scheduled ride") }
        tap("You have 1 scheduled ride")
        AppRun.waitFor("the scheduled ride") { shows("Central Station → Airport") }
        tap("Central Station → Airport")
        AppRun.waitFor("its cancel dialog") { shows("taxi.scheduled.ride.cancel.dialog.title") }
        tap("prompt_cancel")
        AppRun.waitFor("the cancelled ride") { taxis.ride(rideId).status == TaxiArea.CANCELLED }
        // with none left the list closes, and the home's notice goes
        AppRun.waitFor("the home without the notice") { navigation.currentDestination?.route == "homeRoute" && !shows("You have 1 scheduled ride") }
    }

    /** Types [text] into the field that shows [hint] and taps the place [place] found for it. */
    private fun typeAndChoose(hint: String, text: String, place: String) {
        compose.onNodeWithText(hint).performTextInput(text)
        // The search waits 300 ms after the last key on the compositions' clock, which the test rule drives (its
        // effects run on the rule's test dispatcher), not on the main looper's.
        AppRun.waitFor("the place $place") { compose.mainClock.advanceTimeBy(100); shows(place) }
        tap(place)
    }

    /** A tap, later than the buttons' guard against double taps. */
    private fun tap(text: String) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onAllNodesWithText(text)[0].performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @After
    fun closeApp() {
        ride?.status = TaxiArea.CANCELLED
        // a rerun starts without the rides of its first run
        for (phone in listOf(TYPED_PHONE, SCHEDULING_PHONE)) {
            server.state().accountByPhone(phone)?.let { account -> TaxiArea.taxis(server.state()).rides(account.id).forEach { it.status = TaxiArea.CANCELLED } }
        }
        AppStartArea.settings(server.state()).values.remove("flow")
        AppRun.close(ApplicationProvider.getApplicationContext())
    }

    companion object {
        private const val PHONE = "+37060000007"
        private const val TYPED_PHONE = "+37060000047"
        private const val SCHEDULING_PHONE = "+37060000048"
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
        }
    }
}
