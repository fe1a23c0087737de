package tormevan.app.features.map

import androidx.test.core.app.ApplicationProvider
import app.component.AppComponent
import app.device2.OrientationObserver
import app.map2.MapState
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.standin.MapRendererStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer
import tormevan.app.AppRun
import tormevan.app.DeviceSettings
import tormevan.app.PlayServicesAvailable
import tormevan.app.R
import tormevan.app.RiderApplication

/**
 * The home map's host: the app's activity shows MapFragment under its screens; once Google's map
 * is ready the fragment hands it to the home (MapState.locationState), turns the selected marker
 * with the compass, and takes the map back with its view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
class MapFragmentTest {
    @Test
    fun theAppsActivityHandsTheReadyMapToTheHomeAndTakesItBackWithItsView() {
        MapRendererStandIn.install()
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application)
        val activity = AppRun.open(AppRun.launcherIntent()).get()
        val mapState = (application.generatedComponent() as AppComponent).mapStateProvider.get() as MapState

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.map_container) is MapFragment)
        AppRun.waitFor("the home map") { mapState.locationState.value != null }
        val map = mapState.locationState.value!!
        // The home draws its own buttons over the map.
        assertFalse(map.uiSettings.isMapToolbarEnabled)
        // The compass turns the selected marker.
        val marker = map.addMarker(MarkerOptions().position(LatLng(54.68, 25.28)))!!
        mapState.selectedOverlay = marker
        ((application.generatedComponent() as AppComponent).provider18.get() as OrientationObserver).angle.value = 90f
        AppRun.waitFor("the marker turned") { marker.rotation == 90f }

        AppRun.close(application)
        assertNull(mapState.locationState.value)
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
