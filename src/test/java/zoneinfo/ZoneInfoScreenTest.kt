/*
 * Renders the zone sheet two ways: through ZoneInfoScreen, with a ZoneInfoViewModel built from a
 * route argument, and directly through ZoneInfoContent with given texts. The first test checks the
 * texts picked for a no-parking zone and that closing pops the zone route, itself included, off
 * the back stack. The second checks that a zone's data value is formatted into its description and
 * that a text whose format cannot take the value is shown unchanged.
 */
package zoneinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.camera.compose.ZoneInfoContent
import app.camera.compose.ZoneInfoScreen
import app.functional.StringProvider
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import app.preferences.PreferencesStore
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.net.URLEncoder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs

/** The zone sheet of the map (zoneInfoRoute): what it says about each kind of zone, and closing it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZoneInfoScreenTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Every zone is "z1" with no work hours; data is the value that the zone's texts format in.
     */
    private fun args(type: String, data: String? = null) = ZoneInfoArgs("z1", type, emptyList(), "Europe/Riga", data)

    @Test
    fun showsTheZoneOfTheRouteAndClosesIt() {
        // Moshi turns the args into JSON, which is URL-encoded below, the same form toRoute reads.
        val json = Moshi.Builder().build().adapter(ZoneInfoArgs::class.java).toJson(args("NoParkZone"))
        val navigation = NavigationChannel()
        // No texts are loaded, so every text reads as its key.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppService::class.java)) { _, _, _ -> error("no server") } as AppService
        val viewModel = ZoneInfoViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode(json, "utf-8"))),
            LocalizationManager(api), PreferencesStore(), navigation)
        compose.setContent { ZoneInfoScreen(viewModel) }

        // The type "NoParkZone" selects the zone.no.parking title and description keys.
        compose.onNodeWithText("zone.no.parking.title").assertExists()
        compose.onNodeWithText("zone.no.parking.description").assertExists()
        compose.onNodeWithContentDescription("close").performClick()

        // The 60-second timeout makes a missing close command fail the test rather than hang it.
        // The command must name the zone route pattern with inclusive set, so the sheet itself is
        // removed.
        val command = runBlocking { withTimeout(60_000) { navigation.commands.first() } } as PopBackStackUpToCommand
        assertEquals("zoneInfoRoute/{argumentPlaceholder}", command.route)
        assertTrue(command.inclusive)
    }

    @Test
    fun fillsTheZonesValueIntoItsTextAndKeepsATextThatDoesNotFit() {
        val strings = StringProvider(mapOf("zone.speed.title" to "Slow zone", "zone.speed.description" to "At most %s km/h",
            "zone.bonus.description" to "Bonus %d"))
        compose.setContent {
            Column {
                // "15" fills the "%s" to give "At most 15 km/h", and "Old town" is shown as given.
                ZoneInfoContent(strings, args("SpeedLimitZone", "15"), "Old town", {}, null)
                // "ten" cannot fill "%d", so the description shows "Bonus %d" as stored instead of
                // failing.
                ZoneInfoContent(strings, args("BonusZone", "ten"), "", {}, null)
            }
        }
        compose.onNodeWithText("Slow zone").assertExists()
        compose.onNodeWithText("At most 15 km/h").assertExists()
        compose.onNodeWithText("Old town").assertExists()
        compose.onNodeWithText("Bonus %d").assertExists()
    }
}
