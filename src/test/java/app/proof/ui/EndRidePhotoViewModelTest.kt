/*
 * Drives EndRidePhotoViewModel through ending a ride with photos. setUp seeds demo rides, gives
 * the rider a balance, starts a ride on the fleet's first vehicle, puts the rider's location in
 * the park zone, and opens the screen with the photos the server asks for. A coroutine in the
 * rider's scope gathers navigation commands into a synchronized list, and tests wait on that list
 * and on the view model's ScanIdViewState store. Some tests go through the Compose camera screen
 * with a still-image camera; others call onImageSaved, onNextClick and onDoneClick directly.
 * Outcomes are checked on the server's ride records and on the home entry's saved state.
 */
package app.proof.ui

import analytics.AppRouter
import android.location.Location
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.ui2.CameraStepComponents
import app.DispatchAdapter
import app.camera.preview.Cameras
import app.camera.preview.StillImageCamera
import app.endride.EndRideResult
import app.init.AppService
import app.init.AppSettingsManager
import app.init.ProfileRepository
import app.location.LocationRepository
import app.multiplex.ErrorSink
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationCommand
import app.payment2.TestNavigation
import app.ride.routeWithArgs
import app.vehicle.api.VehicleApi
import app.vehicle.api.VehicleRideRepository
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.RideArea
import subscription.SignedInRider
import subscription.awaitUntil
import tormevan.app.ui.screens.endridephoto.EndRidePhotoArgs

