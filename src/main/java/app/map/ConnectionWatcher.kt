/*
 * Wraps one call to finish.a in a two-argument suspend lambda. create copies the captured finish
 * into a new instance bound to the given completion, invoke runs that copy from label 0, and
 * invokeSuspend returns the suspension marker while a is pending or Unit once it has finished.
 */
package app.map

import app.camera.compose.I2_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.ui.compose2.x0_2

class ConnectionWatcher(
    val finish: x0_2,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        return ConnectionWatcher(
            this.finish,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(
        scope: Any?,
        completion: Any?
    ): Any? {
        return (this.create(scope, completion as Continuation<*>) as ConnectionWatcher).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                I2_2.b(result)
                // Set before calling a, so a resumption enters branch 1 instead of calling a
                // again.
                this.label = 1
                if (this.finish.a(this) === suspended) {
                    return suspended
                }
            }

            1 -> I2_2.b(result)
            else -> throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
        }
        return Unit
    }
}
