/*
 * Passes each non-null User from the state flow to SetChatVisitorInfo. StateFlow already drops
 * equal consecutive values, so a run starts only for a changed user and cancels the previous run
 * if it has not finished.
 */
package app.support

import kotlinx.coroutines.flow.filterNotNull
import tormevan.rider.data.user.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Suppress("UNCHECKED_CAST")
class UnreadCountObserver(private val flow: StateFlow<*>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        (flow as StateFlow<User?>).filterNotNull().collectLatest(SetChatVisitorInfo(2, null) as suspend (User) -> Unit)
    }
}
