/*
 * Holds the search filters given at construction and, on invoke, sends them as one request body
 * through the client's API.
 */
package rental

import tormevan.rider.data.rent.AvailableCarsBody
import tormevan.rider.data.rent.AvailableCarsResponseSuccess

/**
 * Requests the rental models available for the given filters.
 */
class FetchAvailableCars(
    private val client    : RentalClient,
    private val startDate : Int?,
    private val endDate   : Int?,
    private val zoneId    : String,
    private val modelId   : String,
    private val fleetId   : Int,
)
{
    suspend operator fun invoke(): AvailableCarsResponseSuccess
    {
        // Null dates pass through unchanged; zoneId and modelId share a type, so positional order
        // matters.
        val body: AvailableCarsBody = AvailableCarsBody(
            startDate,
            endDate,
            zoneId,
            modelId,
            fleetId,
        )
        return client.api.fetchAvailableCars(body)
    }
}
