package app.vehicle.api

/**
 * The answer of the start ride call: StartRideResponseSuccess or StartRideResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface StartRideError
