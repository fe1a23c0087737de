package rental

/**
 * The answer of the rental model details call: ModelDetailsResponseSuccess or ModelDetailsResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface ApiResponse
