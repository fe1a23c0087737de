package app.errors

/**
 * A failure with no more detail, e.g. a 401 when no handler for it is set.
 */
class UnknownFailure : Exception("Unknown failure")
