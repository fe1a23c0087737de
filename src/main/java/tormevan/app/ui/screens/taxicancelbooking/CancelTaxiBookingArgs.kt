package tormevan.app.ui.screens.taxicancelbooking

import com.squareup.moshi.JsonClass

/**
 * Argument ekranu anulowania rezerwacji taxi: id przejazdu.
 */
@JsonClass(generateAdapter = true)
data class CancelTaxiBookingArgs(
    val rideId: Int,
)
