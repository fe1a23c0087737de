package rental

import app.ride.ui.JsonMapper
import tormevan.rider.data.rent.AvailableCarsResponseError
import tormevan.rider.data.rent.BookVehicleResponseError
import tormevan.rider.data.rent.CancelBookingResponseError
import tormevan.rider.data.rent.ModelDetailsResponseError

/**
 * Decodes an error response body: kind 0 as a booking error, 2 as a model-details error, 3 as a
 * car-list error, any other kind as a cancellation error.
 */
class RentalErrorMapper(val client: RentalClient, val kind: Int) : (String) -> Any
{
    // Kind 0 selects the booking error type, 2 and 3 the model-details and car-list ones; every other
    // kind, including negative values, selects the cancellation error type, so an unexpected kind
    // never fails here.
    override fun invoke(bodyJson: String): Any =
        if (kind == 0)
        {
            JsonMapper.fromJson<BookVehicleResponseError>(
                client.converter.adapter(BookVehicleResponseError::class.java),
                bodyJson,
            )
        }
        else if (kind == MODEL_DETAILS)
        {
            JsonMapper.fromJson<ModelDetailsResponseError>(
                client.converter.adapter(ModelDetailsResponseError::class.java),
                bodyJson,
            )
        }
        else if (kind == AVAILABLE_CARS)
        {
            JsonMapper.fromJson<AvailableCarsResponseError>(
                client.converter.adapter(AvailableCarsResponseError::class.java),
                bodyJson,
            )
        }
        else
        {
            JsonMapper.fromJson<CancelBookingResponseError>(
                client.converter.adapter(CancelBookingResponseError::class.java),
                bodyJson,
            )
        }

    companion object
    {
        const val BOOK_VEHICLE = 0
        const val CANCEL_BOOKING = 1
        const val MODEL_DETAILS = 2
        const val AVAILABLE_CARS = 3
    }
}
