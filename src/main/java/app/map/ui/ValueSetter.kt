/*
 * Stores a layout node created from the given layout scope in the memo key's value; both kinds run
 * the same code, so kind does not change the result.
 */
package app.map.ui

import app.functional2.LayoutNodeFactory
import app.functional2.LayoutScope
import app.memo.MemoKey

class ValueSetter(
    private val holder: MemoKey,
    private val kind: Int,
) : (LayoutScope) -> Unit {
    override fun invoke(coordinates: LayoutScope) {
        when (kind) {
            0 -> holder.value = LayoutNodeFactory.create(coordinates)
            else -> holder.value = LayoutNodeFactory.create(coordinates)
        }
    }
}
