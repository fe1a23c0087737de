/*
 * A suspending two-argument function: invoke builds a fresh copy bound to the given continuation
 * and runs that copy's state machine from label 0. On the first run it builds an F_2 from source
 * and passes it, together with pointerScope, to p0.k1_2.d. The label is set to 1 before that call,
 * so a later resume finishes in branch 1 and returns Uf.w_2.a.
 */
package app.dispatch

import app.camera.compose.I2_2

class DragSuspendLambda(
    @JvmField val pointerScope: n1.r_2,
    @JvmField val source: C0.N_2,
    continuation: kotlin.coroutines.Continuation<Any?>?,
) : bg.i_2(2, continuation), ig.d_2<Any?, Any?, Any?> {

    @JvmField var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Uf.w_2> =
        DragSuspendLambda(pointerScope, source, completion as kotlin.coroutines.Continuation<Any?>) as kotlin.coroutines.Continuation<Uf.w_2>

    /**
     * p1 must be a CoroutineScope or the cast throws, and create does not keep its value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<*>) as DragSuspendLambda).invokeSuspend(Uf.w_2.a)

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = ag.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                I2_2.b(result)
                val block = F_2(source, 1)
                label = 1
                if (p0.k1_2.d(pointerScope, null, block, this, 7) === suspended) return suspended
            }
            1 -> I2_2.b(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Uf.w_2.a
    }
}
