package app.ui.composables

import values.IntValue

/**
 * `Function0` for a `() -> Unit` lambda like `{ onPick(value) }`. Kinds 0 to 5 pass [value] to
 * [callback] as is; any other kind wraps it in [IntValue] first.
 */
class IntCallbackInvoker(private val value: Int, private val kind: Int, private val callback: (Any?) -> Unit) : Function0<Unit> {
    override fun invoke() {
        when (kind) {

            // Kinds 0 to 5 hand over the plain Int; every other kind wraps it, so the callback
            // sees a different type per kind.
            0, 1, 2, 3, 4, 5 -> callback(value)
            else -> callback(IntValue(value))
        }
    }
}
