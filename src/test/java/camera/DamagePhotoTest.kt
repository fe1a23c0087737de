/*
 * Drives CameraViewModel without any UI. TestNavigation supplies a NavController and the channel
 * on which the view model's navigation commands arrive. camera() opens the report route first and
 * then builds the view model, with the clearImageFolder option URL-encoded the way a route
 * argument would carry it. shoot() plays the part of the camera: it takes the file the view model
 * asks for, writes into it and reports it saved. The tests then check the report entry's saved
 * state, the photo folder and the next command on the channel.
 */
package camera

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.dravetor.ReportDraveTorResult
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.PopBackStackUpToCommand
import app.payment2.TestNavigation
import java.io.File
import java.lang.reflect.Proxy
import java.net.URLEncoder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The photo of a damage report (reportDraveTorRoute): take, retake, add to the report, leave. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DamagePhotoTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val navigation = TestNavigation(context, CameraViewModel.REPORT_ROUTE, CameraViewModel.ROUTE)
    /**
     * Every call on this AppService proxy answers null, so the LocalizationManager built on it
     * gets no data from a server.
     */
    private val offline = Proxy.newProxyInstance(AppService::class.java.classLoader, arrayOf(AppService::class.java)) { _, _, _ -> null } as AppService

    private fun camera(clearFolder: Boolean): CameraViewModel {
        // The report entry has to be on the back stack before onAddPhoto runs, because the result
        // is written into that entry's savedStateHandle.
        navigation.controller.navigate("reportDraveTorRoute/x")
        val args = URLEncoder.encode("{\"clearImageFolder\":$clearFolder}", "utf-8")
        // The view model reads its options from argumentPlaceholder, just as it would from a
        // navigated route, so the JSON is URL-encoded here.
        return CameraViewModel(LocalizationManager(offline), navigation.channel, SavedStateHandle(mapOf("argumentPlaceholder" to args)))
    }

    /** The shutter asks for a photo into a new file; once saved, adding it hands its path to the report and closes. */
    private fun shoot(vm: CameraViewModel): File = runBlocking {
        vm.onCaptureButtonClick(context)
        // first() suspends until the view model emits the target file. The file is written before
        // onImageSaved, so it already exists when the view model handles the saved path.
        vm.takePictureEvents.first().also { it.writeText("jpeg"); vm.onImageSaved(it.absolutePath) }
    }

    @Test
    fun addedPhotoGoesToTheDamageReport() {
        val vm = camera(clearFolder = false)
        val photo = shoot(vm)
        // Photos are taken into report_damage under the cache directory, the same folder that the
        // clearImageFolder option empties.
        assertEquals(File(context.cacheDir, "report_damage"), photo.parentFile)
        // The loading flag is off again once the saved path has been reported.
        assertFalse(vm.isLoading.value)
        vm.onAddPhoto()
        val report = navigation.controller.getBackStackEntry(CameraViewModel.REPORT_ROUTE).savedStateHandle
        // The result holds the canonical path of the photo, so the view model resolves the path
        // before handing it to the report.
        assertEquals(ReportDraveTorResult(photo.canonicalPath), report.get<ReportDraveTorResult>("ReportDraveTorResult"))
        val close = navigation.nextCommand() as PopBackStackUpToCommand
        // inclusive is true, so the camera's own entry is popped as well, and the report is left
        // on top.
        assertEquals(CameraViewModel.ROUTE to true, close.route to close.inclusive)
    }

    @Test
    fun retakeDropsThePhotoAndANewReportClearsOldOnes() {
        // A stale photo is left in the folder before a view model is created with clearFolder set,
        // so the test can check that it gets deleted.
        val old = File(context.cacheDir, "report_damage").apply { mkdirs() }.resolve("old.jpg").apply { writeText("x") }
        val vm = camera(clearFolder = true)
        val photo = shoot(vm)
        // The stale file is gone by the time the first photo has been saved.
        assertFalse(old.exists())
        vm.onRetakeButtonClick()
        assertNull(vm.photoFile.value)
        assertFalse(photo.exists())
        // nothing to add without a photo: the camera stays
        vm.onAddPhoto()
        assertNull(navigation.nextCommand(200))
    }

    @Test
    fun noCameraPermissionClosesTheScreen() {
        val vm = camera(clearFolder = false)
        vm.onFlashButtonClick()
        assertTrue(vm.isFlashOn.value)
        vm.onCameraPermissionDenied()
        // Denying the permission pops up to the camera route, even with the flash left on. The
        // inclusive flag is not checked here.
        assertEquals(CameraViewModel.ROUTE, (navigation.nextCommand() as PopBackStackUpToCommand).route)
    }
}
