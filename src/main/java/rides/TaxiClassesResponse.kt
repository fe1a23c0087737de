package rides

/**
 * The answer of the taxi classes call: TaxiClassesResponseSuccess or TaxiClassesResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface TaxiClassesResponse
