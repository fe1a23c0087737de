/*
 * Checks NavigationController's permission state against a Robolectric activity. The granted value
 * is read from the system when the controller is built, and launchRequest needs a launcher
 * assigned first. The permission grant is changed through the application's shadow, and a new
 * controller is built afterwards instead of reusing the first one.
 */
package permission

import android.Manifest
import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavigationControllerTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val permission = Manifest.permission.ACCESS_FINE_LOCATION

    @Test
    fun startsFromTheSystemAnswer() {
        // No permission has been granted yet, so a controller built now reports not granted.
        assertFalse(NavigationController(permission, activity, activity).isGranted())

        shadowOf(activity.application).grantPermissions(permission)
        // This controller is built after the grant, so its construction sees the granted
        // permission.
        val controller = NavigationController(permission, activity, activity)
        assertTrue(controller.isGranted())
        // requested starts false: building the controller does not count as a request.
        assertFalse(controller.requested.value as Boolean)
    }

    @Test
    fun launchesTheRequestThroughItsLauncherAndFailsWithoutOne() {
        val controller = NavigationController(permission, activity, activity)
        // Without a launcher, launchRequest throws IllegalStateException rather than doing
        // nothing.
        assertThrows(IllegalStateException::class.java) { controller.launchRequest() }

        val launched = mutableListOf<String>()
        // The fake launcher records each input instead of starting an activity, so the test sees
        // exactly which permission string was launched.
        controller.launcher = object : ActivityResultLauncher<String>() {
            override fun launch(input: String, options: ActivityOptionsCompat?) {
                launched += input
            }
            override fun unregister() {}
            override val contract: ActivityResultContract<String, *> = ActivityResultContracts.RequestPermission()
        }
        controller.launchRequest()
        // There is one launch, carrying the controller's own permission.
        assertEquals(listOf(permission), launched)
    }
}
