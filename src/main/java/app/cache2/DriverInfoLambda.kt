/*
 * Implements a no-argument suspend function that wraps the stored ride id in a driver-info request
 * body and returns the taxi API's decoded reply.
 */
package app.cache2

import tormevan.rider.data.taxi.TaxiDriverInfoBody
import tormevan.rider.data.taxi.TaxiDriverInfoResponse

class DriverInfoLambda(val repository: PageRepository, val rideId: Int) : suspend () -> TaxiDriverInfoResponse {
    override suspend operator fun invoke(): TaxiDriverInfoResponse {
        return repository.taxiApi.getDriverInfo(TaxiDriverInfoBody(rideId))
    }
}
