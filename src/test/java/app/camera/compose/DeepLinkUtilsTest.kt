/*
 * Checks DeepLinkUtils. createRoute turns a route into a link that only the destination with that
 * same route accepts, and gives an empty string for null. getDisplayName shows a resource id as
 * its package:type/name, or as its decimal number when no resource has that id.
 */
package app.camera.compose

import android.net.Uri
import androidx.navigation.NavDestination
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkUtilsTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun routeLinkIsHandledByTheDestinationOfThatRoute() {
        val zoneInfo = NavDestination("composable").apply { route = "zoneInfoRoute/{argumentPlaceholder}" }
        val link = Uri.parse(DeepLinkUtils.createRoute("zoneInfoRoute/{argumentPlaceholder}"))

        // The destination matches the link through its route alone; no deep link was added to it.
        assertTrue(zoneInfo.hasDeepLink(link))
        // A destination with any other route does not accept the link.
        assertFalse(NavDestination("composable").apply { route = "walletRoute" }.hasDeepLink(link))
    }

    @Test
    fun noRouteGivesNoLink() {
        assertEquals("", DeepLinkUtils.createRoute(null))
    }

    @Test
    fun displayNameIsTheResourceNameOrTheNumber() {
        assertEquals("android:string/ok", DeepLinkUtils.getDisplayName(context, android.R.string.ok))
        // Ids up to 0xFFFFFF can not be resources; an unknown id above that is shown as its number too.
        assertEquals("42", DeepLinkUtils.getDisplayName(context, 42))
        // 0x7f7fffff is above 0xFFFFFF but not a resource here, so it comes back as "2139095039".
        assertEquals(0x7f7fffff.toString(), DeepLinkUtils.getDisplayName(context, 0x7f7fffff))
    }
}
