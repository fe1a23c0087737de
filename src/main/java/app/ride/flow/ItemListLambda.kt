/*
 * Packs the arguments of one of three composables, ItemList, SupportScreen or BoxLayout.box, into
 * a two-argument lambda that replays that call with the composer handed in as p1; p2 is not read.
 * Each constructor fixes branch and spreads its arguments over the shared fields in its own order,
 * and invoke casts them back by branch, so a constructor and its branch must be changed together.
 * Every call is followed by returning UnitValue.INSTANCE.
 */
package app.ride.flow

import app.compose.layout.BoxLayout
import app.compose.runtime.ComposeOps
import app.compose.runtime.ComposerApi
import app.compose.runtime.internal.ComposableContent
import app.compose.ui.UiAlignment
import app.compose.ui.UiModifier
import app.core.UnitValue
import app.functional.BinaryFunction
import app.functional.NullaryFunction
import app.ui2.SupportScreenKt
import app.selection.SelectionHandler
import app.support.StringProvider
import app.ui2.ItemListKt
import kotlin.jvm.internal.Lambda

internal class ItemListLambda private constructor(
    private val branch: Int,
    private val first: Any?,
    private val second: Any?,
    private val isEnabled: Boolean,
    private val third: Any?,
    private val index: Int,
    private val changedFlags: Int,
) : Lambda<Any?>(2), BinaryFunction {

    /**
     * Branch 2: flags is stored in index and defaults in changedFlags, so the box call merges
     * index and passes changedFlags unchanged as its last argument.
     */
    constructor(
        modifier: UiModifier,
        alignment: UiAlignment,
        isEnabled: Boolean,
        content: ComposableContent,
        flags: Int,
        defaults: Int,
    ) : this(2, modifier, alignment, isEnabled, content, flags, defaults)

    /**
     * Branch 1: action is stored as first and provider as second, the reverse of this parameter
     * list; flags and defaults follow the same index and changedFlags split as the box form.
     */
    constructor(
        provider: StringProvider,
        text: String,
        action: NullaryFunction,
        isEnabled: Boolean,
        flags: Int,
        defaults: Int,
    ) : this(1, action, provider, isEnabled, text, flags, defaults)

    /**
     * Branch 0 is the only form where index is a real list position and changedFlags the flags to
     * merge; modifier is stored first and items second.
     */
    constructor(
        items: ArrayList<*>,
        index: Int,
        isEnabled: Boolean,
        handler: SelectionHandler,
        modifier: UiModifier,
        changedFlags: Int,
    ) : this(0, modifier, items, isEnabled, handler, index, changedFlags)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerApi
        when (branch) {
            0 -> {
                val snapshotStateList = second as ArrayList<*>
                val handler = third as SelectionHandler
                val modifier = first as UiModifier
                val updated = ComposeOps.mergeChangedFlags(changedFlags or 1)
                ItemListKt.ItemList(
                    snapshotStateList,
                    index,
                    isEnabled,
                    handler,
                    modifier,
                    composer,
                    updated,
                )
            }
            1 -> {
                val r = first as NullaryFunction
                // Lowest bit set before merging, e.g. flags 4 held in index becomes 5.
                val updated = ComposeOps.mergeChangedFlags(index or 1)
                SupportScreenKt.SupportScreen(
                    second as StringProvider,
                    third as String,
                    r,
                    isEnabled,
                    composer,
                    updated,
                    changedFlags,
                )
            }
            else -> {
                val content = third as ComposableContent
                val modifier = first as UiModifier
                val alignment = second as UiAlignment
                val updated = ComposeOps.mergeChangedFlags(index or 1)
                BoxLayout.box(
                    modifier,
                    alignment,
                    isEnabled,
                    content,
                    composer,
                    updated,
                    changedFlags,
                )
            }
        }
        return UnitValue.INSTANCE
    }
}
