/*
 * Reads the first snapshot from the preferences store and copies its language code and rental
 * fleet id into the two references supplied by the caller.
 */
package rental

import app.preferences.AppPreferencesData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

class ParkingStateLoader(
    private val repository: RentalClient,
    private val nameRef: Ref.ObjectRef<String>,
    private val indexRef: Ref.ObjectRef<Int>,
) {
    suspend fun load() {
        val appPreferencesData: AppPreferencesData = repository.preferencesStore.data().first()
        nameRef.element = appPreferencesData.appLanguageCode
        indexRef.element = appPreferencesData.rentalFleetId
    }
}
