package rental

/**
 * The answer of the cancel booking call: CancelBookingResponseSuccess or CancelBookingResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface CancelBookingError
