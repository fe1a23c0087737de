package app.map

import android.Manifest
import android.content.Intent
import android.location.Location
import android.net.Uri
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.preferences.SetUserFleetId
import androidx.navigation.NavController
import app.component.AppComponent
import app.location.LocationRepository
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.standin.MapRendererStandIn
import com.google.android.gms.maps.standin.StandInMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import stubs.server.AppStartArea
import stubs.server.Json
import stubs.server.RideArea
import stubs.server.StubServer
import stubs.server.TaxiArea
import stubs.server.ZonesArea
import tormevan.rider.database.zone.ZoneEntity
import tormevan.app.AppRun
import tormevan.app.DeviceLocation
import tormevan.app.DeviceSettings
import tormevan.app.PlayServicesAvailable
import tormevan.app.RiderApplication

/**
 * The signed-in home: the ride flows of the server's settings in the selector, the first one shown
 * when the server names none, and a tap on another flow switching to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class, DeviceLocation::class])
class HomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theHomeOpensTheFirstFlowAndTheSelectorSwitchesFlows() {
        val flows = listOf(
            Json.`object`("type", "TAXI", "icon_url", "", "title_key", "flow.taxi"),
            Json.`object`("type", "SHARING", "icon_url", "", "title_key", "flow.sharing"),
        )
        AppStartArea.settings(server.state()).values["flow"] = flows
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application)
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        AppRun.waitFor("the home screen") { navigation.currentDestination?.route == "homeRoute" }

        // The server does not say which flow the rider used last: the first (taxis) opens.
        AppRun.waitFor("the taxi sheet") { shows("taxi.map.choose.destination") }
        compose.onNodeWithText("flow.taxi").assertExists()
        compose.onNodeWithText("flow.sharing").performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the vehicles' map") { shows("map.search.hint") }
        assertFalse(shows("taxi.map.choose.destination"))
    }

    @Test
    fun aVehicleTheAppWasOpenedWithIsChosenOnTheMap() {
        AppStartArea.settings(server.state()).values["flow"] =
            listOf(Json.`object`("type", "SHARING", "icon_url", "", "title_key", "flow.sharing"))
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application)
        val fleetId = server.state().accountByPhone("+37060000001")!!.fleetIds.firstOrNull() ?: 1
        val vehicle = RideArea.rides(server.state()).vehicles(fleetId).first { it.status == RideArea.FREE }
        AppRun.open(Intent(Intent.ACTION_VIEW, Uri.parse("tormevan://open?vehicle_id=${vehicle.id}")))

        AppRun.waitFor("the vehicle's panel") { compose.onAllNodesWithTag("VehiclePanel").fetchSemanticsNodes().isNotEmpty() }
        // Taken once: the stored vehicle is cleared.
        AppRun.waitFor("the link's vehicle cleared") {
            runBlocking { application.sessionProvider.data().first().vehicleIdFromDeepLink } == ""
        }
    }

    @Test
    fun theSideMenuOpensTheSubscriptionsWhichShowTheirTextsAndGoBack() {
        AppStartArea.settings(server.state()).values["show_subscription_in_sidebar"] = true
        AppStartArea.settings(server.state()).values["flow"] =
            listOf(Json.`object`("type", "SHARING", "icon_url", "", "title_key", "flow.sharing"))
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application)
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        AppRun.waitFor("the home's menu button") { compose.onAllNodesWithContentDescription(MENU).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(MENU).performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the side menu") { shows("menu.subscription") }
        compose.onNodeWithText("menu.subscription").performSemanticsAction(SemanticsActions.OnClick)

        // the title, the buy button and the questions' button by their texts (the keys: the server has no texts for them)
        AppRun.waitFor("the subscriptions") { shows("subscription.title") && shows("subscription.purchase.button") && shows("subscription.faq") }
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        AppRun.waitFor("the home again") { navigation.currentDestination?.route == "homeRoute" }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aTapInsideEitherOfTwoZonesOpensItsSheetEachTime() {
        val (_, map) = openTheSharedMap("+37060000011")
        val fleetId = server.state().accountByPhone("+37060000011")!!.fleetIds.first()
        val zones = ZonesArea.zones(server.state()).of(fleetId, ZonesArea.SHARING)
        // the speed-limit and no-go zones lie over the parking zone, apart from each other
        val slow = zones.first { it.kind == ZonesArea.SPEED_LIMIT }
        val noGo = zones.first { it.kind == ZonesArea.NO_GO }
        AppRun.waitFor("both zones on the map") { compose.waitForIdle(); map.polygons().count { (it.tag() as? ZoneEntity)?.id in listOf(slow.id, noGo.id) } == 2 }
        for (zone in listOf(slow, noGo, slow, noGo)) {
            val sheet = "ZoneInfo" + map.polygons().firstNotNullOf { (it.tag() as? ZoneEntity)?.takeIf { tag -> tag.id == zone.id } }.primaryKey
            compose.runOnIdle { map.clickMap(LatLng(zone.center()[1], zone.center()[0])) }
            AppRun.waitFor("the sheet of $sheet") { compose.onAllNodesWithTag(sheet).fetchSemanticsNodes().isNotEmpty() }
            // a tap away from the zones closes it
            compose.runOnIdle { map.clickMap(LatLng(56.0, 23.0)) }
            AppRun.waitFor("the sheet closed") { compose.onAllNodesWithTag(sheet).fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    // (a screen as wide as a dialog's preferred width, 320 dp: on a wider one the platform measures the code dialog's
    // window at 320 dp, Robolectric's window manager gives it the screen's width and it is measured again, so each frame
    // the text field stores a new text layout, which asks for the next frame, and Compose never idles; on a device the
    // window gets the width it was measured at)
    @Config(qualifiers = "w320dp-h891dp")
    fun aFleetJoinedByCodeAndChosenShowsItsVehiclesOnTheMap() {
        val (navigation, map) = openTheSharedMap("+37060000012")
        // a private fleet with one scooter among the zones, that the rider joins by its code (a code of its own, as a
        // rerun finds the first run's fleet on the server)
        val code = generateSequence(45) { it + 1 }.map { "CAMPUS-$it" }.first { server.state().fleetsByAccessCode(it).isEmpty() }
        val fleet = server.state().addFleet("Campus", code, false)
        val rides = RideArea.rides(server.state())
        val vehicle = rides.addVehicle(fleet, rides.vehicles(server.state().accountByPhone("+37060000012")!!.fleetIds.first()).first().model, 24.109, 56.949)

        compose.onNodeWithContentDescription("map.button.2131231152").performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the fleet entry") { shows("menu.fleet") }
        compose.onNodeWithText("menu.fleet").performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the fleet list") { navigation.currentDestination?.route == "selectFleetRoute/{argumentPlaceholder}" && shows("City scooters") }
        // (a rerun finds the first run's fleet in the list already)
        val listed = compose.onAllNodesWithText("Campus").fetchSemanticsNodes().size
        compose.onNodeWithText("fleet.join.with.code").performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the code dialog") { shows("fleet.join.code.placeholder") }
        compose.onNode(hasSetTextAction()).performTextInput(code)
        compose.onNodeWithText("fleet.join").performSemanticsAction(SemanticsActions.OnClick)
        // the server's message, over the list, which shows the fleet joined without being opened again
        AppRun.waitFor("the server's message") { compose.onAllNodesWithText("You joined Campus", substring = true).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(listed + 1, compose.onAllNodesWithText("Campus").fetchSemanticsNodes().size)
        compose.onAllNodesWithText("Campus").onLast().performSemanticsAction(SemanticsActions.OnClick)

        AppRun.waitFor("the home again") { navigation.currentDestination?.route == "homeRoute" }
        AppRun.waitFor("the fleet's vehicle on the map", 30_000) { compose.waitForIdle(); map.markers().any { it.tag() == vehicle.id } }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theRoutePreviewsRequestButtonIsTouchedAboveTheSelectorAndACancelledRideLeavesTheDriverSearch() {
        MapRendererStandIn.install()
        AppStartArea.settings(server.state()).values["flow"] = listOf(
            Json.`object`("type", "TAXI", "icon_url", "", "title_key", "flow.taxi"),
            Json.`object`("type", "SHARING", "icon_url", "", "title_key", "flow.sharing"),
        )
        AppRun.signIn(server, ApplicationProvider.getApplicationContext(), "+37060000013")
        // the wallet pays the ride
        val account = server.state().accountByPhone("+37060000013")!!.also { it.balanceCents = 100_00 }
        AppRun.open(AppRun.launcherIntent()).get()
        AppRun.waitFor("the taxi home") { shows("taxi.map.choose.destination") }
        // touches where the buttons are drawn (the selector lies along the bottom of the screen)
        touch("taxi.map.choose.destination")
        AppRun.waitFor("where to go") { shows("taxi.choose.destination.destination") }
        for ((field, typed, place) in listOf(Triple("taxi.choose.destination.pick.up.location", "Central St", "Central Station"),
                Triple("taxi.choose.destination.destination", "Airp", "Airport"))) {
            compose.onNodeWithText(field).performTextInput(typed)
            // (the search waits 300 ms on the compositions' clock)
            AppRun.waitFor("the place $place") { compose.mainClock.advanceTimeBy(100); shows(place) }
            touch(place)
        }
        touch("taxi.request.ride.request")
        AppRun.waitFor("the classes") { compose.onAllNodesWithTag("RequestRideButton").fetchSemanticsNodes().isNotEmpty() }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onNodeWithTag("RequestRideButton").performClick()
        AppRun.waitFor("the ride") { TaxiArea.taxis(server.state()).rides(account.id).isNotEmpty() }
        val ride = TaxiArea.taxis(server.state()).rides(account.id).single()
        // the driver search's cancel, confirmed: the home offers the route's classes again (the booking's places are
        // dropped only when a ride starts or ends, RideResponseHandler2), and their back button leads to where to go
        AppRun.waitFor("the driver search") { shows("taxi.ride.title.looking") }
        touch("taxi.ride.cancel")
        AppRun.waitFor("the cancel dialog") { shows("taxi.cancel.ride.confirm.button") }
        touch("taxi.cancel.ride.confirm.button")
        AppRun.waitFor("the route's classes again") { !shows("taxi.ride.title.looking") && shows("taxi.request.ride.request") }
        assertEquals(TaxiArea.CANCELLED, ride.status)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onNodeWithTag("RoundIconButton2131231140").performClick()
        AppRun.waitFor("where to go") { shows("taxi.map.choose.destination") }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theFirstLocationBringsTheMapToStreetLevelAroundTheRider() {
        MapRendererStandIn.install()
        StandInMap.forgetAll()
        AppStartArea.settings(server.state()).values["flow"] = listOf(Json.`object`("type", "TAXI", "icon_url", "", "title_key", "flow.taxi"))
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        // the location granted, as a rider's first location comes only with it
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = (application.generatedComponent() as AppComponent).locationRepositoryProvider.get() as LocationRepository
        location.locationFlow.value = Location("gps").apply { latitude = 56.948; longitude = 24.11 }
        AppRun.signIn(server, application, "+37060000014")
        AppRun.open(AppRun.launcherIntent())
        // the map starts at zoom 2, the whole world
        AppRun.waitFor("the map at street level around the rider") {
            compose.waitForIdle(); StandInMap.last()?.camera()?.let { it.zoom > 14f && it.target == LatLng(56.948, 24.11) } == true
        }
    }

    @Test
    fun withoutTheLocationPermissionTheMapsHintShowsTheServersTexts() {
        MapRendererStandIn.install()
        AppStartArea.settings(server.state()).values["flow"] = listOf(Json.`object`("type", "SHARING", "icon_url", "", "title_key", "flow.sharing"))
        AppRun.signIn(server, ApplicationProvider.getApplicationContext(), "+37060000015")
        AppRun.open(AppRun.launcherIntent())
        AppRun.waitFor("the location hint in the server's words") {
            compose.waitForIdle(); shows("Let the app see where you are") && shows("Allow location")
        }
    }

    /** A touch where [text] is drawn, later than the buttons' guard against double taps. */
    private fun touch(text: String) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onAllNodesWithText(text)[0].performClick()
    }

    /** A new rider standing among the demo zones, on the home map of the shared vehicles (the map stand-in). */
    private fun openTheSharedMap(phone: String): Pair<NavController, StandInMap> {
        MapRendererStandIn.install()
        StandInMap.forgetAll()
        AppStartArea.settings(server.state()).values["flow"] =
            listOf(Json.`object`("type", "SHARING", "icon_url", "", "title_key", "flow.sharing"))
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        // the location granted, as a rider's location comes only with it
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = (application.generatedComponent() as AppComponent).locationRepositoryProvider.get() as LocationRepository
        location.locationFlow.value = Location("gps").apply { latitude = 56.948; longitude = 24.11 }
        AppRun.signIn(server, application, phone)
        // the fleet in use, as the rider's sign-in stores it
        runBlocking {
            @Suppress("UNCHECKED_CAST")
            application.sessionProvider.dataStore.edit(SetUserFleetId(server.state().accountByPhone(phone)!!.fleetIds.first(), null) as suspend (MutablePreferences) -> Unit)
        }
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        AppRun.waitFor("the zones on the map", 90_000) { compose.waitForIdle(); StandInMap.last()?.polygons()?.any { it.tag() is ZoneEntity } == true }
        return navigation to StandInMap.last()!!
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @After
    fun closeApp() {
        AppStartArea.settings(server.state()).values.remove("flow")
        AppStartArea.settings(server.state()).values.remove("show_subscription_in_sidebar")
        AppRun.close(ApplicationProvider.getApplicationContext())
    }

    companion object {
        private lateinit var server: StubServer
        private const val MENU = "map.button.2131231152"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
            // before any app start, which downloads the texts once
            AppStartArea.texts(server.state()).put("EN", "English", "map.location.permission", "Let the app see where you are")
            AppStartArea.texts(server.state()).put("EN", "English", "map.location.allow", "Allow location")
        }
    }
}
