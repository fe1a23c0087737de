/*
 * Triggers the focus controller when invoked and ignores its argument; case 0 skips a null
 * controller, and every other case asserts that it is non-null.
 */
package app.taxi2

import app.dispatch6.FocusController

class CompletionCallback(
    private val callback: FocusController?,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (caseIndex) {
            0 -> {
                callback?.trigger()
            }

            1 -> {
                callback!!.trigger()
            }

            2 -> {
                callback!!.trigger()
            }

            else -> {
                callback!!.trigger()
            }
        }
    }
}
