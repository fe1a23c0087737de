package app.carlist

import kotlinx.coroutines.flow.first
import rental.ApiResponse

internal suspend fun CarListViewModel.carListLoad(modelId: Int, locationId: Int?): ApiResponse {
    // Preferences are read once, so later changes do not trigger a reload.
    val appPreferencesData = preferencesRepository.getPreferences().first()
    // Only the first response emitted by the request flow is returned.
    return rentalClient.request {
        loadModelDetails(locationId, modelId, appPreferencesData)
    }.flow.first()
}
