/*
 * Composable lambda that draws one ActionRow from the values it captured at construction. When
 * Compose calls it with a composer, it passes on every stored argument and defaultFlags. The
 * stored changed flags go through updateChangedFlags with their lowest bit set.
 */
package cynoria

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.camera.compose.ActionRow

class ActionButtonContent(
    val iconRes: Int,
    val tintColor: Long,
    val label: String,
    val enabled: Boolean,
    val selected: Boolean,
    val loading: Boolean,
    val destructive: Boolean,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        ActionRow(
            iconRes = iconRes,
            tintColor = tintColor,
            label = label,
            enabled = enabled,
            selected = selected,
            loading = loading,
            destructive = destructive,
            onClick = onClick,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
