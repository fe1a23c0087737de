package app.rider.session

/**
 * The answer of the join private fleet call: JoinPrivateFleetResponseSuccess or JoinPrivateFleetResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface JoinPrivateFleetErrorResult
