/*
 * A zero-argument factory whose shared INSTANCE returns a new mutable long state, starting at -1,
 * on every call.
 */
package app.tormevan.subscriptions

import androidx.compose.runtime.mutableLongStateOf
import kotlin.jvm.internal.Lambda

/**
 * Creates a long state that starts at -1.
 */
class MinusOneSupplier(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? = mutableLongStateOf(-1L)

    companion object {
        @JvmField
        val INSTANCE = MinusOneSupplier(0)
    }
}
