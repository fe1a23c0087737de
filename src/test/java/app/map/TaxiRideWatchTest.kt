package app.map

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import app.maps.ui.TaxiMapViewModel
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.AppStartArea
import stubs.server.Json
import stubs.server.StubServer
import stubs.server.TaxiArea
import tormevan.app.AppRun
import tormevan.app.DeviceSettings
import tormevan.app.PlayServicesAvailable
import tormevan.app.RiderApplication
import tormevan.rider.data.vehicle.SelectedPaymentMethod

/**
 * The home's taxi flow in the running app: the home follows the rider's taxi ride while another flow shows (once the
 * ride is under way, the taxi flow opens); the taxi home takes the results other screens hand back to homeRoute.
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

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @After
    fun closeApp() {
        ride?.status = TaxiArea.CANCELLED
        AppStartArea.settings(server.state()).values.remove("flow")
        AppRun.close(ApplicationProvider.getApplicationContext())
    }

    companion object {
        private const val PHONE = "+37060000007"
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
        }
    }
}
