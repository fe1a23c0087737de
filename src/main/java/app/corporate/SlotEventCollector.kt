/*
 * Coroutine body that feeds the view model's slotEvents stream into a PaymentStateCollector, which
 * handles each slot. Unlike the form and selection collectors, its invoke passes through the first
 * step's result. A resumed run also finishes with Unit once any failure has been rethrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.corporate

import flows.CoroutineRunner
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class SlotEventCollector(
    @JvmField val viewModel: CorporateViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return SlotEventCollector(viewModel, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        return (create(coroutineScope, continuation) as SlotEventCollector).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val viewModel = this.viewModel
            val stream = viewModel.slotEvents
            // The handler gets no completion because it processes each slot synchronously through
            // invoke and is never resumed.
            val paymentStateCollector = PaymentStateCollector(viewModel, null)
            this.label = 1
            // If collectWith finishes without suspending, control falls through and Unit is
            // returned at once.
            if (CoroutineRunner.collectWith(stream, paymentStateCollector, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
