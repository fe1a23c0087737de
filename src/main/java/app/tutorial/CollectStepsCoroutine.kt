/*
 * Runs one suspend step that collects the values built from ScrollIndexLambda type 0 over
 * pagerState and hands each one to a StageCollector wrapping state. create builds a fresh instance
 * from the stored pagerState and state, and invoke runs that instance from stage 0.
 */
package app.tutorial

import app.ui.corporateaccount.ValueCallback
import app.camera.compose.I2_2
import kotlinx.coroutines.CoroutineScope
import w0.C_2
import w0.E_2

class CollectStepsCoroutine(
    pagerState: E_2,
    state: ValueCallback,
    continuation: kotlin.coroutines.Continuation?,
) : bg.i_2(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var stage = 0

    @JvmField
    val pagerState: C_2 = pagerState

    @JvmField
    val state: Function1<*, *> = state

    override fun create(value: Any?, continuation: kotlin.coroutines.Continuation): kotlin.coroutines.Continuation =
        CollectStepsCoroutine(pagerState as E_2, state as ValueCallback, continuation)

    override fun invoke(coroutineScope: Any?, continuation: Any?): Any? =
        (create(coroutineScope as CoroutineScope, continuation as kotlin.coroutines.Continuation) as CollectStepsCoroutine).invokeSuspend(Unit)

    /**
     * Stage 0 starts the collection and sets stage to 1 before collect, so a resume after
     * suspension takes the stage 1 branch and returns Unit; any other stage throws.
     */
    override fun invokeSuspend(value: Any?): Any? {
        val suspended = ag.a_2.COROUTINE_SUSPENDED
        val current = stage
        if (current != 0) {
            if (current != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            I2_2.b(value)
        } else {
            I2_2.b(value)

            val pages = L0.r_2.c0(ScrollIndexLambda(pagerState, 0))
            val collector = StageCollector(state, 0)
            this.stage = 1

            if (pages.collect(collector, this) == suspended) return suspended
        }

        return Unit
    }
}
