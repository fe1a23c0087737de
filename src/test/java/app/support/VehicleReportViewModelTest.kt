/*
 * Tests SupportViewModel's vehicle issue report end to end against the test server. setUp wraps
 * the real VehicleApi in a dynamic proxy that records the body of reportIssue before forwarding
 * every call. It then builds the repository and the view model for vehicle 7 and waits for the
 * issue list to load. The test checks the description length limit, attaches a photo and submits
 * the report. It then verifies that the screen closes, a confirmation dialog opens, the server
 * marks the issues as reported, and the recorded body contains the description and the photo.
 */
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
import java.lang.reflect.Proxy
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import okio.Buffer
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
    private var sent: String? = null

    @Before
    fun setUp() {
        rider = SignedInRider()
        val real = rider.api(VehicleApi::class.java)
        // The proxy forwards each call to the real API by reflection; only reportIssue is also
        // recorded into sent.
        val api = Proxy.newProxyInstance(VehicleApi::class.java.classLoader, arrayOf(VehicleApi::class.java)) { _, method, args ->
            if (method.name == "reportIssue") sent = Buffer().also { (args[0] as RequestBody).writeTo(it) }.readUtf8()
            // orEmpty covers methods called with no arguments, for which a Java proxy receives
            // null args.
            method.invoke(real, *args.orEmpty())
        } as VehicleApi
        repository = VehicleRideRepository(api, rider.users, rider.session, Dispatchers.IO, rider.moshi)
        val args = SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode("{\"vehicleId\":7}", "utf-8")))
        viewModel = SupportViewModel(args, LocalizationManager(rider.api(AppService::class.java)), rider.navigation, repository,
            rider.requestHolder(), LocationRepository(ProfileRepository(rider.context, rider.api(AppService::class.java), R0_2(1, rider.users, rider.navigation), Dispatchers.IO)))
        // The issues load asynchronously, so no test starts until they have arrived.
        awaitUntil("the issues") { viewModel.issues.value != null }
    }

    @After
    fun tearDown() = rider.close()

    @Test
    fun theReportWithDescriptionAndPhotoIsSentAndItsAnswerShown() {
        assertEquals(listOf("Brakes", "Battery", "Lights", "Other"), viewModel.issues.value!!.issues.map { it.title })
        assertFalse(viewModel.issues.value!!.issues.first().previouslyReported)
        // A 501-character description is rejected outright and leaves the field empty, as the next
        // assertion shows.
        viewModel.onDescriptionChanged("x".repeat(501))
        assertEquals("", viewModel.description.value)
        viewModel.onDescriptionChanged("The brakes squeak")
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        viewModel.addPhoto(photo)

        viewModel.submit(1)

        // Submitting first pops the report screen and then navigates to the answer dialog;
        // nextCommand hands the two commands back in that order.
        assertEquals(SupportViewModel.ROUTE, (rider.nextCommand() as PopBackStackUpToCommand).route)
        val dialog = URLDecoder.decode((rider.nextCommand() as NavigateToCommand).route, "utf-8")
        assertTrue(dialog, dialog.contains("The issue was reported"))
        // Reading the issues back from the server shows that the report marked every one of them
        // as previously reported.
        assertTrue(runBlocking { repository.vehicleIssues(7) }.issues.all { it.previouslyReported })
        // the report the app sent: the description and the photo
        assertTrue(sent, sent!!.contains("The brakes squeak") && sent!!.contains("filename=\"vehicle_report.jpg\"") && sent!!.contains("\u0001\u0002\u0003"))
        photo.delete()
    }
}
