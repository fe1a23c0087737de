package rental

import tormevan.rider.data.rent.RentZonesResponse

/**
 * Lists the rental zones for the supplied fleet.
 */
class FetchZones(
    private val client : RentalClient,
    private val fleetId: Int,
)
{
    /**
     * The flow is always "RENTAL", so only the fleet id varies between calls.
     */
    suspend operator fun invoke(): RentZonesResponse = client.api.getZones(
        fleetId = fleetId,
        flow    = "RENTAL",
    )
}
