/*
 * Keeps a toggle row's label, state, callback and flags so the row can be passed as a
 * parameterless composable and drawn later through SettingsRow.
 */
package app.profile

import androidx.compose.runtime.Composable
import app.ui2.SettingsRow

/**
 * Renders a labelled toggle row.
 */
class CheckboxSectionLambda(
    val text: String,
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val enabled: Boolean,
    val readOnly: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SettingsRow(text, checked, onCheckedChange, enabled, readOnly)
    }
}
