package app.support

import androidx.lifecycle.SavedStateHandle
import app.init.AppService
import app.init.LocalizationManager
import app.init.ProfileRepository
import io.sentry.R0_2
import app.location.LocationRepository
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import app.vehicle.api.VehicleApi
import app.vehicle.api.VehicleRideRepository
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import subscription.SignedInRider
import subscription.awaitUntil

/** Reporting an issue of a vehicle through the vehicle report's view model against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehicleReportViewModelTest {
    private lateinit var rider: SignedInRider
    private lateinit var repository: VehicleRideRepository
    private lateinit var viewModel: SupportViewModel

    @Before
    fun setUp() {
        rider = SignedInRider()
        repository = VehicleRideRepository(rider.api(VehicleApi::class.java), rider.users, rider.session, Dispatchers.IO, rider.moshi)
        val args = SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode("{\"vehicleId\":7}", "utf-8")))
        viewModel = SupportViewModel(args, LocalizationManager(rider.api(AppService::class.java)), rider.navigation, repository,
            rider.requestHolder(), LocationRepository(ProfileRepository(rider.context, rider.api(AppService::class.java), R0_2(1, rider.users, rider.navigation), Dispatchers.IO)))
        awaitUntil("the issues") { viewModel.issues.value != null }
    }

    @After
    fun tearDown() = rider.close()

    @Test
    fun theReportWithDescriptionAndPhotoIsSentAndItsAnswerShown() {
        assertEquals(listOf("Brakes", "Battery", "Lights", "Other"), viewModel.issues.value!!.issues.map { it.title })
        assertFalse(viewModel.issues.value!!.issues.first().previouslyReported)
        viewModel.onDescriptionChanged("x".repeat(501))
        assertEquals("", viewModel.description.value)
        viewModel.onDescriptionChanged("The brakes squeak")
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        viewModel.addPhoto(photo)

        viewModel.submit(1)

        assertEquals(SupportViewModel.ROUTE, (rider.nextCommand() as PopBackStackUpToCommand).route)
        val dialog = URLDecoder.decode((rider.nextCommand() as NavigateToCommand).route, "utf-8")
        assertTrue(dialog, dialog.contains("The issue was reported"))
        assertTrue(runBlocking { repository.vehicleIssues(7) }.issues.all { it.previouslyReported })
        photo.delete()
    }
}
