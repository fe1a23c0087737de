/*
 * Forwards preference data to IntercomLogoutAction only when accessToken differs from the previous
 * value, as chosen by ID_SELECTOR. collectLatest cancels an action that is still running when a
 * newer token arrives.
 */
package app.support

import app.preferences.AppPreferencesData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

@Suppress("UNCHECKED_CAST")
class SecondStateCollector(private val flow: Flow<AppPreferencesData>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val selectedFlow: Flow<AppPreferencesData> = flow.distinctUntilChangedBy(FieldSelector.ID_SELECTOR)
        selectedFlow.collectLatest(IntercomLogoutAction(2, null) as suspend (AppPreferencesData) -> Unit)
    }
}
