package app.vehicle.api

/**
 * The answer of the end ride call: EndRide or EndRideResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface EndRideError
