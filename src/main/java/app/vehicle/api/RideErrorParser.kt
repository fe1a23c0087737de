package app.vehicle.api

import app.ride.ui.JsonMapper
import tormevan.rider.data.vehicle.ContinueRideResponseError
import tormevan.rider.data.vehicle.EndRideResponseError
import tormevan.rider.data.vehicle.StartRideResponseError
import tormevan.rider.data.vehicle.VehicleRingResponseError

/**
 * Parses a JSON error body into the error type of the corresponding ride operation.
 */
private fun VehicleRideRepository.parseStartError(body: String): StartRideError =
    JsonMapper.b(analytics.a(StartRideResponseError::class.java), body)

/**
 * Same mapping as the start error, but reading the body as a continue-ride error; the body text is
 * passed through unchanged.
 */
private fun VehicleRideRepository.parseContinueError(body: String): ContinueRideError =
    JsonMapper.b(analytics.a(ContinueRideResponseError::class.java), body)

/**
 * Reads the body as an end-ride error through the same mapper.
 */
private fun VehicleRideRepository.parseEndError(body: String): EndRideError =
    JsonMapper.b(analytics.a(EndRideResponseError::class.java), body)

/**
 * Reads the body as a ring error; all four parsers differ only in the target class.
 */
private fun VehicleRideRepository.parseRingError(body: String): VehicleRingError =
    JsonMapper.b(analytics.a(VehicleRingResponseError::class.java), body)
