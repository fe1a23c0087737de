/*
 * Shows LocationMandatorySheet on a real nav back stack, with a RideHomeViewModel wired to the
 * ride rig, and follows the sheet from its texts through the settings button to closing itself.
 * The rider is first marked as having refused the location permission for good, and the sheet then
 * leads to the app's settings page. When a location update arrives, the sheet sends a pop command
 * on the rider's navigation. The test runs that command against its own controller to check that
 * homeRoute ends on top.
 */
package app.screen

import android.app.Application
import android.location.Location
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import analytics.AppRouter
import app.init.AppService
import app.init.LocalizationManager
import app.init.ProfileRepository
import app.map.RideHomeViewModel
import app.map2.MapState
import app.navigation3.LocalNavController
import app.navigation3.PopBackStackUpToCommand
import app.payment2.TestNavigation
import app.prefs.SessionPrefs
import app.ride.RideTestRig
import app.ride.ui.PlaceholderRouteContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.locationmandatory.LocationMandatoryArgs

/** The ride-end sheet that asks for the location (locationMandatoryRoute). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationMandatorySheetTest {
    @get:Rule
    val compose = createComposeRule()
    private val rig = RideTestRig()

    @After
    fun tearDown() = rig.close()

    private fun await(text: String) = compose.waitUntil(60_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theSheetShowsItsTextsLeadsToTheSettingsAndClosesOnceALocationArrives() {
        // the rider refused the permission for good
        @Suppress("UNCHECKED_CAST")
        runBlocking { rig.rider.preferences.dataStore.edit { it[SessionPrefs.neverAskAgainLocation as Preferences.Key<Boolean>] = true } }
        // The view model shares the rig's navigation and location, so the sheet's commands land in
        // rig.rider.commands and the rig's location flow reaches it.
        val home = rig.rider.api(AppService::class.java).let { service ->
            RideHomeViewModel(
                LocalizationManager(service), rig.rider.navigation, rig.rider.preferences, rig.rider.users, rig.settings, MapState(),
                rig.rider.requestHolder(), ProfileRepository(rig.rider.context, service, null, Dispatchers.IO), AppRouter(), rig.location,
            )
        }
        val navigation = TestNavigation(rig.rider.context, "homeRoute", "locationMandatoryRoute/{argumentPlaceholder}")
        val controller = navigation.controller
        // Navigates on the UI thread, and the back stack entry read right after is the one handed
        // to the sheet.
        compose.runOnUiThread {
            // The argument is the text key that the sheet shows as its body, awaited below.
            controller.navigate(PlaceholderRouteContent.buildLocationMandatoryRoute(LocationMandatoryArgs("alert_use_end_current_location")).route)
        }
        val entry = controller.currentBackStackEntry!!
        compose.setContent {
            // LocalNavController provides the controller to the sheet, and Column supplies the
            // ColumnScope the sheet takes as its first argument.
            CompositionLocalProvider(LocalNavController provides controller) { Column { LocationMandatorySheet(this, entry, home) } }
        }

        await("alert.location.title")
        await("alert_use_end_current_location")
        await("action_settings")
        compose.onNodeWithText("action_settings").performClick()
        // The settings tap starts the application-details settings for this package, as the
        // intent's action and data show.
        val settings = shadowOf(rig.rider.context as Application).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${rig.rider.context.packageName}", settings.dataString)

        // Emits a fix each time the condition is polled until a pop has been sent, so a fix
        // emitted before the sheet is collecting is not the only one.
        compose.waitUntil(60_000) {
            // what the location callback hands on (LocationRepository.onLocationChanged)
            rig.location.locationUpdatesFlow.tryEmit(Location("gps").apply { latitude = 56.9; longitude = 24.1 })
            rig.rider.commands.any { it is PopBackStackUpToCommand }
        }
        // the sheet closes itself: the command it sent, run as the app's navigation runs it
        val close = rig.rider.commands.first { it is PopBackStackUpToCommand } as PopBackStackUpToCommand
        assertEquals("locationMandatoryRoute/{argumentPlaceholder}", close.route)
        // Executes the pop on the UI thread against the test's controller, which leaves homeRoute
        // on top.
        compose.runOnUiThread { close.execute(controller) }
        assertEquals("homeRoute", controller.currentDestination?.route)
        navigation.close()
    }
}
