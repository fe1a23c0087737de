/*
 * Shows a single-choice picker as a Material dropdown: a header line, then one row per choice with
 * its icon and label, and a check mark on the row that equals the current choice. The caller opens
 * and closes the menu through the expanded flag and the dismiss callback.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dropdown.DropdownChoice

/**
 * A dropdown menu, open while [expanded], of [choices] under [title]; [current] is ticked. A tap on a
 * choice reports it; a tap outside dismisses the menu.
 */
@Composable
fun SingleChoiceDropdown(
    expanded: Boolean,
    title: String,
    current: DropdownChoice?,
    choices: List<DropdownChoice>,
    onChoiceSelected: (DropdownChoice) -> Unit,
    headerTextColor: Color,
    optionTextColor: Color,
    onDismiss: () -> Unit,
) {
    // Tapping a choice only reports it through onChoiceSelected, and the menu stays open until the
    // caller clears expanded.
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        Text(text = title, color = headerTextColor, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
        choices.forEach { choice ->
            DropdownMenuItem(onClick = { onChoiceSelected(choice) }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(choice.icon), contentDescription = null, modifier = Modifier.size(32.dp, 21.dp))
                    // Weight 1 pushes the check mark to the row's end whatever the label's length.
                    Text(text = choice.label, color = optionTextColor, modifier = Modifier.padding(start = 12.dp).weight(1f))
                    // Rows are matched by equality, so a null current, or one not in the list,
                    // ticks no row.
                    if (choice == current) {
                        Icon(imageVector = Icons.Filled.Check, contentDescription = null, tint = optionTextColor)
                    }
                }
            }
        }
    }
}
