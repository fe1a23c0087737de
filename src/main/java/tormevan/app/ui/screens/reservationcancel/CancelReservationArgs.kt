package tormevan.app.ui.screens.reservationcancel

import com.squareup.moshi.JsonClass

/**
 * Arguments for the cancel reservation screen.
 *
 * @property reservationExpirationRealtime Realtime clock value at which the reservation expires
 */
@JsonClass(generateAdapter = true)
data class CancelReservationArgs(
    val reservationExpirationRealtime: Long,
)
