package app.vehicle.api

import app.ride.ui.JsonMapper
import tormevan.rider.data.vehicle.ContinueRideResponseError
import tormevan.rider.data.vehicle.EndRideResponseError
import tormevan.rider.data.vehicle.StartRideResponseError
import tormevan.rider.data.vehicle.VehicleRingResponseError

/**
 * Parses a JSON error body into the error type of the ride operation of [kind]: 0 continue (unpause),
 * 1 end, 2 ring, any other kind start.
 */
class RideErrorParser(private val repository: VehicleRideRepository, private val kind: Int) : (String) -> Any {
    override fun invoke(body: String): Any = when (kind) {
        0 -> repository.parseContinueError(body)
        1 -> repository.parseEndError(body)
        2 -> repository.parseRingError(body)
        else -> repository.parseStartError(body)
    }
}

/**
 * Parses a JSON error body into the error type of the corresponding ride operation.
 */
private fun VehicleRideRepository.parseStartError(body: String): StartRideError =
    JsonMapper.b(analytics.adapter(StartRideResponseError::class.java), body)

/**
 * Same mapping as the start error, but reading the body as a continue-ride error; the body text is
 * passed through unchanged.
 */
private fun VehicleRideRepository.parseContinueError(body: String): ContinueRideError =
    JsonMapper.b(analytics.adapter(ContinueRideResponseError::class.java), body)

/**
 * Reads the body as an end-ride error through the same mapper.
 */
private fun VehicleRideRepository.parseEndError(body: String): EndRideError =
    JsonMapper.b(analytics.adapter(EndRideResponseError::class.java), body)

/**
 * Reads the body as a ring error; all four parsers differ only in the target class.
 */
private fun VehicleRideRepository.parseRingError(body: String): VehicleRingError =
    JsonMapper.b(analytics.adapter(VehicleRingResponseError::class.java), body)
