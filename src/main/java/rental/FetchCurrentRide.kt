package rental

import tormevan.rider.data.rent.CurrentRideResponse

/**
 * Fetches the rider's current rental ride.
 */
class FetchCurrentRide(private val client: RentalClient)
{
    /**
     * Takes no arguments; the response depends only on the rider's session.
     */
    suspend operator fun invoke(): CurrentRideResponse = client.api.getCurrentRide()
}
