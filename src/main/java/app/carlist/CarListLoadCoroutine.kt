package app.carlist

import kotlinx.coroutines.flow.first
import rental.ApiResponse

internal suspend fun CarListViewModel.carListLoad(modelId: Int, locationId: Int?): ApiResponse {
    // Preferences are read once, so later changes do not trigger a reload.
    val appPreferencesData = preferencesRepository.getPreferences().first()
    // One request: its answer (the details or the error body) is returned.
    return rentalClient.fetchModelDetails {
        loadModelDetails(locationId, modelId, appPreferencesData)
    }
}
