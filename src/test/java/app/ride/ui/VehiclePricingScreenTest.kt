/*
 * Drives the vehicle pricing view model through two composables, the sheet's PricingScreen and the
 * full-screen VehiclePricingRoute, and checks the PopBackStackUpToCommand that each one sends on
 * back. Each test builds its view model from VehiclePricingArgs, serialised to JSON and
 * URL-encoded into a SavedStateHandle in the form the navigation graph passes it. The test then
 * waits for rendered texts and reads the next command from the rider's navigation. The rig owns
 * the server and is closed after each test.
 */
package app.ride.ui

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.PopBackStackUpToCommand
import app.pricing.SelectedPricingPackage
import app.pricing.VehiclePricingViewModel
import app.ride.RideTestRig
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingArgs

/** The pricing of a shared vehicle (vehiclePricingRoute sheet, vehiclePricingV2Route screen) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehiclePricingScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val rig = RideTestRig()
    /**
     * Takes the first vehicle in the rider's fleet whose model type is SCOOTER; building the test
     * fails with NoSuchElementException if the fleet holds none.
     */
    private val scooter = rig.rides.vehicles(rig.rider.fleet.id).first { it.model.type == "SCOOTER" }

    @After
    fun tearDown() = rig.close()

    /**
     * v2 decides which route the view model reports back to: false gives vehiclePricingRoute and
     * true gives vehiclePricingV2Route, as the two tests assert.
     */
    private fun pricing(v2: Boolean): VehiclePricingViewModel {
        val args = VehiclePricingArgs(vehicleId = scooter.id, vehicleModelId = scooter.model.id, v2Route = v2)
        val json = Moshi.Builder().build().adapter(VehiclePricingArgs::class.java).toJson(args)
        // The key argumentPlaceholder matches the {argumentPlaceholder} segment of both routes,
        // and the value is URL-encoded JSON, so the view model has to decode and then parse it.
        return VehiclePricingViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode(json, "utf-8"))),
            LocalizationManager(rig.rider.api(AppService::class.java)), rig.rider.navigation, rig.vehicles, rig.rider.preferences)
    }

    /**
     * Waits up to 60 seconds for any node with this text; the texts shown here are either
     * localisation keys or values from the server.
     */
    private fun await(text: String) = compose.waitUntil(60_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aPackageChosenOnTheSheetGoesBackWithTheVehicle() {
        val viewModel = pricing(v2 = false)
        // The first package of the scooter's model; only its title (to find it on screen) and its
        // id (to check the result) are used.
        val thirtyMinutes = scooter.model.packages[0]
        compose.setContent { PricingScreen(viewModel) }

        await("vehicle.pricing.tab.packages")
        compose.onNodeWithText("vehicle.pricing.tab.packages").performClick()
        await(thirtyMinutes.title)
        compose.onNodeWithText(thirtyMinutes.title).performClick()
        // Waits until the view model has registered the tap before pressing back, so the result
        // cannot be read before the selection is made.
        compose.waitUntil(60_000) { viewModel.selectedPackageId.value == thirtyMinutes.id }
        // Moves the shadow clock on by 400 ms so the back tap falls at a later clock time than the
        // package tap.
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        compose.onNodeWithContentDescription("back").performClick()

        // The cast fails if the next command is not a pop; its result carries the key and the
        // chosen SelectedPricingPackage.
        val pop = rig.rider.nextCommand() as PopBackStackUpToCommand
        assertEquals("vehiclePricingRoute/{argumentPlaceholder}", pop.route)
        assertEquals("SelectedVehiclePricingResult", pop.result!!.key)
        assertEquals(thirtyMinutes.id, (pop.result!!.result as SelectedPricingPackage).id)
    }

    @Test
    fun theFullScreenShowsThePricesAndBackLeavesWithoutAPackage() {
        // The full screen is opened with no package chosen, so back hands over the Deselected key
        // and no package.
        val viewModel = pricing(v2 = true)
        compose.setContent { VehiclePricingRoute(viewModel) }
        await("vehicle.pricing.info.title")
        await("Each started minute is charged")

        compose.onNodeWithContentDescription("back").performClick()
        val pop = rig.rider.nextCommand() as PopBackStackUpToCommand
        assertEquals("vehiclePricingV2Route/{argumentPlaceholder}", pop.route)
        assertEquals("DeselectedVehiclePricingResult", pop.result!!.key)
    }
}
