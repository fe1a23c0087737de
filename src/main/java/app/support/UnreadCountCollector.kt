package app.support

import app.ui.composables.MappingFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class UnreadCountCollector(private val flow: StateFlow<*>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Each new mapped value cancels a registration still in progress.
        MappingFlow(flow, 27).collectLatest(RegisterIntercomUser())
    }
}
