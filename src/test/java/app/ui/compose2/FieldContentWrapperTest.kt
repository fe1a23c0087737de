/*
 * Renders FieldContentWrapper with fixed texts and sizes and records each button callback by name
 * in taps, so the tests check both which callbacks ran and in what order. show lets a test vary
 * only the cancel and extra texts and the confirm button's enabled and loading flags, while all
 * other arguments stay the same. Buttons are found by their text or, when only one should exist,
 * as the single node with a click action.
 */
package app.ui.compose2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FieldContentWrapperTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * JUnit creates a new test instance for every test method, so each test starts with an empty
     * list.
     */
    private val taps = mutableListOf<String>()

    private fun show(cancelText: String?, extraText: String?, confirmEnabled: Boolean = true, confirmLoading: Boolean = false) {
        compose.setContent {
            FieldContentWrapper(
                onDismissRequest = { taps += "dismiss" },
                image = "\u26A0",
                imageTextSize = null,
                title = "Location off",
                titleTextSize = 18.sp,
                message = "Turn on location to find scooters",
                messageTextSize = 15.sp,
                content = null,
                cancelText = cancelText,
                onCancel = { taps += "cancel" },
                confirmText = "Turn on",
                onConfirm = { taps += "confirm" },
                confirmColor = Color.Blue,
                confirmEnabled = confirmEnabled,
                confirmLoading = confirmLoading,
                imageWidth = null,
                imageHeight = null,
                dismissOnBackPress = null,
                dismissOnClickOutside = null,
                extraText = extraText,
                onExtraClick = { taps += "extra" },
                extraColor = Color.Red,
            )
        }
    }

    @Test
    fun showsTheDialogTextsAndReportsEachButton() {
        show(cancelText = "Not now", extraText = "Settings")
        compose.onNodeWithText("\u26A0").assertExists()
        compose.onNodeWithText("Location off").assertExists()
        compose.onNodeWithText("Turn on location to find scooters").assertExists()

        compose.onNodeWithText("Turn on").performClick()
        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Not now").performClick()

        // The list follows the order of the taps, and dismiss is absent because no tap lands
        // outside the dialog and back is never pressed.
        assertEquals(listOf("confirm", "extra", "cancel"), taps)
    }

    @Test
    fun withoutCancelTextOnlyTheConfirmButtonShows() {
        show(cancelText = null, extraText = null)
        // no cancel button of any text: the confirm button is the only one
        compose.onNode(hasClickAction()).assertTextEquals("Turn on")
        compose.onNodeWithText("Turn on").performClick()
        assertEquals(listOf("confirm"), taps)
    }

    @Test
    fun aDisabledOrLoadingConfirmTakesNoTap() {
        show(cancelText = null, extraText = null, confirmEnabled = false)
        compose.onNode(hasClickAction()).assertIsNotEnabled()
        // The click is still performed on the disabled node; the empty taps list shows that it was
        // ignored.
        compose.onNodeWithText("Turn on").performClick()
        assertEquals(emptyList<String>(), taps)
    }

    @Test
    fun whileLoadingTheConfirmLabelMakesWayForTheIndicator() {
        show(cancelText = null, extraText = null, confirmLoading = true)
        // While loading, the label leaves the tree and the one remaining clickable node is
        // disabled.
        compose.onNodeWithText("Turn on").assertDoesNotExist()
        compose.onNode(hasClickAction()).assertIsNotEnabled()
    }
}
