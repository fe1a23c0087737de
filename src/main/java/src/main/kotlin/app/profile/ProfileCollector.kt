package app.profile

import app.invite.MappingFlowCollector
import kotlinx.coroutines.CoroutineScope

class ProfileCollector(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke(refreshScope: CoroutineScope) {
        // Settings updates go to SettingsCollector with kind 0; the refreshScope argument is
        // unused.
        viewModel.userRepository.settingsFlow.collect(MappingFlowCollector(SettingsCollector(viewModel, 0), 2))
    }
}
