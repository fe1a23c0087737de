package endride

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.NavHostController
import app.payment2.Routes
import dialogs.DialogFactory
import org.junit.After
import java.net.URLDecoder
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.RideArea
import stubs.server.StubServer
import tormevan.app.AppRun
import tormevan.app.DeviceSettings
import tormevan.app.PlayServicesAvailable
import tormevan.app.RiderApplication
import tormevan.app.ui.screens.endride.EndRideArgs
import tormevan.core.ui.screens.apierror.DialogArgs

/**
 * The end-ride screen (endRideRoute) in the running app: when the server finds the rider's location
 * out of date, its message opens with the screen's result code, and the rider's OK opens the
 * location-mandatory sheet; a ride that asks for photos of the parked vehicle ends on the photo screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
class EndRideScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theOkOnTheOutdatedLocationMessageAsksForTheLocation() {
        val navigation = openEndRide(emptyList())

        // the message the screen opens for an answer whose user_location_outdated is set (EndRideResultHandler)
        navigation.navigate(DialogFactory.create(DialogArgs(message = "Your location is out of date", resultCode = "locationOutDatedResultCode")).route)
        AppRun.waitFor("the message") { shows("Your location is out of date") }
        compose.onNodeWithText("alert.ok").performClick()

        AppRun.waitFor("the location-mandatory sheet") {
            navigation.currentDestination?.route == "locationMandatoryRoute/{argumentPlaceholder}"
        }
        val sheetArgs = URLDecoder.decode(navigation.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder"), "utf-8")
        assertTrue(sheetArgs, sheetArgs.contains("alert_use_end_current_location"))
    }

    @Test
    fun aRideThatAsksForPhotosOpensTheEndRidePhotoScreen() {
        val navigation = openEndRide(listOf(listOf("The parked vehicle", "Take a photo of the parked vehicle")))

        compose.onNodeWithText("end.ride.button").performClick()

        AppRun.waitFor("the end-ride photo screen") {
            navigation.currentDestination?.route == "endRidePhotoRoute/{argumentPlaceholder}"
        }
        val photoArgs = URLDecoder.decode(navigation.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder"), "utf-8")
        assertTrue(photoArgs, photoArgs.contains("Take a photo of the parked vehicle"))
    }

    /** The signed-in app, its home shown, with the end-ride screen of a fleet vehicle opened over it ([photos] asked for). */
    private fun openEndRide(photos: List<List<String>>): NavHostController {
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application)
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        AppRun.waitFor("the home screen") { navigation.currentDestination?.route == "homeRoute" }
        val fleetId = server.state().accountByPhone("+37060000001")!!.fleetIds.firstOrNull() ?: 1
        val vehicle = RideArea.rides(server.state()).vehicles(fleetId).first()
        navigation.navigate(Routes.route("endRideRoute/{argumentPlaceholder}", EndRideArgs("SHARING", vehicle.id, "Scooter", photos, false)))
        AppRun.waitFor("the end-ride screen") { shows("end.ride.button") }
        return navigation
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @After
    fun closeApp() = AppRun.close(ApplicationProvider.getApplicationContext())

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
        }
    }
}
