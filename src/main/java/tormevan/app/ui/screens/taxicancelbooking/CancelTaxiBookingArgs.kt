package tormevan.app.ui.screens.taxicancelbooking

import moshi.JsonClass

/**
 * Argument ekranu anulowania rezerwacji taxi: id przejazdu.
 */
@JsonClass(generateAdapter = true)
data class CancelTaxiBookingArgs(
    val rideId: Int,
)
