/*
 * Composes the no-camera alert, with its view model supplied through a hand-built ViewModelStore,
 * clicks OK, and reads the resulting command from the NavigationChannel. The AppService given to
 * LocalizationManager is a reflection proxy that throws UnsupportedOperationException, naming the
 * method, on every call. The dialog's texts are matched by their localization keys.
 */
package mlkit.common

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.camera.alert.CameraAlertViewModel
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dialog shown when the device has no camera (noCameraFoundRoute). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CameraAccessDialogTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun okClosesTheDialog() = runBlocking {
        val unusedApi = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppService::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as AppService
        val navigation = NavigationChannel()
        val viewModel = CameraAlertViewModel(LocalizationManager(unusedApi), navigation)
        val store = ViewModelStore()
        // This is the key ViewModelProvider uses for an unkeyed view model of this class, so the
        // dialog's lookup finds this instance instead of creating one.
        store.put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + CameraAlertViewModel::class.java.canonicalName, viewModel)
        val owner = object : ViewModelStoreOwner { override val viewModelStore = store }
        compose.setContent {
            // The provider makes owner the ViewModelStoreOwner seen inside the dialog.
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { AlertDialogs.showCameraAccessDialog(null, currentComposer, 0) }
        }

        compose.onNodeWithText("alert.no.camera.description").assertExists()
        compose.onNodeWithText("alert.ok").performClick()

        // commands.first suspends until a command arrives, and the timeout caps the wait at 60
        // seconds.
        val command = withTimeout(60_000) { navigation.commands.first() } as PopBackStackUpToCommand
        // OK pops back up to the dialog's own route.
        assertEquals("noCameraFoundRoute", command.route)
    }
}
