/*
 * Calls SetIntercomLanguage for the first preference value and then only when appLanguageCode
 * changes, as chosen by TEXT_SELECTOR. collectLatest drops an update that is still running when a
 * newer code arrives.
 */
package app.support

import app.preferences.AppPreferencesData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

class StateCollector(private val flow: Flow<AppPreferencesData>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val selectedFlow: Flow<AppPreferencesData> = flow.distinctUntilChangedBy(FieldSelector.TEXT_SELECTOR)
        selectedFlow.collectLatest(SetIntercomLanguage())
    }
}
