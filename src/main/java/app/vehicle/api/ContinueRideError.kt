package app.vehicle.api

/**
 * The answer of the continue (unpause) ride call: ContinueRideResponseSuccess or ContinueRideResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface ContinueRideError
