package app.vehicle.api

/**
 * The answer of the ring vehicle call: VehicleRingResponseSuccess or VehicleRingResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface VehicleRingError
