package tormevan.app

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.ride.RideViewModel2
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import tormevan.app.features.SecondActivity

/**
 * A link that opens the app (tormevan://open?vehicle_id=...): the launcher activity hands it to
 * the app's activity, whose link session stores the vehicle for the home screen, which opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
class DeepLinkTest {
    private val application = ApplicationProvider.getApplicationContext<RiderApplication>()

    /**
     * Reads the session store's current value once, inside runBlocking because the tests
     * themselves do not suspend.
     */
    private fun storedVehicle() = runBlocking { application.sessionProvider.data().first().vehicleIdFromDeepLink }

    @Test
    fun aLinkToAVehicleOpensTheAppAtItsHomeScreenWithTheVehicle() {
        // Signing in first makes the app leave splash for home rather than for registration.
        AppRun.signIn(server, application)
        val activity = AppRun.open(Intent(Intent.ACTION_VIEW, Uri.parse("tormevan://open?vehicle_id=42"))).get()

        assertEquals(Uri.parse("tormevan://open?vehicle_id=42"), activity.intent.data)
        val navigation = AppRun.navigation(activity)
        AppRun.waitFor("the home screen") { navigation.currentDestination?.route == "homeRoute" }
        // stored, then handed on to the home of the rider's first flow (the shared vehicles), which clears it
        AppRun.waitFor("the linked vehicle") {
            // Either state passes. The home takes the stored vehicle and clears it, so checking
            // only the store could miss the moment it held 42.
            storedVehicle() == "42" || ViewModelProvider(navigation.getBackStackEntry("homeRoute"))[RideViewModel2::class.java].retryState.value == 42
        }
    }

    @Test
    fun theLauncherHandsTheLinkOverAndCloses() {
        val link = Uri.parse("tormevan://open?vehicle_id=7")
        // The launcher is built without AppRun.open, so the intent it starts can be checked before
        // any app activity exists.
        val launcher = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()

        val handedOver = shadowOf(launcher.get()).nextStartedActivity
        assertEquals(SecondActivity::class.java.name, handedOver.component!!.className)
        assertEquals(link, handedOver.data)
        assertTrue(handedOver.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(launcher.get().isFinishing)
    }

    @Test
    fun aLinkWithoutAVehicleStoresNone() {
        val activity = AppRun.open(Intent(Intent.ACTION_VIEW, Uri.parse("tormevan://open?promo=SPRING"))).get()

        val navigation = AppRun.navigation(activity)
        AppRun.waitFor("the first screen") { navigation.currentDestination?.route == "registrationRoute" }
        // The link has no vehicle_id, so the store is expected to hold an empty value rather than
        // a vehicle.
        assertEquals("", storedVehicle())
    }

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
