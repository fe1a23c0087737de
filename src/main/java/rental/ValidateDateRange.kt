package rental

import tormevan.rider.data.rent.ValidateDateRangeBody

/**
 * Validates the date range with the server; the response body is ignored.
 */
class ValidateDateRange(
    private val client   : RentalClient,
    private val startDate: String,
    private val endDate  : String,
)
{
    suspend operator fun invoke()
    {
        // Dates are sent as the given strings, unparsed; a rejected range surfaces only as an
        // exception from the call.
        val body: ValidateDateRangeBody = ValidateDateRangeBody(
            startDate,
            endDate,
        )
        client.api.validateDateRange(body)
    }
}
