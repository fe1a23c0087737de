package app.rider.session

/**
 * The answer of the register call: RegisterResponseSuccess or RegisterResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface RegisterErrorResult
