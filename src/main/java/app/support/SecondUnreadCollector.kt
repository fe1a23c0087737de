/*
 * Forwards preference data to ResetChatIdentity only when the NAME_SELECTOR key changes, which is
 * accessToken, the same as ID_SELECTOR. A newer value cancels a ResetChatIdentity call that is
 * still running.
 */
package app.support

import app.preferences.AppPreferencesData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

@Suppress("UNCHECKED_CAST")
class SecondUnreadCollector(private val flow: Flow<AppPreferencesData>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val selectedFlow: Flow<AppPreferencesData> = flow.distinctUntilChangedBy(FieldSelector.NAME_SELECTOR)
        selectedFlow.collectLatest(ResetChatIdentity(2, null) as suspend (AppPreferencesData) -> Unit)
    }
}
