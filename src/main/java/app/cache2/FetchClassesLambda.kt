/*
 * Packs the stop list, pickup, dropoff and optional scheduled flag into a classes request body,
 * posts it through the taxi API when invoked and returns the success response.
 */
package app.cache2

import tormevan.rider.data.taxi.TaxiClassesBody
import tormevan.rider.data.taxi.TaxiClassesResponseSuccess

class FetchClassesLambda(val repository: PageRepository, val stops: List<String>, val pickup: String, val dropoff: String, val scheduled: Boolean?) {

    suspend operator fun invoke(): TaxiClassesResponseSuccess {
        return repository.taxiApi.getClasses(
            TaxiClassesBody(
                stops,
                pickup,
                dropoff,
                scheduled
            )
        )
    }
}
