package app.profile

import app.invite.MappingFlowCollector
import kotlinx.coroutines.CoroutineScope

class ProfileStateCollector(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke(it: CoroutineScope) {
        // User updates go to SettingsCollector with kind 1; the scope argument is unused.
        viewModel.sessionRepository.userFlow.collect(MappingFlowCollector(SettingsCollector(viewModel, 1), 2))
    }
}
