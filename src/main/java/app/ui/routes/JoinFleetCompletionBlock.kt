package app.ui.routes

import kotlin.coroutines.Continuation

/**
 * The join request failed (no answer, or one the app can not read): loading stops and the error is
 * left to the request holder, which shows it (false: not handled here).
 */
class JoinFleetCompletionBlock(
    private val owner: JoinFleetViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Throwable) -> Any? {
    override suspend fun invoke(error: Throwable): Any? {
        owner.isLoading.value = false
        return false
    }
}
