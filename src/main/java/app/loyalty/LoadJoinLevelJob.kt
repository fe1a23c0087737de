package app.loyalty

import app.datastore.SignalKt
import app.preferences.SetLoyaltyJoinId

internal suspend fun loadJoinLevelJob(viewModel: LoyaltyViewModel, joinLevel: Int): Unit {
    // Stores the join id so the finished-level dialog is not shown again for this level.
    SignalKt.update(viewModel.settings.dataStore, SetLoyaltyJoinId(joinLevel))
}
