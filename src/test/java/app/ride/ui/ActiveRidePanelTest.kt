package app.ride.ui

import android.Manifest
import android.location.Location
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import app.camera.preview.Cameras
import app.camera.preview.StillImageCamera
import app.component.AppComponent
import app.location.LocationRepository
import app.preferences.SetUserFleetId
import com.google.android.gms.maps.standin.MapRendererStandIn
import com.google.android.gms.maps.standin.StandInMap
import java.io.File
import java.net.URLDecoder
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.AppStartArea
import stubs.server.Json
import stubs.server.RideArea
import stubs.server.StubServer
import tormevan.app.AppRun
import tormevan.app.DeviceLocation
import tormevan.app.DeviceSettings
import tormevan.app.PlayServicesAvailable
import tormevan.app.RiderApplication

/** A shared ride under way on the home: its panel in place of the vehicle panel, "more", and its end. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class, DeviceLocation::class])
class ActiveRidePanelTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val application = ApplicationProvider.getApplicationContext<RiderApplication>()
    private lateinit var navigation: NavController
    // a rider of its own for each run (a rerun meets none of the rides of the run before)
    private val phone = "+3706004400" + runs++

    @Test
    fun aRideUnderWayIsPausedContinuedAndEndedFromItsPanel() {
        AppStartArea.settings(server.state()).values["flow"] =
            listOf(Json.`object`("type", "SHARING", "icon_url", "", "title_key", "flow.sharing"))
        MapRendererStandIn.install()
        StandInMap.forgetAll()
        StillImageCamera.install(File.createTempFile("parked", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) })
        // the location granted too, as a rider's location (standAt) comes only with it
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        AppRun.signIn(server, application, phone)
        val account = server.state().accountByPhone(phone)!!.apply { balanceCents = 10_000; verified = true }
        val rides = RideArea.rides(server.state())
        val free = rides.vehicles(account.fleetIds.first()).filter { it.status == RideArea.FREE }
        // the rider's sharing fleet, as the signed-in app keeps it
        runBlocking {
            @Suppress("UNCHECKED_CAST")
            application.sessionProvider.dataStore.edit(SetUserFleetId(account.fleetIds.first(), null) as suspend (MutablePreferences) -> Unit)
        }
        navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())

        val scooter = free.first { it.model.type == "SCOOTER" }
        startRide(scooter)
        // pause from "more"; opened again, the sheet knows the ride is paused and continues it
        openMore()
        tap("button.pause.ride.title")
        // the server's answer reached the app too (the sheet shows it) before the sheet is closed
        AppRun.waitFor("the ride paused") { rideOn(scooter).paused() && shows("button.pause.unlock.title") }
        navigation.popBackStack()
        openMore()
        tap("button.pause.unlock.title")
        AppRun.waitFor("the ride going on") { !rideOn(scooter).paused() && shows("button.pause.ride.title") }
        navigation.popBackStack()
        // where the zone forbids parking, the end is refused with the server's word and the ride goes on
        standAt(24.117, 56.952)
        tap("end.ride")
        AppRun.waitFor("the refusal") { navigation.currentDestination?.route == "apiErrorRoute/{argumentPlaceholder}" }
        assertTrue(argument().contains("Parking is not allowed here"))
        assertTrue(rideOn(scooter).active())
        navigation.popBackStack()
        endRide(scooter)

        // a second ride, on a bike, ends the same way
        val bike = free.first { it.model.type == "BIKE" }
        startRide(bike)
        endRide(bike)
        assertEquals(listOf(5, 5), rides.rides(account.id).map { it.rating })
    }

    /** The vehicle's marker tapped, its ride started ("Let's start"): the home shows the ride's panel and time. */
    private fun startRide(vehicle: RideArea.Vehicle) {
        AppRun.waitFor("the vehicle on the map", 120_000) { compose.waitForIdle(); StandInMap.last()?.markers()?.any { it.tag() == vehicle.id } == true }
        compose.runOnIdle { StandInMap.last()!!.let { map -> map.clickMarker(map.markers().first { it.tag() == vehicle.id }) } }
        AppRun.waitFor("the vehicle panel") { compose.onAllNodesWithTag("StartRideButton").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("StartRideButton").performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the start-ride screen") { shows("start.ride.lets.start") }
        // the button takes no tap in the first 300 ms of the device's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap("start.ride.lets.start")
        AppRun.waitFor("the active-ride panel") {
            navigation.currentDestination?.route == "homeRoute" && shows("end.ride") &&
                compose.onAllNodes(elapsedTime).fetchSemanticsNodes().isNotEmpty()
        }
        assertTrue(rideOn(vehicle).active())
    }

    /** Ended from the panel in the parking zone, through the photo of the parked vehicle and the rating. */
    private fun endRide(vehicle: RideArea.Vehicle) {
        standAt(24.102, 56.945)
        tap("end.ride")
        tap("end.ride.button")
        AppRun.waitFor("the photo screen") { navigation.currentDestination?.route == "endRidePhotoRoute/{argumentPlaceholder}" && !shows("end.ride.button") }
        // the shutter, then the done button under the photo
        compose.onAllNodes(hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        tap("OK")
        AppRun.waitFor("the rating") { navigation.currentDestination?.route == "welnoTiaRoute/{argumentPlaceholder}" && shows("feedback.submit") }
        assertTrue(!rideOn(vehicle).active())
        compose.onNodeWithTag("rating_star_5").performSemanticsAction(SemanticsActions.OnClick)
        tap("feedback.submit")
        // back home, the ride's panel goes once the rides in progress no longer list it
        AppRun.waitFor("the home without the ride", 30_000) {
            navigation.currentDestination?.route == "homeRoute" && compose.onAllNodesWithTag("ActiveRidePanel").fetchSemanticsNodes().isEmpty()
        }
    }

    private fun openMore() {
        AppRun.waitFor("the panel") { compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("ActiveRidePanel"))).fetchSemanticsNodes().isNotEmpty() }
        // the panel's first button: "more"
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("ActiveRidePanel"))).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the vehicle's actions") { navigation.currentDestination?.route == "cynoRiaRoute/{argumentPlaceholder}" }
        AppRun.waitFor("its pause row") { shows("button.pause.ride.title") || shows("button.pause.unlock.title") }
    }

    private fun standAt(longitude: Double, latitude: Double) {
        val location = (application.generatedComponent() as AppComponent).locationRepositoryProvider.get() as LocationRepository
        location.locationFlow.value = Location("gps").apply { this.longitude = longitude; this.latitude = latitude; time = System.currentTimeMillis() }
    }

    /** The rider's latest ride on [vehicle], as the server holds it. */
    private fun rideOn(vehicle: RideArea.Vehicle) = RideArea.rides(server.state()).rides(server.state().accountByPhone(phone)!!.id).last { it.vehicle == vehicle }

    private fun argument() = URLDecoder.decode(navigation.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder"), "utf-8")

    /** Waits for [text], then taps it. */
    private fun tap(text: String) {
        AppRun.waitFor(text) { shows(text) }
        compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The ride's time in the panel's header, as minutes and seconds. */
    private val elapsedTime = SemanticsMatcher("the ride's time") { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.matches(Regex("\\d\\d:\\d\\d")) } == true
    }

    @After
    fun closeApp() {
        AppStartArea.settings(server.state()).values.remove("flow")
        Cameras.device = null
        AppRun.close(application)
    }

    companion object {
        private var runs = 0
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
        }
    }
}
