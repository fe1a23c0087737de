package addoninfo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.camera.compose.AddonInfoComposables

/**
 * Body of the add-on card: its title, description and price, and the box that adds it to the
 * ride (enabled when the add-on may be changed), which reports changes to [onCheckedChange].
 */
class AddonInfoContent(
    private val description: String,
    private val priceInfo: String,
    private val title: String,
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val enabled: Boolean,
) : @Composable (ColumnScope) -> Unit {

    /** Shown as the content of a column (the card's), which [scope] is. */
    @Composable
    override fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            Checkbox(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
        }
        Text(description, style = MaterialTheme.typography.bodyMedium)
        Text(priceInfo, style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(top = 8.dp))
    }

    companion object {
        /** The add-on sheet (addonInfoRoute); AddonInfoViewModel reads the AddonInfoArgs of the entry. */
        val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
            AddonInfoComposables.AddonInfoRoute(null, currentComposer, 0)
        }
    }
}
