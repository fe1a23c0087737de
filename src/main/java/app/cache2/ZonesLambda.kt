/*
 * Fetches the zone list from the taxi API when invoked, taking no arguments.
 */
package app.cache2

import tormevan.rider.data.taxi.TaxiZonesResponse

class ZonesLambda(val repository: PageRepository) {
    suspend operator fun invoke(): TaxiZonesResponse {
        return repository.taxiApi.getZones()
    }
}
