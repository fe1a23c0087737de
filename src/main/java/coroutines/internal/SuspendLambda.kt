package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Same shape as ArityContinuationImpl, but built on ContinuationImpl and toString stays
 * overridable.
 */
abstract class SuspendLambda(
    override val arity: Int,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation), FunctionBase<Any?> {
    // Without a completion the lambda's signature is rendered instead of the continuation.
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
