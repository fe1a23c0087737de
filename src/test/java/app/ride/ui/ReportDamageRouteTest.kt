/*
 * Drives the vehicle report screen inside a one-destination NavHost, using a SupportViewModel
 * built on the signed-in rider's services so that the rider's navigation commands and network
 * calls can be read back. The test waits for the issue list and hands the entry a camera result
 * holding a temp photo. It then picks an issue and sends, checks the two navigation commands in
 * order, and checks the multipart body captured by a proxy around VehicleApi.
 */
package app.ride.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.dravetor.ReportDraveTorResult
import app.init.AppService
import app.init.LocalizationManager
import app.init.ProfileRepository
import app.location.LocationRepository
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import app.support.SupportViewModel
import app.vehicle.api.VehicleApi
import app.vehicle.api.VehicleRideRepository
import io.sentry.R0_2
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import subscription.SignedInRider
import subscription.awaitUntil

/** The vehicle report (reportDamageRoute): a photo the camera hands back is listed, and the chosen issue is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReportDamageRouteTest {
    @get:Rule
    val compose = createComposeRule()

    private val rider = SignedInRider()

    @After
    fun tearDown() = rider.close()

    @Test
    fun aPhotoFromTheCameraIsListedAndTheChosenIssueIsSent() {
        // the report the app sends, as it goes to the server
        val sent = mutableListOf<okhttp3.MultipartBody>()
        // A dynamic proxy around the real VehicleApi records the body of every reportIssue call
        // and then forwards each call unchanged, so the request still reaches the server; orEmpty
        // covers methods with no arguments, for which reflection passes null args.
        val api = rider.api(VehicleApi::class.java).let { real -> java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VehicleApi::class.java)) { _, method, args ->
            if (method.name == "reportIssue") sent += args[0] as okhttp3.MultipartBody
            method.invoke(real, *args.orEmpty()) } as VehicleApi }
        val repository = VehicleRideRepository(api, rider.users, rider.session, Dispatchers.IO, rider.moshi)
        // The vehicle id 7 goes in as URL-encoded JSON under argumentPlaceholder, the form in
        // which a route argument arrives.
        val args = SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode("{\"vehicleId\":7}", "utf-8")))
        val viewModel = SupportViewModel(args, LocalizationManager(rider.api(AppService::class.java)), rider.navigation, repository,
            rider.requestHolder(), LocationRepository(ProfileRepository(rider.context, rider.api(AppService::class.java), R0_2(1, rider.users, rider.navigation), Dispatchers.IO)))
        // The entry is captured on composition so the test can write into its saved state;
        // runOnIdle below only runs once composition has set it.
        lateinit var entry: NavBackStackEntry
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "report") {
                composable("report") { entry = it; MapScreen(nav, it, viewModel) }
            }
        }
        // Waits for the server's issues; without them there is no Brakes item to click.
        awaitUntil("the issues") { viewModel.issues.value != null }

        val photo = File.createTempFile("damage", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Setting the result key on the entry's saved state plays the camera handing the photo
        // back; it runs on the UI thread once the UI is idle.
        compose.runOnIdle { entry.savedStateHandle["ReportDraveTorResult"] = ReportDraveTorResult(photo.path) }
        compose.onNodeWithText(photo.name).assertExists()
        assertEquals(listOf(photo), viewModel.photos.value)

        compose.onNodeWithText("Brakes").performClick()
        compose.onNodeWithText("report.damage.send").performScrollTo().performClick()

        // The screen first pops back up to its own route, then opens a dialog whose decoded route
        // carries the success message.
        assertEquals(SupportViewModel.ROUTE, (rider.nextCommand() as PopBackStackUpToCommand).route)
        val dialog = URLDecoder.decode((rider.nextCommand() as NavigateToCommand).route, "utf-8")
        assertTrue(dialog, dialog.contains("The issue was reported"))
        // the chosen issue (Brakes, the server's first) and the photo's bytes
        val parts = sent.single().parts.associate { it.headers!!["Content-Disposition"]!!.substringAfter("name=\"").substringBefore('"') to okio.Buffer().also(it.body::writeTo).readByteArray().toList() }
        assertEquals("1".toByteArray().toList(), parts["issue_id"])
        assertEquals(listOf<Byte>(1, 2, 3), parts["images"])
        photo.delete()
    }
}
