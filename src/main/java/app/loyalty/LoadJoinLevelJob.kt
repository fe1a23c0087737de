/*
 * Applies a SetLoyaltyJoinId transform, built from the join level and null, as one edit of the
 * settings data store.
 */
package app.loyalty

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.preferences.SetLoyaltyJoinId

internal suspend fun loadJoinLevelJob(viewModel: LoyaltyViewModel, joinLevel: Int): Unit {
    viewModel.settings.dataStore.edit(SetLoyaltyJoinId(joinLevel, null) as suspend (MutablePreferences) -> Unit)
}
