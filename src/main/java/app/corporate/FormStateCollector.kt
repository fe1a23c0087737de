/*
 * Runs as a coroutine body that collects the view model's formState stream without end, handing
 * each value to a StateCollectorAction of kind 1. invokeSuspend is a two-step state machine: at
 * label 0 it starts collection and suspends, and at label 1 it handles a resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.corporate

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class FormStateCollector(
    @JvmField val viewModel: CorporateViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Step marker: 0 before the first step and 1 once collection has started; any other value is
     * rejected as a resume without invoke.
     */
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return FormStateCollector(viewModel, completion as Continuation<Any?>) as Continuation<Unit>
    }

    /**
     * Builds a fresh copy bound to the given continuation and starts it; it always reports
     * suspended, whatever the first step returned.
     */
    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        (create(coroutineScope, continuation) as FormStateCollector).invokeSuspend(Result.success(Unit))
        return COROUTINE_SUSPENDED
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
            // Collecting never completes normally.
            throw KotlinNothingValueException()
        }
        result.throwOnFailure()
        val viewModel = this.viewModel
        val stream = viewModel.formState
        val action = StateCollectorAction(viewModel, 1)
        this.label = 1
        stream.collect(action, this)
        return suspended
    }
}
