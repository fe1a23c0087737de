/*
 * Two-argument lambda that replays either SelectionRow (branch 0) or Picker (any other branch)
 * with the composer taken from p1; p2 is not read. label, subtitle, first, isEnabled and
 * isSelected are typed fields shared by both calls, while second, third and fourth hold the
 * branch-specific values as Any? and are cast back in invoke. In both branches index carries the
 * flags, merged with its lowest bit set, and changedFlags is passed through unchanged as the final
 * argument.
 */
package app.ride.flow

import app.compose.runtime.ComposeOps
import app.compose.runtime.ComposerApi
import app.compose.runtime.internal.ComposableContent
import app.compose.ui.UiModifier
import app.core.UnitValue
import app.functional.BinaryFunction
import app.functional.NullaryFunction
import app.functional.TernaryFunction
import app.ride.ui.PickerKt
import app.ui2.SelectionRowKt
import kotlin.jvm.internal.Lambda

internal class SelectionLambda private constructor(
    private val branch: Int,
    private val first: NullaryFunction,
    private val label: String,
    private val subtitle: String,
    private val isEnabled: Boolean,
    private val isSelected: Boolean,
    private val index: Int,
    private val changedFlags: Int,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : Lambda<Any?>(2), BinaryFunction {

    /**
     * Branch 1: items, action and extra are stored as second, third and fourth, so action and
     * extra swap places relative to this parameter list.
     */
    constructor(
        first: NullaryFunction,
        label: String,
        items: List<*>,
        subtitle: String,
        extra: String,
        action: NullaryFunction,
        isEnabled: Boolean,
        isSelected: Boolean,
        index: Int,
        changedFlags: Int,
    ) : this(1, first, label, subtitle, isEnabled, isSelected, index, changedFlags, items, action, extra)

    /**
     * Branch 0: content, modifier and trailing become second, third and fourth in parameter order.
     */
    constructor(
        isEnabled: Boolean,
        isSelected: Boolean,
        content: ComposableContent,
        label: String,
        subtitle: String,
        first: NullaryFunction,
        modifier: UiModifier,
        trailing: TernaryFunction,
        index: Int,
        changedFlags: Int,
    ) : this(0, first, label, subtitle, isEnabled, isSelected, index, changedFlags, content, modifier, trailing)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerApi
        when (branch) {
            0 -> {
                val r = second as ComposableContent
                val modifier = third as UiModifier
                val r2 = fourth as TernaryFunction
                // E.g. index 8 becomes 9 before merging; the row receives it ahead of
                // changedFlags.
                val updated = ComposeOps.mergeChangedFlags(index or 1)
                SelectionRowKt.SelectionRow(
                    isEnabled,
                    isSelected,
                    r,
                    label,
                    subtitle,
                    first,
                    modifier,
                    r2,
                    composer,
                    updated,
                    changedFlags,
                )
            }
            else -> {
                // Only List is checked at runtime; the element types are erased.
                val snapshotStateList = second as List<*>
                val s2 = fourth as String
                val action = third as NullaryFunction
                val updated = ComposeOps.mergeChangedFlags(index or 1)
                PickerKt.Picker(
                    first,
                    label,
                    snapshotStateList,
                    subtitle,
                    s2,
                    action,
                    isEnabled,
                    isSelected,
                    composer,
                    updated,
                    changedFlags,
                )
            }
        }
        return UnitValue.INSTANCE
    }
}
