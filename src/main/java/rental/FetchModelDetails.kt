package rental

import tormevan.rider.data.rent.ModelDetailsBody
import tormevan.rider.data.rent.ModelDetailsResponseSuccess

/**
 * Builds the request body with [block] and fetches the model details.
 */
class FetchModelDetails(
    private val client: RentalClient,
    private val block : suspend () -> ModelDetailsBody,
)
{
    /**
     * block runs on every invoke, before the request, so each call can build a fresh body.
     */
    suspend operator fun invoke(): ModelDetailsResponseSuccess = client.api.fetchModelDetails(block())
}
