package rental

import app.ride.ui.JsonMapper
import tormevan.rider.data.rent.BookVehicleResponseError
import tormevan.rider.data.rent.CancelBookingResponseError

/**
 * Decodes an error response body: kind 0 as a booking error,
 * any other kind as a cancellation error.
 */
class RentalErrorMapper(val client: RentalClient, val kind: Int) : (String) -> Any
{
    // Kind 0 selects the booking error type; every other kind, including negative values, selects
    // the cancellation error type, so an unexpected kind never fails here.
    override fun invoke(bodyJson: String): Any =
        if (kind == 0)
        {
            JsonMapper.fromJson<BookVehicleResponseError>(
                client.converter.adapterFor(BookVehicleResponseError::class.java),
                bodyJson,
            )
        }
        else
        {
            JsonMapper.fromJson<CancelBookingResponseError>(
                client.converter.adapterFor(CancelBookingResponseError::class.java),
                bodyJson,
            )
        }
}
