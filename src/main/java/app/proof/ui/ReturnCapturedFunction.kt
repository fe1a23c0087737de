/*
 * Returns the captured CallbackDispatcher for any Executor argument, and all three kind values
 * behave the same. A non-null argument that is not an Executor makes the cast throw
 * ClassCastException.
 */
package app.proof.ui

import app.dispatch3.CallbackDispatcher
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda

class ReturnCapturedFunction(
    @JvmField val captured: CallbackDispatcher?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as Executor?
                return captured
            }
            1 -> {
                value as Executor?
                return captured
            }
            else -> {
                value as Executor?
                return captured
            }
        }
    }
}
