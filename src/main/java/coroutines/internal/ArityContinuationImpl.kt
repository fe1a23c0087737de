package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Suspend function object with a fixed arity. Its toString is final, so subclasses keep this
 * rendering.
 */
abstract class ArityContinuationImpl(
    final override val arity: Int,
    continuation: Continuation<Any?>?
) : SuspendBaseContinuation(continuation), FunctionBase<Any?> {
    // Without a completion the lambda's signature is rendered instead of the continuation.
    final override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
