package app.pricing

import app.ride.ui.JsonMapper
import http.JsonAdapters
import retrofit2.HttpException
import tormevan.core.data.ErrorResponse
import tormevan.rider.data.vehicle.VehiclePricingResponse

/** What the pricing screen shows: loading, the prices ([PricingSuccessState]) or why they could not be loaded. */
sealed interface VehiclePricingState : PricingStateMarker

object PricingLoadingState : VehiclePricingState

/** The prices could not be loaded; [message] is the server's reason when it gave one. */
data class PricingErrorState(val message: String?) : VehiclePricingState

/** The state for one answer of the pricing request. */
internal suspend fun mapPricingResult(result: Result<VehiclePricingResponse>): VehiclePricingState =
    result.fold(
        onSuccess = { response ->
            (VehiclePricingMapper(2, null) as suspend (VehiclePricingResponse) -> Any?)(response) as VehiclePricingState
        },
        onFailure = { error -> PricingErrorState(serverMessage(error)) },
    )

private fun serverMessage(error: Throwable): String? {
    val body = (error as? HttpException)?.response()?.errorBody()?.string() ?: return error.message
    return try {
        JsonMapper.fromJson(com.squareup.moshi.Moshi.Builder().add(JsonAdapters).build().adapter(ErrorResponse::class.java), body).message
    } catch (e: Exception) {
        error.message
    }
}
