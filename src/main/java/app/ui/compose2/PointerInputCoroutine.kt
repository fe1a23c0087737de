/*
 * Suspend block that, for the scope it receives, calls p0.k1_2.d with a C0.S_2 handler built
 * around callback and then completes with Unit. create makes a fresh instance with the same
 * callback and keeps the scope in directDrag. invoke starts that fresh instance with a success
 * result. label is 0 before the call and 1 once it has been made.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class PointerInputCoroutine(
    val callback: A0.X_2,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<n1.r_2, Continuation<Unit>, Any?> {

    var label = 0
    var directDrag: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = PointerInputCoroutine(callback, completion as Continuation<Any?>)
        coroutine.directDrag = value
        return coroutine
    }

    override fun invoke(p1: n1.r_2, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as PointerInputCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val scope = directDrag as n1.r_2
            val function1 = C0.S_2(callback, 10)
            this.label = 1
            // label becomes 1 before the call, so a resume after suspension lands in the branch
            // that only rethrows a failed result and returns Unit.
            if (p0.k1_2.d(scope, null, function1, this, 7) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
