/*
 * Renders the two dialog composables, showLocationAlertWithOptions and showLocationTextDialog,
 * directly with the compose rule, without any screen or view model. The alert test records button
 * callbacks in a list, so their order and count can be asserted. The list dialog test keeps the
 * chosen code and the saving flag in snapshot state, so taps in the dialog recompose it. The
 * asserts then check which row is selected and what happens to the button.
 */
package app.ride.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.compose2.SelectionListItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's alert dialogs: the alert with two buttons and the list dialog (language picker, selections). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlertDialogsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun alertDialogShowsItsTextsAndForwardsBothButtons() {
        // The exact list compare also shows that neither button click fires onDismiss.
        val taps = mutableListOf<String>()
        compose.setContent {
            showLocationAlertWithOptions(
                onDismiss = { taps += "dismiss" }, image = "!", title = "No documents", message = "Add one",
                secondaryButtonText = "Close", onSecondaryClick = { taps += "close" },
                buttonText = "Verify", onButtonClick = { taps += "verify" },
            )
        }
        compose.onNodeWithText("No documents").assertExists()
        compose.onNodeWithText("Add one").assertExists()
        compose.onNodeWithText("Verify").performClick()
        compose.onNodeWithText("Close").performClick()
        assertEquals(listOf("verify", "close"), taps)
    }

    @Test
    fun listDialogMarksTheChosenRowForwardsTapsAndSpinsWhileSaving() {
        // Snapshot state, so a row tap or Save recomposes the dialog with the new values.
        var chosen by mutableStateOf("lv")
        var saving by mutableStateOf(false)
        // Each row's click sets chosen to that row's code.
        val rows = listOf("en" to "English", "lv" to "Latviesu").map { (code, name) -> SelectionListItem(code, name) { chosen = code } }
        compose.setContent {
            // message carries the chosen code; the asserts below show that the selected radio
            // follows it.
            showLocationTextDialog(
                onDismiss = {}, title = "Language", lines = rows, message = chosen,
                buttonText = "Save", onButtonClick = { saving = true }, isLoading = saving,
            )
        }
        // Selectable nodes come in row order: 0 is English, 1 is Latviesu, and "lv" starts
        // selected.
        val radios = compose.onAllNodes(isSelectable())
        radios[0].assertIsNotSelected()
        radios[1].assertIsSelected()

        compose.onNodeWithText("English").performClick()
        assertEquals("en", chosen)
        radios[0].assertIsSelected()

        // Save sets saving, which becomes isLoading, after which the Save text is no longer shown.
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("Save").assertDoesNotExist()
    }
}
