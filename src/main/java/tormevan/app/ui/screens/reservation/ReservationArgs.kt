package tormevan.app.ui.screens.reservation

import com.squareup.moshi.JsonClass

/**
 * Arguments for the reservation screen.
 *
 * @property vehicleId Unique identifier of the vehicle to reserve
 * @property vehicleName Display name of the vehicle, may be null
 * @property reservationMinutes Reservation time in minutes, may be null
 */
@JsonClass(generateAdapter = true)
data class ReservationArgs(
    val vehicleId: Int,
    val vehicleName: String?,
    val reservationMinutes: Int?,
)
