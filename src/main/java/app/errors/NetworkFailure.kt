package app.errors

/**
 * The server could not be reached (timeout or unknown host).
 */
class NetworkFailure : Exception("Network failure")
