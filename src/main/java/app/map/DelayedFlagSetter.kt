/*
 * Calls tg.C_2.m with 100L as a suspend step and then sets flag to true, packaged as a
 * two-argument suspend lambda; create binds a copy holding the same flag to each new completion.
 */
package app.map

import app.camera.compose.I2_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class DelayedFlagSetter(
    val flag: L0.W_2,
    finish: Continuation<Any?>?
) : SuspendLambda(2, finish), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DelayedFlagSetter(this.flag, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (this.create(scope, completion as Continuation<*>) as DelayedFlagSetter).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                I2_2.b(result)
                // Set before the call, so resuming after a suspension goes to branch 1 and skips
                // the call.
                this.label = 1
                if (tg.C_2.m(100L, this) === suspended) {
                    return suspended
                }
            }

            1 -> I2_2.b(result)
            else -> throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
        }

        // Reached on both the direct path and the resumed one.
        this.flag.setValue(true)
        return Unit
    }
}
