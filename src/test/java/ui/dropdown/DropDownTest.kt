/*
 * Drives the DropDown composable with a Compose test rule under Robolectric. show wraps DropDown
 * in a provider that supplies a fixed AppColors palette. state builds a DropDownState whose
 * onSelect appends each chosen index to a list, so the tests compare the indexes reported. The
 * tests find the header by its "DropDown:normal" tag and the menu entries by their label text.
 * They cover opening and choosing, the locked single item, and the disabled header.
 */
package ui.dropdown

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import theme.AppColors
import theme.LocalAppColors
import androidx.compose.runtime.CompositionLocalProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DropDownTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Eight colours passed by position to AppColors.
     */
    private val colors = AppColors(Color.Blue, Color.White, Color.White, Color.Black, Color.Gray, Color.Black, Color.Gray, Color.Red)

    private fun show(state: DropDownState, enabled: Boolean = true) {
        compose.setContent {
            CompositionLocalProvider(LocalAppColors provides colors) {
                DropDown(state, enabled)
            }
        }
    }

    @Test
    fun showsWithTheRiderPaletteWhenNoThemeProvidesOne() {
        val reported = mutableListOf<Int>()
        // No palette is provided here, so DropDown has to render without one for the clicks below
        // to work.
        compose.setContent { DropDown(state(listOf("Scooter", "Bike"), reported), true) }
        compose.onNodeWithTag("DropDown:normal").performClick()
        compose.onNodeWithText("Bike").performClick()
        // "Bike" is the second item, so the reported index is 1.
        assertEquals(listOf(1), reported)
    }

    /**
     * Labels map each index to its item text. The title uses a platform string resource, so no app
     * resource is needed.
     */
    private fun state(items: List<String>, reported: MutableList<Int>, lock: Boolean = false) =
        DropDownState(
            items = items,
            labels = DropDownLabels { items[it] },
            titleRes = MutableStateFlow(android.R.string.untitled),
            lockSingleItem = lock,
            onSelect = { reported += it },
        )

    @Test
    fun opensItsMenuAndReportsTheChosenItem() {
        val reported = mutableListOf<Int>()
        val state = state(listOf("Scooter", "Bike", "Car"), reported)
        show(state)
        // Before the click the menu is closed, and the header does not show "Car".
        compose.onNodeWithText("Car").assertDoesNotExist()

        compose.onNodeWithTag("DropDown:normal").performClick()
        compose.onNodeWithText("Car").performClick()

        assertEquals(listOf(2), reported)
        // The state's selectedIndex follows the choice, not only the callback.
        assertEquals(2, state.selectedIndex.value)
        // The menu closed and the header shows the chosen label.
        compose.onNodeWithText("Scooter").assertDoesNotExist()
        compose.onNodeWithText("Car").assertExists()
    }

    @Test
    fun aSingleLockedItemOrADisabledHeaderDoesNotOpen() {
        show(state(listOf("Only"), mutableListOf(), lock = true))
        // With lockSingleItem set and only one item, the header is disabled.
        compose.onNodeWithTag("DropDown:normal").assertIsNotEnabled()
    }

    @Test
    fun aDisabledDropDownDoesNotOpen() {
        show(state(listOf("Scooter", "Bike"), mutableListOf()), enabled = false)
        compose.onNodeWithTag("DropDown:normal").assertIsNotEnabled()
        // The click is made anyway; the assertion after it shows no menu opened.
        compose.onNodeWithTag("DropDown:normal").performClick()
        compose.onNodeWithText("Bike").assertDoesNotExist()
    }
}
