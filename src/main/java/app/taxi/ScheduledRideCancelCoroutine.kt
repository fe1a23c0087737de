package app.taxi

import app.cache2.AwaitStatusFlowLambda
import app.cache2.CancelScheduledRideLambda
import app.cache2.PageRepository
import app.cache3.Fetcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first

/**
 * One cancel call of the scheduled ride of [host]: the cancel request, then its result.
 */
class ScheduledRideCancelCoroutine(val host: CancelScheduledRideViewModel) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val repository: PageRepository = host.resultStore
        val scheduledRideId = host.args.rideId
        val cancel = CancelScheduledRideLambda(repository, scheduledRideId)
        val awaitStatus = AwaitStatusFlowLambda(repository)
        val dispatcher: CoroutineDispatcher = repository.dispatcher
        // Fetcher pairs the cancel lambda with the status lambda on the repository
        // dispatcher; a failed request is thrown to the caller.
        val outcome = Fetcher({ cancel() }, dispatcher, null, { awaitStatus() }, 20)
            .apply { errorHandler = { throw it } }.flow.first()
        return outcome
    }
}
