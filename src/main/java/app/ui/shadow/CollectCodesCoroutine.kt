/*
 * Observes the saved-state entry named by label0.key, starting from null. Each value goes through
 * a MappingFlowCollector that wraps an AnchorStateCollector bound to the same handle and key.
 * Collecting a StateFlow never returns, so this runs until it is cancelled.
 */
package app.ui.shadow

import androidx.lifecycle.SavedStateHandle
import app.ui.compose.AnchorStateCollector
import app.ui.selectors.HomeResultType
import app.invite.MappingFlowCollector
import kotlinx.coroutines.CoroutineScope

class CollectCodesCoroutine(
    val label0: HomeResultType,
    val viewModelStore: SavedStateHandle,
    val repository: Function2<Any?, Any?, Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = label0.key
        val stateFlow = viewModelStore.getStateFlow(key, null)
        val anchorStateCollector = AnchorStateCollector(repository, viewModelStore, key, 7)
        val mappingFlowCollector = MappingFlowCollector(anchorStateCollector, 2)
        stateFlow.collect(mappingFlowCollector)
    }
}