/** Ending a ride with a photo of the parked vehicle, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EndRidePhotoViewModelTest {
    @get:Rule
    val compose = createComposeRule()
    private lateinit var rider: SignedInRider
    private lateinit var rides: RideArea.Rides
    private lateinit var navigation: TestNavigation
    private lateinit var viewModel: EndRidePhotoViewModel
    private lateinit var vehicle: RideArea.Vehicle
    /**
     * Synchronized because the collecting coroutine adds to it while the test thread reads it.
     */
    private val commands: MutableList<NavigationCommand> = Collections.synchronizedList(mutableListOf())
    private lateinit var vehicles: VehicleRideRepository
    private lateinit var location: LocationRepository
    /**
     * Lazy, so it is built after setUp assigns rider.
     */
    private val appService by lazy { rider.api(AppService::class.java) }

    @Before
    fun setUp() {
        rider = SignedInRider()
        rides = RideArea.seedDemo(rider.state, rider.fleet)
        rider.account.balanceCents = 2000
        // The graph holds home and the photo route with one argument; navigating to the photo
        // route leaves home beneath it, where the end-ride result is later read.
        navigation = TestNavigation(rider.context, "homeRoute", "endRidePhotoRoute/{argumentPlaceholder}")
        navigation.controller.navigate("endRidePhotoRoute/ride")
        rider.scope.launch { navigation.channel.commands.collect { commands.add(it) } }
        vehicles = VehicleRideRepository(rider.api(VehicleApi::class.java), rider.users, rider.session, Dispatchers.IO, rider.moshi)
        vehicle = rides.vehicles(rider.fleet.id).first()
        // Starts the ride on the server at the vehicle's own position, blocking until it returns,
        // so each test begins with one active ride.
        runBlocking { vehicles.startRide(vehicle.id, vehicle.longitude, vehicle.latitude, null, emptyList(), null) }
        location = LocationRepository(ProfileRepository(rider.context, appService, io.sentry.R0_2(1, rider.users, navigation.channel), Dispatchers.IO))
        location.context = rider.context
        // the rider stands in the park zone where the vehicle is left
        location.locationFlow.value = Location("gps").apply { longitude = 24.102; latitude = 56.945; time = System.currentTimeMillis() }
        openScreen()
    }

    /** The photo screen of the ride's end, with the photos that the server asks for. */
    private fun openScreen() {
        // The requested photos come from rides.endRidePhotos, so a test that adds to that list
        // must call openScreen again.
        val args = EndRidePhotoArgs("SHARING", vehicle.id, rides.endRidePhotos, false)
        // Encodes the args into the route placeholder; the view model reads them back through its
        // SavedStateHandle.
        val argument = routeWithArgs("{argumentPlaceholder}", args)
        viewModel = EndRidePhotoViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to argument)), AppSettingsManager(appService, rider.context), location,
            DispatchAdapter(4, ErrorSink(1, rider.session, navigation.channel)), vehicles, AppRouter(),
        )
        viewModel.eventChannel = navigation.channel
    }

    @After
    fun tearDown() {
        // Resets the shared camera device between tests.
        Cameras.device = null
        rider.close()
    }

    /**
     * Anything other than a NavigateToCommand throws ClassCastException, which fails the test.
     */
    private fun route(command: NavigationCommand) = (command as NavigateToCommand).route

    @Test
    fun theParkProofPhotoIsAcceptedAndTheRideEnds() {
        // A small temp file that StillImageCamera hands back as the shutter's photo.
        val still = File.createTempFile("parked", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        StillImageCamera.install(still)
        // Grants the camera permission so the screen opens the camera.
        org.robolectric.Shadows.shadowOf(rider.context as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        compose.setContent { CameraStepComponents.CameraScreen(viewModel) }

        // the shutter (the first control; the flash button follows), then the done button under the photo
        compose.onAllNodes(hasClickAction())[0].performClick()
        awaitUntil("the photo shown") { (viewModel.store.value as ScanIdViewState).showDoneButton }
        compose.onNodeWithText("OK").performClick()

        awaitUntil("the rating opened") { commands.isNotEmpty() }
        // The route is passed as the message, so a failure shows the route that actually came.
        assertTrue(route(commands[0]), route(commands[0]).startsWith("welnoTiaRoute/"))
        val ride = rides.rides(rider.account.id).single()
        assertFalse(ride.active())
        // The end-ride result lands in the home entry's saved state, the screen below the photo
        // screen.
        assertEquals(EndRideResult(vehicle.id, "SHARING"), navigation.controller.getBackStackEntry("homeRoute").savedStateHandle["EndRideNavigationResult"])
        awaitUntil("loading over") { !(viewModel.store.value as ScanIdViewState).doneButtonLoading }
    }

    @Test
    fun aPhotoThatCannotBeTakenIsToldToTheRider() {
        // the camera's still image is gone, so the photo fails
        StillImageCamera.install(File(rider.context.cacheDir, "gone.jpg"))
        org.robolectric.Shadows.shadowOf(rider.context as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        compose.setContent { CameraStepComponents.CameraScreen(viewModel) }

        compose.onAllNodes(hasClickAction())[0].performClick()

        // The failure reaches the rider only as a toast, and no image is kept.
        awaitUntil("the failure told") { ShadowToast.getLatestToast() != null }
        assertEquals(null, (viewModel.store.value as ScanIdViewState).image)
    }

    @Test
    fun withTwoPhotosAskedForBothAreSentAndTheRideEnds() {
        // Adds a second requested photo before the screen is reopened.
        rides.endRidePhotos.add(listOf("Its number plate", "Take a photo of the number plate"))
        // Reopened so the view model's args include the second photo.
        openScreen()
        val first = File.createTempFile("parked", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        val second = File.createTempFile("plate", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }

        viewModel.onImageSaved(first.path)
        awaitUntil("the first photo shown") { (viewModel.store.value as ScanIdViewState).image == first }
        viewModel.onNextClick()
        // Steps count from 1, so the second photo is step 2.
        awaitUntil("the second step") { (viewModel.store.value as ScanIdViewState).currentStep == 2 }
        viewModel.onImageSaved(second.path)
        awaitUntil("the second photo shown") { (viewModel.store.value as ScanIdViewState).let { it.image == second && it.showDoneButton } }
        viewModel.onDoneClick()

        awaitUntil("the next screen") { commands.isNotEmpty() }
        assertTrue(route(commands[0]), route(commands[0]).startsWith("welnoTiaRoute/"))
        assertFalse(rides.rides(rider.account.id).single().active())
    }

    @Test
    fun withOneOfTwoPhotosSentTheServerAsksForTheSecondAndItsStepShows() {
        rides.endRidePhotos.add(listOf("Its number plate", "Take a photo of the number plate"))
        openScreen()
        val first = File.createTempFile("parked", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        viewModel.onImageSaved(first.path)
        awaitUntil("the first photo shown") { (viewModel.store.value as ScanIdViewState).image == first }

        // Done pressed with only one of the two photos taken.
        viewModel.onDoneClick()

        awaitUntil("the server's message") { commands.isNotEmpty() }
        // The refusal comes as an API error route; the view model then moves to the missing
        // photo's step with no image, and the ride stays active.
        assertTrue(route(commands[0]), route(commands[0]).startsWith("apiErrorRoute/"))
        awaitUntil("the second photo's step") { (viewModel.store.value as ScanIdViewState).currentStep == 2 }
        assertEquals(null, (viewModel.store.value as ScanIdViewState).image)
        assertTrue(rides.rides(rider.account.id).single().active())
    }

    @Test
    fun aFirstPhotoRetakenFromTheStepBarKeepsTheOthersInTheirPlaces() {
        // Three steps, each reusing the first requested photo.
        val args = EndRidePhotoArgs("SHARING", vehicle.id, List(3) { rides.endRidePhotos[0] }, false)
        // Built from the setUp view model's dependencies and given no event channel, since this
        // test checks no navigation.
        val photos = EndRidePhotoViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to routeWithArgs("{argumentPlaceholder}", args))), viewModel.locationTracker,
            viewModel.locationRepository, viewModel.endRideRepository, viewModel.vehicleApi, viewModel.dialogHelper,
        )
        // Four files: one for each of the three steps, and one for the retake.
        val taken = List(4) { File.createTempFile("parked$it", ".jpg") }
        photos.onImageSaved(taken[0].path)
        photos.onNextClick()
        photos.onImageSaved(taken[1].path)
        photos.onNextClick()
        photos.onImageSaved(taken[2].path)

        // back to the first step on the step bar, its photo retaken
        photos.selectPhotoAt(1)
        photos.onRetakeClick()
        photos.onImageSaved(taken[3].path)

        // selectPhotoAt takes the 1-based step, so 1 selects index 0, and the retake replaces only
        // that slot.
        assertEquals(listOf(taken[3], taken[1], taken[2]), photos.photoList.value)
    }

    @Test
    fun withoutAPhotoTheServerAsksForOneAndTheRideGoesOn() {
        // Done pressed with no photo taken at all.
        viewModel.onDoneClick()

        awaitUntil("the server's message") { commands.isNotEmpty() }
        assertTrue(route(commands[0]), route(commands[0]).startsWith("apiErrorRoute/"))
        assertTrue(rides.rides(rider.account.id).single().active())
    }
}
