/*
 * Shows LocationPermissionScreen on the rationale route of the rig's navigation controller, with a
 * LocationViewModel built from the rig's localization, location and preferences. One test grants
 * fine location, confirms the alert and waits for the waiting text. It then gives the rig a
 * position and waits for the home route. The other test stores the never-ask-again flag first,
 * then checks that the settings button starts the app details settings and that the route stays
 * put. The rig is closed after each test.
 */
package app.ride.ui

import android.Manifest
import android.location.Location
import android.provider.Settings
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.init.AppService
import app.init.LocalizationManager
import app.locationui.LocationViewModel
import app.navigation3.LocalNavController
import app.prefs.SessionPrefs
import app.ride.RideTestRig
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** The location permission screen (locationRationaleRoute): asking, waiting for a location, the settings after "don't ask again". */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationPermissionScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val rig = RideTestRig()

    @After
    fun tearDown() = rig.close()

    private fun show(): LocationViewModel {
        // The view model's localization goes through the rig's AppService API.
        val viewModel = LocationViewModel(LocalizationManager(rig.rider.api(AppService::class.java)), rig.location, rig.rider.preferences)
        val controller = rig.navigation.controller
        // Navigation runs on the UI thread, and it runs before the content is set, so the screen
        // starts on its own route with an entry it can leave.
        compose.runOnUiThread { controller.navigate("locationRationaleRoute") }
        compose.setContent {
            // The screen finds the controller through LocalNavController, not through a parameter.
            CompositionLocalProvider(LocalNavController provides controller) { LocationPermissionScreen(viewModel) }
        }
        return viewModel
    }

    /**
     * Polls for up to 60 seconds. fetchSemanticsNodes returns an empty list rather than throwing
     * while the text is still missing.
     */
    private fun await(text: String) = compose.waitUntil(60_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun withThePermissionTheScreenWaitsForALocationThenCloses() {
        // The permission is granted before the screen is shown, so the screen starts with it
        // already held.
        shadowOf(rig.rider.context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        show()
        await("alert.ok")
        compose.onNodeWithText("alert.ok").performClick()
        await("alert.waiting.for.location.title")

        // Only once a location arrives does the screen leave for homeRoute.
        rig.standAt(24.1, 56.9)
        compose.waitUntil(60_000) { rig.navigation.controller.currentDestination?.route == "homeRoute" }
    }

    @Test
    fun afterDontAskAgainTheButtonLeadsToTheSettings() {
        // The flag is written and awaited before show(), so the screen reads it at start. The key
        // is cast to a Boolean key for the write.
        @Suppress("UNCHECKED_CAST")
        runBlocking { rig.rider.preferences.dataStore.edit { it[SessionPrefs.neverAskAgainLocation as Preferences.Key<Boolean>] = true } }
        show()
        await("action_settings")
        compose.onNodeWithText("action_settings").performClick()
        // The shadow application records the intent the button started.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(rig.rider.context as android.app.Application).nextStartedActivity?.action)
        // Opening the settings leaves the rationale screen on top.
        assertEquals("locationRationaleRoute", rig.navigation.controller.currentDestination?.route)
    }
}
