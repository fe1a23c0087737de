package app.cache2

/**
 * The answer of the taxi ride request call: TaxiRequestRideResponseSuccess or TaxiRequestRideResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface RideRequestResult
