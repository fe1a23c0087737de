package components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenu
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** The check mark shown beside the chosen item of a menu. */
val checkIcon: ImageVector
    get() = Icons.Filled.Check

/** The app's drop-down menu: a popup list of [content] under its anchor while [expanded]. */
@Composable
fun AppDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, modifier = modifier, content = content)
}

/** The small label above a form field's value, dimmed when the field is not [enabled]. */
@Composable
fun FieldLabel(text: String, enabled: Boolean, modifier: Modifier = Modifier) {
    val color = MaterialTheme.colors.onSurface.copy(alpha = if (enabled) 0.6f else 0.38f)
    Text(text = text, modifier = modifier, color = color, style = MaterialTheme.typography.caption)
}
