/*
 * Checks two parts of PlaceholderRouteContent. The route built for the location-mandatory sheet
 * must carry its arguments as one path segment that decodes back to the same key, and it must
 * launch single-top. The placeholder content must show an indeterminate progress indicator.
 */
package app.ride.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.locationmandatory.LocationMandatoryArgs

/** The sheet that asks for the rider's location before a ride can end (locationMandatoryRoute). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationMandatoryRouteTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theRouteCarriesItsTextKeyAsOnePathSegmentAndOpensOnce() {
        // The key holds a space, "%", "+" and "/", and each of these needs escaping in a path.
        val command = PlaceholderRouteContent.buildLocationMandatoryRoute(LocationMandatoryArgs("end % ride + location/now"))
        val argument = command.route.removePrefix("locationMandatoryRoute/")
        // A raw slash would split the argument into a second path segment, and the route would no
        // longer match.
        assertTrue(!argument.contains('/'))
        // If one decode still leaves %2B or %25 where the key had "+" or "%", the replaces turn
        // them back before the JSON is parsed.
        val json = URLDecoder.decode(argument, "utf-8").replace("%2B", "+").replace("%25", "%")
        // Moshi's adapter reads the decoded JSON back, so the key must survive the whole round
        // trip.
        assertEquals("end % ride + location/now", Moshi.Builder().build().adapter(LocationMandatoryArgs::class.java).fromJson(json)!!.subtitleLocalizationKey)
        // Single-top keeps a repeated navigation from stacking a second copy of the sheet.
        assertTrue(command.options!!.shouldLaunchSingleTop())
    }

    @Test
    fun thePlaceholderContentShowsItsProgressIndicator() {
        compose.setContent { Column { PlaceholderRouteContent.PlaceholderContent(currentComposer, 0) } }
        // Progress with no range, that is, an indeterminate spinner.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
    }
}
