package app.ride.ui

import android.Manifest
import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.init.ProfileRepository
import app.location.LocationRepository
import app.navigation3.NavigateToCommand
import app.map.NavGraphRegistrar
import app.maps.ui.MapViewModel
import app.maps.ui.SearchSessionStore
import app.maps.ui.TaxiMapViewModel
import app.maps.ui.TaxiSearchController
import app.maps.ui.TaxiViewModel
import app.multiplex.AnalyticsTracker
import app.taxi.TaxiTestRig
import io.sentry.R0_2
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import payment.ErrorReporter
import permission.NavigationController
import app.taxi2.TaxiWhereToGoChooseOnMapResult
import taximap.BooleanSink
import taximap.TaxiMapState
import tormevan.rider.data.taxi.Place

/**
 * The taxi home sheet on the taxi view models against the stand-in server: the classes offered for
 * a route, one chosen and requested, then the search for a driver and the ride's status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RideScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val rig = TaxiTestRig()
    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val location = LocationRepository(ProfileRepository(context, rig.api(AppService::class.java), R0_2(0, null, null), Dispatchers.IO))
    private val errors = ErrorReporter(rig.navigation)
    private val search = SearchSessionStore()
    private val taxi = TaxiViewModel(rig.navigation, rig.requests, rig.pages, AnalyticsTracker(14, rig.navigation, errors), location,
        search, LocalizationManager(rig.api(AppService::class.java)), errors)
    private val viewModel = TaxiMapViewModel(rig.preferences, location, rig.navigation, rig.pages, rig.requests,
        TaxiSearchController(rig.navigation, rig.requests, rig.pages, location, taxi), taxi, search,
        AppSettingsManager(rig.api(AppService::class.java), context).also { it.scope = scope })
    /** The home entry: it holds the ride comment (MapViewModel), as the app's DI graph makes it there. */
    private val home = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }.also { ViewModelProvider(it, viewModelFactory { initializer { MapViewModel(SavedStateHandle(), rig.navigation) } })[MapViewModel::class.java] }

    @After
    fun tearDown() {
        // the screen goes: its view model stops before the server does, so no late request of its
        // fails into the next test
        viewModel.viewModelScope.cancel()
        scope.cancel()
        rig.close()
    }

    private fun place(title: String): Place {
        val place = rig.taxis.place(rig.taxis.placeToken(title))
        return Place(title, place.longitude, place.latitude, rig.taxis.placeToken(title))
    }

    private fun waitForText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun showSheet() = compose.setContent {
        val activity = LocalContext.current as Activity
        RideScreen({}, 0, null, BooleanSink {}, true, NavigationController(Manifest.permission.ACCESS_FINE_LOCATION, activity, activity),
            {}, viewModel, NavGraphRegistrar(rig.controller, 1), home)
    }

    @Test
    fun aChosenClassIsRequestedAndTheRideStatusShows() {
        showSheet()
        // as where-to-go asks for them, on the main thread
        taxi.getTaxiClasses(viewModel.viewModelScope, listOf(place("Central Station"), place("Airport")))

        // the classes with their prices; the first is picked until the rider picks another
        waitForText("Comfort")
        val offer = taxi.requestResult.value!!.classes
        assertEquals(offer.first().id, taxi.selectedClassId.value)
        compose.onNodeWithText(offer.first { it.title == "Comfort" }.price).assertExists()
        compose.onNodeWithText("Comfort").performClick()
        assertEquals(offer.first { it.title == "Comfort" }.id, taxi.selectedClassId.value)

        // requested: the server books that class and a driver is searched for
        compose.onNodeWithTag("RequestRideButton").performClick()
        waitForText("taxi.ride.title.looking")
        val ride = rig.taxis.rides(rig.account.id).single()
        assertEquals("Comfort", ride.quote.taxiClass.title)

        // a driver takes it: the ride's status, the driver and the car
        rig.pass(11)
        viewModel.pageFetcher.value.refresh()
        waitForText("taxi.ride.title.car.on.way")
        val driver = rig.taxis.ride(ride.id).driver
        compose.onNodeWithText(driver.name).assertExists()
        compose.onNodeWithTag("RideStatus${ride.id}").assertExists()
    }

    @Test
    fun aRideUnderWayOpensItsCancelDialogAndItsDriversPage() {
        // booked before the sheet asks: an answer of "no ride" still on its way would be stored over the newer one
        val rideId = rig.requestRide("Central Station", "Airport")
        showSheet()
        viewModel.pageFetcher.value.refresh()
        waitForText("taxi.ride.title.looking")
        fun opened() = URLDecoder.decode(generateSequence { rig.nextCommand() }.filterIsInstance<NavigateToCommand>().first().route, "utf-8")

        // while a driver is searched for, and once one drives to the rider: cancel asks first
        compose.onNodeWithText("taxi.ride.cancel").performClick()
        assertEquals("cancelTaxiRideRoute/{\"rideId\":$rideId}", opened())
        rig.pass(11)
        viewModel.pageFetcher.value.refresh()
        waitForText("taxi.ride.title.car.on.way")
        compose.onNodeWithTag("CancelRide").performClick()
        assertEquals("cancelTaxiRideRoute/{\"rideId\":$rideId}", opened())

        // a tap on the driver opens the driver's page
        compose.onNodeWithTag("RideDriver").performClick()
        assertEquals("taxiDriverInfoRoute/{\"rideId\":$rideId,\"driverName\":\"${rig.taxis.ride(rideId).driver.name}\"}", opened())
    }

    @Test
    fun theCommentForTheDriverIsWrittenInItsSheetAndSentWithTheRequest() {
        showSheet()
        taxi.getTaxiClasses(viewModel.viewModelScope, listOf(place("Central Station"), place("Airport")))
        waitForText("add.comment.placeholder")

        // a tap opens the comment sheet with the server's longest comment
        compose.onNodeWithTag("RideComment").performClick()
        val entry = rig.controller.currentBackStackEntry!!
        assertEquals("taxiAddComment/{argumentPlaceholder}", entry.destination.route)
        assertTrue(entry.arguments!!.getString("argumentPlaceholder")!!.contains("\"maxLength\":${rig.taxis.maxCommentLength}"))

        // the sheet hands the text to the home entry and closes
        compose.runOnIdle {
            ViewModelProvider(home)[MapViewModel::class.java].setComment("Gate 3, by the taxi stand")
            rig.controller.popBackStack()
        }
        waitForText("Gate 3, by the taxi stand")
        compose.onNodeWithTag("RequestRideButton").performClick()
        compose.waitUntil(60_000) { rig.taxis.rides(rig.account.id).isNotEmpty() }
        assertEquals("Gate 3, by the taxi stand", rig.taxis.rides(rig.account.id).single().comment)
    }

    @Test
    fun aRefusedBookingShowsTheServersMessageAndKeepsTheClasses() {
        showSheet()
        rig.account.balanceCents = 0
        taxi.getTaxiClasses(viewModel.viewModelScope, listOf(place("Central Station"), place("Airport")))
        waitForText("Comfort")

        compose.onNodeWithTag("RequestRideButton").performClick()
        // the wallet opens for a top-up of the taxi flow, with the server's message over it
        val commands = generateSequence { rig.nextCommand() }.filterIsInstance<NavigateToCommand>().iterator()
        val wallet = URLDecoder.decode(commands.next().route, "utf-8")
        assertTrue(wallet, wallet.startsWith("walletRoute/") && wallet.contains("TAXI"))
        val dialog = commands.next()
        assertTrue(URLDecoder.decode(dialog.route, "utf-8").contains("Your balance does not cover the ride"))
        // the booking ends half a second after the wallet opens
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        compose.waitUntil(60_000) { !taxi.loadingState.value }
        compose.onNodeWithTag("RequestRideButton").assertExists()
        assertTrue(rig.taxis.rides(rig.account.id).isEmpty())
    }

    @Test
    fun aBookingTheServerCannotBeReachedForShowsTheGeneralErrorAndKeepsTheClasses() {
        showSheet()
        taxi.getTaxiClasses(viewModel.viewModelScope, listOf(place("Central Station"), place("Airport")))
        waitForText("Comfort")

        rig.server.close()
        compose.onNodeWithTag("RequestRideButton").performClick()
        val dialog = generateSequence { rig.nextCommand() }.filterIsInstance<NavigateToCommand>().first()
        assertTrue(URLDecoder.decode(dialog.route, "utf-8").contains("general.error.message"))
        compose.waitUntil(60_000) { !taxi.loadingState.value }
        compose.onNodeWithTag("RequestRideButton").assertExists()
    }

    @Test
    fun taxisThatDoNotOperateNowSayItOverTheHome() {
        rig.taxis.operating = false
        showSheet()
        viewModel.pageFetcher.value.refresh()
        waitForText("currently.not.operating")
    }

    @Test
    fun whereToGoHandsAPlaceToChooseOnTheMap() {
        showSheet()
        val station = place("Central Station")
        rig.navigation.savedState("homeRoute")["TaxiWhereToGoChooseOnMapResult"] =
            TaxiWhereToGoChooseOnMapResult(listOf(station, Place("", 0.0, 0.0, "")), 1)

        // the destination is picked on the map, starting from the route's place that has one
        waitForText("taxi.choose.destination.destination")
        waitForText("Central Station")

        // the camera stops over the airport: the place there becomes the chosen one
        val airport = place("Airport")
        viewModel.choosePlaceOnMapReverseGeocode(airport.latLng)
        waitForText("Airport")
        assertEquals(airport.token, (viewModel.uiState.value as TaxiMapState.ChoosingPlace).selectedPlace?.token)
    }
}
