/*
 * Handles a fleet choice according to the ride flow type. For SHARING or RENTAL, it reads the
 * current preferences once, and if the fleet id differs from the stored one, it clears that type's
 * saved zone and then stores the new fleet id. Any other type leaves the preferences unchanged.
 */
package app.ride.sharing

import androidx.datastore.preferences.core.MutablePreferences
import app.preferences.SetRentalFleetId
import app.preferences.SetRentalZone
import app.preferences.SetSharingZone
import app.preferences.SetUserFleetId
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/** 车队变化时，清除当前出行类型保存的区域并保存新的车队 id。 */
suspend fun syncRideType(model: FleetSelectionModel, fleetId: Int) {
    when (model.rideFlow.type) {
        "SHARING" -> {
            val prefs = model.preferences.data().first()
            // Returning early when the fleet is unchanged keeps the saved sharing zone in place.
            if (fleetId == prefs.userFleetId) return
            model.preferences.dataStore.edit(SetSharingZone(0L, "", -1, null) as suspend (MutablePreferences) -> Unit)
            model.preferences.dataStore.edit(SetUserFleetId(fleetId, null) as suspend (MutablePreferences) -> Unit)
        }

        "RENTAL" -> {
            val prefs = model.preferences.data().first()
            if (fleetId == prefs.rentalFleetId) return
            model.preferences.dataStore.edit(SetRentalZone("", -1, null) as suspend (MutablePreferences) -> Unit)
            model.preferences.dataStore.edit(SetRentalFleetId(fleetId, null) as suspend (MutablePreferences) -> Unit)
        }
    }
}
