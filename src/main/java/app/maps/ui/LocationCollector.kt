package app.maps.ui

import android.location.Location
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LocationCollector(
    private val owner: TaxiMapViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The tracker must be started first, or location would stay null and the wait below would
        // never finish.
        owner.locationTracker.start(scope)
        // Waits for the first known location before handing it to the view model.
        val location: Location = owner.locationTracker.location.filterNotNull().first()
        // Runs in the view model's scope so the handoff outlives the caller's scope once the first
        // location is known.
        owner.viewModelScope.launch {
            owner.onInitialLocation(location)
        }
    }
}
