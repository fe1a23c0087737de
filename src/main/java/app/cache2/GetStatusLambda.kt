/*
 * Implements a no-argument suspend function that sends the stored token and coordinates as a
 * status request body and returns the decoded success response, so callers can hold it as a
 * function value.
 */
package app.cache2

import tormevan.rider.data.taxi.TaxiGetStatusBody
import tormevan.rider.data.taxi.TaxiGetStatusResponseSuccess

class GetStatusLambda(val repository: PageRepository, val token: String, val latitude: Double, val longitude: Double) : suspend () -> TaxiGetStatusResponseSuccess {
    override suspend operator fun invoke(): TaxiGetStatusResponseSuccess {
        return repository.taxiApi.getStatus(
            TaxiGetStatusBody(
                token,
                latitude,
                longitude
            )
        )
    }
}
