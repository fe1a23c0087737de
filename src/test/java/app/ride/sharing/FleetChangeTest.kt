/*
 * Checks how syncRideType on RideSharingViewModel treats the sharing zones saved in the rider's
 * preferences DataStore when a fleet is chosen. Each test first seeds zones for the rider's fleet
 * with savedZonesOf, then calls syncRideType, then reads the stored keys back with stored.
 * Choosing the same fleet leaves the zone values as they were. Choosing another fleet resets them
 * and stores the new user fleet id. The view model, the seeding and the reads all share
 * rider.preferences, and tearDown closes the rider after each test.
 */
package app.ride.sharing

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import app.init.AppService
import app.init.LocalizationManager
import app.preferences.PreferenceKeys
import app.preferences.SetSharingZone
import app.preferences.SetUserFleetId
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import subscription.SignedInRider

/** Choosing the fleet of shared rides: the zones saved for the old fleet go, an unchanged choice keeps them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FleetChangeTest {
    private val rider = SignedInRider()
    /**
     * The proxy's handler answers every call on this AppService with null.
     */
    private val offline = Proxy.newProxyInstance(AppService::class.java.classLoader, arrayOf(AppService::class.java)) { _, _, _ -> null } as AppService
    /**
     * The screen's argument is passed percent-encoded under the key argumentPlaceholder.
     */
    private val screen = RideSharingViewModel(
        rider.preferences, rider.users, LocalizationManager(offline), rider.navigation,
        SavedStateHandle(mapOf("argumentPlaceholder" to "%7B%22controlFlow%22%3A%22SHARING%22%7D")),
    )

    @After
    fun tearDown() = rider.close()

    @Suppress("UNCHECKED_CAST")
    private fun stored(key: Any): Any? = runBlocking { rider.preferences.dataStore.data.first()[key as Preferences.Key<Any>] }

    private fun savedZonesOf(fleetId: Int) = runBlocking {
        // Saves zones with timestamp 1234 for fleetId, then the user's fleet id, so both tests
        // start from a matching zone fleet and user fleet.
        rider.preferences.dataStore.edit(SetSharingZone(1234L, "en", fleetId, null) as suspend (MutablePreferences) -> Unit)
        rider.preferences.dataStore.edit(SetUserFleetId(fleetId, null) as suspend (MutablePreferences) -> Unit)
    }

    @Test
    fun sameFleetKeepsItsZones() = runBlocking {
        savedZonesOf(rider.fleet.id)
        // Same id as seeded, so the asserts expect timestamp 1234 and the seeded zone fleet id to
        // survive.
        syncRideType(screen, rider.fleet.id)
        assertEquals(1234L, stored(PreferenceKeys.zoneUpdateTimestamp))
        assertEquals(rider.fleet.id, stored(PreferenceKeys.sharingZoneFleetId))
    }

    @Test
    fun anotherFleetDropsTheOldZonesAndIsStored() = runBlocking {
        savedZonesOf(rider.fleet.id)
        // With fleet n seeded, choosing n+1 should reset the timestamp to 0 and the zone fleet id
        // to -1, and store n+1 as userFleetId.
        syncRideType(screen, rider.fleet.id + 1)
        assertEquals(0L, stored(PreferenceKeys.zoneUpdateTimestamp))
        assertEquals(-1, stored(PreferenceKeys.sharingZoneFleetId))
        assertEquals(rider.fleet.id + 1, rider.preferences.data().first().userFleetId)
    }
}
