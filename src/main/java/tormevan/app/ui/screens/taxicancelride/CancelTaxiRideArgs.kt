package tormevan.app.ui.screens.taxicancelride

import com.squareup.moshi.JsonClass

/**
 * Argument ekranu anulowania przejazdu taxi: id przejazdu.
 */
@JsonClass(generateAdapter = true)
data class CancelTaxiRideArgs(
    val rideId: Int,
)
