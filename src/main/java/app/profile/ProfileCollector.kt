/*
 * Collects the settings flow from the view model's settings manager, skipping null values, and
 * passes each value to a SettingsCollector built with kind 0.
 */
package app.profile

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CoroutineScope

class ProfileCollector(private val viewModel: ProfileViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(refreshScope: CoroutineScope) {
        viewModel.settingsManager.settings().filterNotNull().collect(SettingsCollector(viewModel, 0))
    }
}
