/*
 * A suspending two-argument function: create stores its first argument in state on a new instance,
 * so label and state start fresh on every invoke. The first run casts state to n1.r_2, builds a
 * d0_2 from it together with owner and receiver, and passes that to tg.C_2.l. Any label other than
 * 0 or 1 throws IllegalStateException.
 */
package app.dispatch

import app.camera.compose.I2_2

class GestureSuspendLambda(
    @JvmField val owner: G0,
    @JvmField val receiver: C0.N_2,
    continuation: kotlin.coroutines.Continuation<Any?>?,
) : bg.i_2(2, continuation), ig.d_2<Any?, Any?, Any?> {

    @JvmField var label: Int = 0
    @JvmField var state: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Uf.w_2> {
        val lambda = GestureSuspendLambda(owner, receiver, completion as kotlin.coroutines.Continuation<Any?>)
        lambda.state = value
        return lambda as kotlin.coroutines.Continuation<Uf.w_2>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as n1.r_2, p2 as kotlin.coroutines.Continuation<*>) as GestureSuspendLambda).invokeSuspend(Uf.w_2.a)

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = ag.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                I2_2.b(result)
                val pointerScope = state as n1.r_2
                val block = d0_2(pointerScope, owner, receiver, null)
                // label moves to 1 before the call, so a resume after suspension reaches branch 1
                // instead of repeating the call.
                label = 1
                if (tg.C_2.l(block, this) === suspended) return suspended
            }
            1 -> I2_2.b(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Uf.w_2.a
    }
}
