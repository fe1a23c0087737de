package app.rider.session

/**
 * The answer of the login call: LoginResponseSuccess or LoginResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface LoginErrorResult
