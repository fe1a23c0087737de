package rides

/**
 * The answer of the taxi status call: TaxiGetStatusResponseSuccess or TaxiGetStatusResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface TaxiGetStatusResponse
