package app.ui.routes

import kotlin.coroutines.Continuation

/** First step of joining a fleet (JoinFleetViewModel.launchJobs): the dialog shows loading. */
class JoinFleetStartBlock(
    private val owner: JoinFleetViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        owner.isLoading.value = true
        return Unit
    }
}
