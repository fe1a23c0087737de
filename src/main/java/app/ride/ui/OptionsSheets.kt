/*
 * A modal bottom sheet that lists options under a title and an optional subtitle, with a close
 * button at the bottom. A swipe or a tap outside goes to onDismiss, and the close button goes to
 * onClose. The sheet stays on screen for as long as the caller keeps composing it, so both
 * callbacks need to lead the caller to remove it.
 */
package app.ride.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sheets.SheetItem

/** The app's bottom sheets. */
object BottomSheet {
    /**
     * A sheet of options: [title] (and [subtitle]), one row per item (a tap runs it), and the
     * close button [closeText] ([onClose]); a spinner replaces the rows while [isLoading].
     * Swiping it away or a tap outside calls [onDismiss].
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun OptionsSheet(
        onDismiss: () -> Unit,
        title: String,
        items: List<SheetItem>,
        subtitle: String? = null,
        closeText: String,
        onClose: () -> Unit,
        isLoading: Boolean = false,
        skipPartiallyExpanded: Boolean = false,
    ) {
        // When skipPartiallyExpanded is true, the sheet opens fully expanded with no half-height
        // stop. The remembered state keeps its position across recompositions.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded),
        ) {
            // The navigation-bar padding keeps the close button above the system bar, and the tag
            // lets UI tests find the sheet.
            Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 20.dp).testTag("OptionsSheet")) {
                Text(title, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                // A null subtitle adds neither a text nor its top padding.
                subtitle?.let { Text(it, Modifier.padding(top = 4.dp)) }
                if (isLoading) {
                    CircularProgressIndicator(Modifier.padding(16.dp))
                } else {
                    // A row tap runs only that item's onClick and does not dismiss the sheet. With
                    // an empty list, the close button comes straight after the title.
                    for (item in items) {
                        Text(
                            item.title,
                            Modifier.fillMaxWidth().clickable(onClick = item.onClick).padding(vertical = 14.dp),
                        )
                        // A divider follows every row, including the last, which separates it from
                        // the close button.
                        HorizontalDivider()
                    }
                }
                // The button sits outside the loading branch, so it can still be used while the
                // spinner shows.
                TextButton(onClick = onClose, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) { Text(closeText) }
            }
        }
    }
}
