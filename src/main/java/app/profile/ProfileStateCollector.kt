/*
 * Collects the repository's user flow, skipping null users, and passes each one to a
 * SettingsCollector built with kind 1.
 */
package app.profile

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CoroutineScope

class ProfileStateCollector(private val viewModel: ProfileViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(it: CoroutineScope) {
        viewModel.sessionRepository.userFlow.filterNotNull().collect(SettingsCollector(viewModel, 1))
    }
}
