/*
 * Runs ScanIdViewModel with a real CameraHost in a compose test, with StillImageCamera.install
 * supplying the file each capture saves. The view model gets its page count from
 * AppSettingsManager, whose AppService is a reflection proxy that answers only getAppSettings, and
 * scanner waits on the main looper until that count is in the state. A capture goes from
 * onCaptureClick through the host to onImageSaved or onTakePictureError. onNextClick moves to the
 * next page and, after the last one, sends a navigation command. Executing that command returns to
 * registrationRoute with the photo files in the saved state under RESULT_KEY.
 */
package app.camera.compose

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.camera.preview.Cameras
import app.camera.preview.StillImageCamera
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tormevan.rider.data.app.RiderSettings

/** The ID scan: the camera's photos of the document's pages go back to the registration. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanIdViewModelTest {
    @get:Rule
    val compose = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * SupervisorJob keeps one failed child from cancelling the rest; the settings manager loads in
     * this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * The view model sends its commands here; the first test reads them from commands.
     */
    private val navigation = NavigationChannel()

    @After
    fun tearDown() {
        // Clears the camera so that no camera carries over into the next test.
        Cameras.device = null
        // Stops any settings work still running in the test's scope.
        scope.cancel()
    }

    /** App settings asking for [pages] photos of the ID (every colour the same). */
    private fun settings(pages: Int): RiderSettings = "#1E88E5".let { c ->
        RiderSettings(
            documentUploadCount = pages, sidebarPoweredByText = null,
            primaryAppColor = c, primaryAppBackgroundColor = c, primaryAppTextColor = c, primaryAppIconColor = c,
            activeTextColor = c, activeButtonTextColor = c, sidebarIconColor = c,
            sidebarShareButtonBackgroundColor = c, sidebarShareButtonTextColor = c, sidebarTextColor = c,
            sidebarBgColor = c, sidebarPoweredByTextColor = c, sidebarNegativePriceColor = c,
            sidebarPositivePriceColor = c, topupActiveButtonColor = c, zoneBadgeBackgroundColor = c,
            zoneBadgeTextColor = c, mapTopBarReservationBackgroundColor = c, mapTopBarAddBalanceBackgroundColor = c,
            mapSideButtonsBgColor = c, mapSideButtonsIconColor = c, scanToRideButtonBgColor = c,
            scanToRideButtonIconColor = c, mapUserPinColor = c, activeMapFilterColor = c,
        )
    }

    /** The server's app settings ask for [pages] photos; no other call is made. */
    private fun scanner(pages: Int): ScanIdViewModel {
        // Any method other than getAppSettings throws UnsupportedOperationException with its name,
        // so an unexpected call fails the test.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppService::class.java)) { _, method, _ ->
            if (method.name == "getAppSettings") settings(pages)
            else throw UnsupportedOperationException(method.name)
        } as AppService
        // the settings are asked for with the app's version
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
        // The manager works in the test's scope, which tearDown cancels.
        val settings = AppSettingsManager(api, app).also { it.scope = scope }
        val viewModel = ScanIdViewModel(settings, LocalizationManager(api), navigation)
        // Returns only after the settings have reached the state, so captures start with the right
        // page count.
        awaitMain { viewModel.state.value.documentUploadCount == pages }
        return viewModel
    }

    /** Runs the main looper until [done] (the view model works on the main thread). */
    private fun awaitMain(done: () -> Boolean) {
        // A 60-second deadline; check throws IllegalStateException("timed out") once it is passed.
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs the queued main-thread tasks; the sleep gives work on Dispatchers.Default time
            // to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun showCamera(viewModel: ScanIdViewModel) {
        // Grants CAMERA under Robolectric before the host is composed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        compose.setContent {
            // The host takes pictures when takePictureEvents emits and reports back through the
            // three view model callbacks.
            CameraHost(
                content = {},
                isFlashOn = false,
                isCameraBack = true,
                takePictureEvents = viewModel.takePictureEvents,
                onImageSaved = viewModel::onImageSaved,
                onError = viewModel::onTakePictureError,
                onPermissionDenied = viewModel::onCameraPermissionDenied,
            )
        }
    }

    private fun takePhoto(viewModel: ScanIdViewModel): File {
        // The photo arrives later through onImageSaved, so the wait below polls the state.
        viewModel.onCaptureClick(app)
        // Returns only once the state holds the captured file.
        compose.waitUntil(60_000) { viewModel.state.value.image != null }
        return viewModel.state.value.image!!
    }

    @Test
    fun thePhotosOfBothPagesGoBackToTheRegistration() {
        // Any bytes will do; the saved photo is compared with them byte for byte.
        val page = File.createTempFile("page", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 1, 2, 3)) }
        val camera = StillImageCamera.install(page)
        val viewModel = scanner(pages = 2)
        showCamera(viewModel)

        val front = takePhoto(viewModel)
        assertArrayEquals(page.readBytes(), front.readBytes())
        // With two pages, the done button appears only once the last page is taken.
        assertFalse(viewModel.state.value.showDoneButton)
        viewModel.onNextClick()
        assertEquals(2, viewModel.state.value.currentStep)
        // Moving to page 2 clears the shown image.
        assertNull(viewModel.state.value.image)

        val back = takePhoto(viewModel)
        assertTrue(viewModel.state.value.showDoneButton)
        viewModel.onNextClick()
        // The camera recorded both files, front then back.
        assertEquals(listOf(front, back), camera.photos)

        val controller = NavHostController(app)
        // Navigation runs on the UI thread, so the graph is built and driven there.
        compose.runOnUiThread {
            controller.navigatorProvider.addNavigator(ComposeNavigator())
            // Back stack entries need a ViewModelStore for the savedStateHandle read below.
            controller.setViewModelStore(ViewModelStore())
            controller.graph = controller.createGraph(startDestination = "registrationRoute") {
                composable("registrationRoute") { }
                composable(ScanIdViewModel.ROUTE) { }
            }
            // Puts the scan route on top of registrationRoute, as the real flow does.
            controller.navigate(ScanIdViewModel.ROUTE)
            // The first command the view model sent is executed on this controller and pops back
            // to registrationRoute.
            runBlocking { navigation.commands.first().execute(controller) }
        }
        assertEquals("registrationRoute", controller.currentDestination?.route)
        // The photo files come back as a List<File> in the registration entry's saved state.
        val photos = controller.currentBackStackEntry!!.savedStateHandle.get<List<File>>(ScanIdViewModel.RESULT_KEY)
        assertEquals(listOf(front, back), photos)
    }

    @Test
    fun aRetakenPhotoIsDroppedAndAFailedOneShowsItsError() {
        // A path that does not exist makes the first capture fail.
        val camera = StillImageCamera.install(File("/nonexistent/page.jpg"))
        val viewModel = scanner(pages = 1)
        showCamera(viewModel)

        viewModel.onCaptureClick(app)
        // The failure shows up as a non-empty generalErrorMessage, with no image.
        compose.waitUntil(60_000) { viewModel.state.value.generalErrorMessage.isNotEmpty() }
        assertNull(viewModel.state.value.image)

        // The next capture saves an existing file; two bytes are enough.
        camera.image = File.createTempFile("page", ".jpg").apply { writeBytes(byteArrayOf(1, 2)) }
        val photo = takePhoto(viewModel)
        // A successful capture clears the earlier error.
        assertEquals("", viewModel.state.value.generalErrorMessage)
        viewModel.onRetakeButtonClick()
        // Retaking deletes the photo file itself, not just the reference to it.
        assertFalse(photo.exists())
        assertNull(viewModel.state.value.image)
        // With no photo on the one page, there is no done button.
        assertFalse(viewModel.state.value.showDoneButton)
    }
}
