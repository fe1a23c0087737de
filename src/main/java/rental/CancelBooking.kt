package rental

import tormevan.rider.data.rent.CancelBookingResponseSuccess

/**
 * Cancels the booking. Takes no body.
 */
class CancelBooking(
    private val client: RentalClient,
)
{
    /**
     * Sends no body, so the server decides which booking is cancelled.
     */
    suspend operator fun invoke(): CancelBookingResponseSuccess = client.api.cancelBooking()
}
