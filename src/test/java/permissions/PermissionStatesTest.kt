/*
 * Drives rememberAppPermissionState through a real composition, answering each permission request
 * at once from a custom ActivityResultRegistry instead of a system dialog. request sets the answer
 * and composes the state with three callbacks. It then launches the request once composition is
 * idle and waits for the result to be handled. Each callback appends a fixed string, so calls
 * records which callbacks fired and in what order.
 */
package permissions

import android.Manifest
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.core.app.ActivityOptionsCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import permission.NavigationController

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PermissionStatesTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The registry reads this at launch time, so it must be set before launchPermissionRequest.
     */
    private var answer = false
    private val calls = mutableListOf<String>()
    private lateinit var state: NavigationController

    // The system's answer to each request, without a dialog.
    private val owner = object : ActivityResultRegistryOwner {
        override val activityResultRegistry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                // The current answer goes straight back under the launch's request code, in place
                // of a user's reply.
                dispatchResult(requestCode, answer)
            }
        }
    }

    private fun request(granted: Boolean) {
        answer = granted
        compose.setContent {
            CompositionLocalProvider(LocalActivityResultRegistryOwner provides owner) {
                // state is assigned during composition, so it can be read only after setContent
                // has composed.
                state = rememberAppPermissionState(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    onPermanentlyDenied = { calls += "never ask again" },
                    onNeverShowClicked = { calls += "granted" },
                    dontShowAgainText = { calls += "answer $it" },
                )
            }
        }
        // runOnIdle ensures composition has registered the launcher before the request goes out.
        // waitForIdle then lets the result's effects settle before the asserts.
        compose.runOnIdle { state.launchPermissionRequest() }
        compose.waitForIdle()
    }

    @Test
    fun aGrantClearsTheNeverAskMarkAndIsReported() {
        request(granted = true)
        // A grant fires onNeverShowClicked ("granted"), then dontShowAgainText with true.
        assertEquals(listOf("granted", "answer true"), calls)
        assertTrue(state.isGranted())
        // requested turns true once a request has been launched.
        assertTrue(state.requested.value as Boolean)
    }

    @Test
    fun aRefusalWithoutRationaleMarksThePermissionPermanentlyDenied() {
        request(granted = false)
        // A refusal fires onPermanentlyDenied ("never ask again"), then dontShowAgainText with
        // false.
        assertEquals(listOf("never ask again", "answer false"), calls)
        assertFalse(state.isGranted())
    }
}
