package app.error2

import apierrors.ErrorDetails

/**
 * An error that carries the server's own details (the payment and API errors of this package):
 * the screens show [detail]'s message when there is one.
 */
typealias DetailedError = FlowActionSource

/** The details the server sent with the error, if any. */
val DetailedError.detail: ErrorDetails?
    get() = errorDetails
