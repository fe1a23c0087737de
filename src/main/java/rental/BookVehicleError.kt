package rental

/**
 * The answer of the book vehicle call: BookVehicleResponseSuccess or BookVehicleResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface BookVehicleError
