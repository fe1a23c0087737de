/*
 * Renders codes with ZXing into PNG files and installs them with StillImageCamera. A
 * ScanCodeViewModel is built from URL-encoded JSON arguments in a SavedStateHandle and sends its
 * navigation through a NavigationChannel. The scanning tests take the first two commands from that
 * channel. They run them on a new NavHostController whose back stack is home with the scanner on
 * top, then read the result left on the home entry. Decoding a Bitmap directly through
 * CodeDecoder, and an image with no code, are checked on their own.
 */
package app.codescan

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.camera.preview.Cameras
import app.camera.preview.StillImageCamera
import app.navigation3.NavigationChannel
import app.navigation3.NavigationCommand
import app.ui2.QrScannerScreen
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import java.awt.image.BufferedImage
import java.io.File
import java.net.URLEncoder
import javax.imageio.ImageIO
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Reading a code with the scanner: the camera's frame is decoded and the code goes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanCodeViewModelTest {
    @get:Rule
    val compose = createComposeRule()
    /**
     * JUnit creates the class anew for each test method, so each test gets an empty channel.
     */
    private val navigation = NavigationChannel()

    @After
    fun tearDown() {
        // Cleared so that one test's code image is not what the next test's camera returns.
        Cameras.device = null
    }

    /** A PNG showing [text] as a code of [format], on a white margin. */
    private fun codeImage(text: String, format: BarcodeFormat, width: Int, height: Int): File {
        // The image takes the matrix's own dimensions, so each matrix cell maps to exactly one
        // pixel.
        val matrix = MultiFormatWriter().encode(text, format, width, height)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            // Set cells become black pixels and unset cells white ones.
            image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
        }
        return File.createTempFile("code", ".png").also { ImageIO.write(image, "png", it) }
    }

    /** The scanner reads no texts from the server here. */
    private val unusedApi = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.init.AppService::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as app.init.AppService

    private fun scanner(fromScanButton: Boolean): ScanCodeViewModel {
        // The arguments are JSON, URL-encoded the way they travel in a route. isFromScanButton
        // comes back as the third field of ScanCodeResult.
        val args = URLEncoder.encode("""{"isPromo":false,"isFromScanButton":$fromScanButton}""", "utf-8")
        // eventChannel is assigned after construction, so all the model's commands reach this
        // test's channel.
        return ScanCodeViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to args)), app.init.LocalizationManager(unusedApi))
            .also { it.eventChannel = navigation }
    }

    /** The screen below the scanner (home) and the scanner on top, running the channel's commands. */
    private fun runCommands(commands: List<NavigationCommand>): NavHostController {
        val controller = NavHostController(ApplicationProvider.getApplicationContext())
        controller.navigatorProvider.addNavigator(ComposeNavigator())
        // The owner is moved to RESUMED and a ViewModelStore is set before the graph, so the back
        // stack entries get a lifecycle and their SavedStateHandles.
        val owner = object : androidx.lifecycle.LifecycleOwner {
            val registry = androidx.lifecycle.LifecycleRegistry(this)
            override val lifecycle: androidx.lifecycle.Lifecycle get() = registry
        }
        owner.registry.currentState = androidx.lifecycle.Lifecycle.State.RESUMED
        controller.setLifecycleOwner(owner)
        controller.setViewModelStore(androidx.lifecycle.ViewModelStore())
        controller.graph = controller.createGraph(startDestination = "homeRoute") {
            composable("homeRoute") { }
            composable(ScanCodeViewModel.ROUTE) { }
        }
        // Navigating with the argument "x" puts the scanner on top of home, so the commands have
        // an entry below to return to.
        controller.navigate("scanCodeRoute/x")
        // Commands run in the order the channel produced them.
        commands.forEach { it.execute(controller) }
        return controller
    }

    @Test
    fun theVehicleCodeInTheCameraImageGoesBackToTheScreenBelow() = runBlocking {
        StillImageCamera.install(codeImage("SCOOTER-4711", BarcodeFormat.QR_CODE, 300, 300))
        val viewModel = scanner(fromScanButton = true)

        // collectScanEvents returns only after a code is decoded. The 60-second limit turns a scan
        // that never ends into a failure instead of a hang.
        withTimeout(60_000) { viewModel.collectScanEvents() }

        // take(2) makes toList suspend until two commands arrive, then stop. After they run, home
        // must be current and hold the result.
        val controller = runCommands(navigation.commands.take(2).toList())
        assertEquals("homeRoute", controller.currentDestination?.route)
        val result = controller.currentBackStackEntry!!.savedStateHandle.get<ScanCodeResult>("ScanCodeNavigationResult")
        // The format is reported by its BarcodeFormat name, and true echoes the fromScanButton
        // argument.
        assertEquals(ScanCodeResult("SCOOTER-4711", "QR_CODE", true), result)
    }

    @Test
    fun theScannerScreenReadsTheCodeTheCameraSees() = runBlocking {
        // Nothing here calls collectScanEvents: the composed QrScannerScreen drives the scan, and
        // it needs the camera permission to do so.
        org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(android.Manifest.permission.CAMERA)
        StillImageCamera.install(codeImage("SCOOTER-77", BarcodeFormat.QR_CODE, 300, 300))
        val viewModel = scanner(fromScanButton = false)
        compose.setContent { QrScannerScreen(viewModel) }

        // The timeout wraps the wait for the commands, which arrive only once the screen has
        // decoded the frame.
        val controller = withTimeout(60_000) { runCommands(navigation.commands.take(2).toList()) }
        val result = controller.currentBackStackEntry!!.savedStateHandle.get<ScanCodeResult>("ScanCodeNavigationResult")
        assertEquals(ScanCodeResult("SCOOTER-77", "QR_CODE", false), result)
    }

    @Test
    fun aBarCodeIsReadWithItsFormat() {
        val image = codeImage("4006381333931", BarcodeFormat.EAN_13, 400, 120)
        val bitmap = image.inputStream().use { android.graphics.BitmapFactory.decodeStream(it) }
        // The PNG is loaded as an Android Bitmap, and decode returns the text paired with the
        // format's name.
        assertEquals("4006381333931" to "EAN_13", CodeDecoder.decode(bitmap))
    }

    @Test
    fun anImageWithoutACodeKeepsScanning() = runBlocking {
        val blank = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)
        StillImageCamera.install(File.createTempFile("blank", ".png").also { ImageIO.write(blank, "png", it) })
        val viewModel = scanner(fromScanButton = false)
        try {
            // This timeout is the expected path. Reaching fail means collectScanEvents returned,
            // which it does only on a decoded code.
            withTimeout(1_000) { viewModel.collectScanEvents() }
            fail("a blank image gave a code")
        } catch (e: TimeoutCancellationException) {
            // still scanning
        }
        // Compared with == false so that a null value also fails the check.
        assertTrue(viewModel.isLoading.value == false)
    }
}
