/*
 * Replays the SavedCard composable with its ten captured arguments in the same order, using the
 * composer from p1 (p2 is not read) and changedFlags with its lowest bit set, merged through
 * ComposeOps.mergeChangedFlags; UnitValue.INSTANCE is returned afterwards.
 */
package app.ride.flow

import ui.dropdown.SelectionCallbacks
import app.compose.runtime.ComposeOps
import app.compose.runtime.ComposerApi
import app.compose.ui.UiModifier
import app.core.UnitValue
import app.functional.BinaryFunction
import app.selection.SelectionHandler
import app.ui2.SavedCardKt
import kotlin.jvm.internal.Lambda

class SavedCardLambda(
    private val isEnabled: Boolean,
    private val isSaved: Boolean,
    private val index: Int,
    private val title: String,
    private val config: SelectionHandler,
    private val subtitle: String,
    private val label: String,
    private val isDefault: Boolean,
    private val selectionInfo: SelectionCallbacks,
    private val modifier: UiModifier,
    private val changedFlags: Int,
) : Lambda<Any?>(2), BinaryFunction {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerApi
        // E.g. changedFlags 0 becomes 1 before merging, and 1 stays 1.
        val updated = ComposeOps.mergeChangedFlags(changedFlags or 1)
        SavedCardKt.SavedCard(
            isEnabled,
            isSaved,
            index,
            title,
            config,
            subtitle,
            label,
            isDefault,
            selectionInfo,
            modifier,
            composer,
            updated,
        )
        return UnitValue.INSTANCE
    }
}
