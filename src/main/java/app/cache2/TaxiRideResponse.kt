package app.cache2

/**
 * The answer of the taxi ride call: TaxiRideResponseSuccess or TaxiRideResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface TaxiRideResponse
