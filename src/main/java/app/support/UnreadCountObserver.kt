package app.support

import app.ui.composables.MappingFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class UnreadCountObserver(private val flow: StateFlow<*>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Each new mapped value cancels an unfinished visitor-info update.
        MappingFlow(flow, 27).collectLatest(SetChatVisitorInfo(2))
    }
}
