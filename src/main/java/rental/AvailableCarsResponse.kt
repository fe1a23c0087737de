package rental

/**
 * The answer of the available cars call: AvailableCarsResponseSuccess or AvailableCarsResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface AvailableCarsResponse
