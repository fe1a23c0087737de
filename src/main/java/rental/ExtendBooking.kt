/*
 * Wraps one booking id in a request body and posts it through the client's API, returning whatever
 * the extend endpoint yields.
 */
package rental

import tormevan.rider.data.rent.ExtendBookingBody
import tormevan.rider.data.rent.ExtendBookingResponse

/**
 * Extends the booking identified by [bookingId].
 */
class ExtendBooking(
    private val client   : RentalClient,
    private val bookingId: String,
)
{
    suspend operator fun invoke(): ExtendBookingResponse
    {
        val body: ExtendBookingBody = ExtendBookingBody(
            bookingId,
        )
        return client.api.extendBooking(body)
    }
}
