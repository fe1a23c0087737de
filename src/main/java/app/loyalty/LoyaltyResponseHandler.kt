/*
 * Publishes a loyalty response's active level to activeLevelState. Before publishing, it runs
 * finished-level handling when the level has a join id and validTill and the stored dialog join id
 * differs from it.
 */
package app.loyalty

import androidx.lifecycle.viewModelScope
import app.preferences.getDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tormevan.rider.data.loyalty.LoyaltyResponse

internal suspend fun loyaltyResponseHandler(viewModel: LoyaltyViewModel, response: LoyaltyResponse) {
    val activeLevel = response.activeLevel
    // A null level or join id publishes the response's level and stops here; a null validTill
    // below does the same.
    val joinLevelId: Int = activeLevel?.joinId ?: return viewModel.activeLevelState.set(response.activeLevel)

    val validTill = activeLevel.validTill ?: return viewModel.activeLevelState.set(response.activeLevel)

    // The finished-level dialog is shown once per joined level; the stored id marks it as handled.
    if (viewModel.settings.getDispatcher().first().loyaltyJoinIdForLevelFinishedDialog != joinLevelId) {
        val levelFinishedMessage = activeLevel.levelFinishedMessage

        viewModel.levelFinished.post(Unit)

        if (levelFinishedMessage != null) {
            viewModel.viewModelScope.launch { showCongratulations(viewModel, levelFinishedMessage) }
        }

        // Launched without awaiting, like the dialog, so the level is set right away.
        viewModel.viewModelScope.launch { loadJoinLevelJob(viewModel, joinLevelId) }
    }

    viewModel.activeLevelState.set(activeLevel)
}
