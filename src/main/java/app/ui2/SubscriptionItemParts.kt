package app.ui2

import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import theme.TextPrimary

/**
 * The box of a SubscriptionItem row: ticked when [checked]; the row handles the clicks, so the box
 * takes none itself and only looks disabled when the row is not [enabled].
 */
@Composable
fun SubscriptionCheckbox(checked: Boolean, enabled: Boolean) {
    Checkbox(checked = checked, onCheckedChange = null, enabled = enabled)
}

/** The text beside the box of a SubscriptionItem row. */
@Composable
fun SubscriptionSubtitle(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = TextPrimary, fontSize = 14.sp, lineHeight = 20.sp)
}
