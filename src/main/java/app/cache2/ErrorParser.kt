/*
 * Turns a raw error body string into a typed error object, with the target class chosen from an
 * integer kind fixed at construction. For the chosen class it calls the repository mapper's a,
 * then hands that result and the body to JsonMapper.parse, returning whatever that produces.
 */
package app.cache2

import tormevan.rider.data.taxi.TaxiClassesResponseError
import tormevan.rider.data.taxi.TaxiGetStatusResponseError
import tormevan.rider.data.taxi.TaxiRequestRideResponseError
import tormevan.rider.data.taxi.TaxiRideResponseError
import app.ride.ui.JsonMapper

// Decodes an error response body into the error type selected by kind.
class ErrorParser(val repository: PageRepository, val kind: Int) : Function1<String, Any?> {

    override fun invoke(body: String): Any? {
        // Kinds 0, 1 and 2 select the status, ride-request and ride error types. Any other value,
        // including negatives, falls through to the classes error type.
        return when (kind) {
            0 -> JsonMapper.parse(
                repository.mapper.a(TaxiGetStatusResponseError::class.java),
                body
            )

            1 -> JsonMapper.parse(
                repository.mapper.a(TaxiRequestRideResponseError::class.java),
                body
            )

            2 -> JsonMapper.parse(
                repository.mapper.a(TaxiRideResponseError::class.java),
                body
            )

            else -> JsonMapper.parse(
                repository.mapper.a(TaxiClassesResponseError::class.java),
                body
            )
        }
    }
}
