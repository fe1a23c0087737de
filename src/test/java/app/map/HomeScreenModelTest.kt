/*
 * Calls RideHomeViewModel directly, building it from a RideTestRig's rider services, settings and
 * location. A MapState and an AppRouter are passed in and read back afterwards. The tests check
 * that choosing a ride flow clears the map only when the flow changes. They check that the
 * restored flow follows the server's record and otherwise falls back to the first flow offered.
 * They also check that permission refusals reach the stored preferences and that a permission
 * request logs an analytics event.
 */
package app.map

import analytics.AppRouter
import app.init.AppService
import app.init.LocalizationManager
import app.init.ProfileRepository
import app.init.RideFlowType
import app.map2.MapState
import app.preferences.AppPreferencesImpl
import app.ride.RideTestRig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import subscription.awaitUntil
import tormevan.rider.data.app.ControlFlow
import stubs.server.AppStartArea

/** What the home screen asks of RideHomeViewModel: the ride flow picked, the permissions' answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeScreenModelTest {
    private val rig = RideTestRig()
    private val map = MapState()
    private val analytics = AppRouter()
    /**
     * The same AppService api feeds both LocalizationManager and ProfileRepository.
     */
    private val home = rig.rider.api(AppService::class.java).let { service ->
        RideHomeViewModel(
            LocalizationManager(service), rig.rider.navigation, rig.rider.preferences, rig.rider.users, rig.settings, map,
            rig.rider.requestHolder(), ProfileRepository(rig.rider.context, service, null, Dispatchers.IO), analytics, rig.location,
        )
    }

    /**
     * JUnit builds a new instance, and so a new rig, for each test, and this closes it after each
     * one.
     */
    @After
    fun close() = rig.close()

    @Test
    fun anotherFlowClearsTheMapTheSameOneKeepsIt() {
        // A null flow sets no point on the map.
        home.onRideFlowTypeSelected(null)
        assertEquals(null, map.lastPoint)
        home.onRideFlowTypeSelected(RideFlowType.RENTAL)
        assertEquals(RideFlowType.RENTAL, map.lastPoint)
        // busy is set by hand as a marker: the same flow must leave it true, while another flow
        // must reset it.
        map.busy = true
        home.onRideFlowTypeSelected(RideFlowType.RENTAL)
        assertTrue("the same flow keeps the map", map.busy)
        home.onRideFlowTypeSelected(RideFlowType.TAXI)
        assertEquals(RideFlowType.TAXI, map.lastPoint)
        assertFalse("another flow clears the map", map.busy)
    }

    @Test
    fun withSeveralFlowsTheHomeOpensTheOneTheServerNamesElseTheFirst() = runBlocking {
        val flows = listOf(ControlFlow("TAXI", "", "taxi"), ControlFlow("SHARING", "", "sharing"))
        // A rider who has used no flow yet: the server names none and the first is kept.
        assertEquals(RideFlowType.TAXI, home.restoreControlFlowType(flows))
        // The rider's last ride was a shared one: the server's answer picks that flow.
        AppStartArea.currentFlows(rig.rider.state).record(rig.rider.account.id, "SHARING")
        assertEquals(RideFlowType.SHARING, home.restoreControlFlowType(flows))
        // The recorded SHARING is not among the flows offered here, so the first one, TAXI, is
        // returned.
        assertEquals(RideFlowType.TAXI, home.restoreControlFlowType(flows.take(1)))
    }

    @Test
    fun permissionRefusalsAreStoredAndCanBeUndone() {
        // Reads the current preferences snapshot, cast to the implementation that exposes the two
        // refusal flags.
        fun prefs() = runBlocking { rig.rider.preferences.data().first() as AppPreferencesImpl }
        home.setNeverAskAgainPostNotificationPermission()
        // Polled rather than asserted at once, since the write may land after the call returns.
        awaitUntil("refusal stored") { prefs().neverAskAgainPostNotificationPermission }
        home.resetNeverAskAgainPostNotificationPermission()
        awaitUntil("refusal undone") { !prefs().neverAskAgainPostNotificationPermission }
        home.setNeverAskAgainLocationPermission()
        awaitUntil("location refusal stored") { prefs().neverAskAgainLocationPermission }
        home.resetNeverAskAgainLocationPermission()
        awaitUntil("location refusal undone") { !prefs().neverAskAgainLocationPermission }
        home.onNotificationPermissionRequested()
        // The only analytics event expected is the notification request.
        assertEquals(listOf("post_notification_permission_requested"), analytics.events)
    }
}
