package app.taxi

import app.cache2.AwaitStatusFlowLambda
import app.cache2.CancelScheduledRideLambda
import app.cache2.PageRepository
import app.cache3.Fetcher
import app.camera.compose.ResultUtils
import app.coroutines.CoroutineRunner
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineDispatcher

/**
 * State machine for one cancel call. label 0 starts the cancel request, label 1 resumes with its
 * result.
 */
class ScheduledRideCancelCoroutine(val host: CancelScheduledRideViewModel, completion: Continuation<Any?>?) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    override fun invoke(p1: Continuation<Any?>): Any? {
        // Each invocation runs on a fresh copy from create, so label always starts at 0.
        return (create(p1) as ScheduledRideCancelCoroutine).invokeSuspend(Unit)
    }

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                // A failed resume result is thrown here instead of being treated as a value.
                ResultUtils.rethrowFailure(result)
                val repository: PageRepository = host.repository
                val scheduledRideId = host.scheduledRide.scheduledRideId
                // Set before the await so a suspended resume lands in branch 1.
                label = 1
                val cancel = CancelScheduledRideLambda(repository, scheduledRideId, null)
                val awaitStatus = AwaitStatusFlowLambda(repository, null)
                val dispatcher: CoroutineDispatcher = repository.dispatcher
                // Fetcher pairs the cancel lambda with the status lambda on the repository
                // dispatcher.
                val outcome = CoroutineRunner.await(Fetcher(cancel, dispatcher, null, awaitStatus, 20).flow, this)
                // Suspension hands control back to the caller, and the value arrives later as
                // result in branch 1.
                if (outcome === coroutine_suspended) return coroutine_suspended
                outcome
            }
            1 -> {
                ResultUtils.rethrowFailure(result)
                result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * Copies only host, so the new instance has its own label.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return ScheduledRideCancelCoroutine(host, completion as Continuation<Any?>)
    }
}
