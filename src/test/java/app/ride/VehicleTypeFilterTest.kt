/*
 * Renders VehicleListContent in a LazyRow with SCOOTER and BIKE listed and BIKE given as selected.
 * Each callback is recorded as a type and selected pair in toggles, and the pairs are checked
 * after the taps.
 */
package app.ride

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.functional.StringProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The vehicle types of the map filter: a tap toggles a type, told whether it was selected; a disabled list takes no taps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehicleTypeFilterTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Filled by the callback in tap order; JUnit makes a new instance per test, so it starts empty
     * each time.
     */
    private val toggles = mutableListOf<Pair<String, Boolean>>()

    private fun show(disabled: Boolean) = compose.setContent {
        val context = LocalContext.current
        LazyRow(content = VehicleListContent(listOf("SCOOTER", "BIKE"), listOf("BIKE"), disabled, { type, selected -> toggles += type to selected }, context, StringProvider()))
    }

    @Test
    fun aTapTogglesTheTypeWithItsSelection() {
        show(disabled = false)
        compose.onNodeWithText("vehicle_type_scooter").performClick()
        compose.onNodeWithText("vehicle_type_bike").performClick()
        // The flag is the state before the tap: SCOOTER is not in the selected list so it reports
        // false, while BIKE is and reports true.
        assertEquals(listOf("SCOOTER" to false, "BIKE" to true), toggles)
    }

    @Test
    fun aDisabledListTakesNoTaps() {
        show(disabled = true)
        compose.onNodeWithText("vehicle_type_scooter").performClick()
        assertEquals(emptyList<Pair<String, Boolean>>(), toggles)
    }
}
