package app.cache2

import kotlin.coroutines.Continuation
import tormevan.rider.data.taxi.TaxiScheduledRidesResponse

/**
 * Suspend task that loads the scheduled rides through the repository's API.
 */
class GetScheduledRidesCall(private val owner: PageRepository) : suspend () -> TaxiScheduledRidesResponse {
    /** As the scheduled rides list builds it (a fetch step with no continuation yet). */
    constructor(owner: PageRepository, continuation: Continuation<*>?) : this(owner)

    /**
     * Takes no arguments, so every invocation makes an identical request through owner.api.
     */
    override suspend operator fun invoke() = owner.api.getScheduledRides()
}
