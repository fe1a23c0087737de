package app.error2

import apierrors.ErrorDetails

/**
 * The card-payment flow's error: the server's [errorDetails], the [requestId], the HTTP [statusCode],
 * the cause and the message; each kind names itself through [getErrorCode].
 */
abstract class FlowActionSource(
    @JvmField val errorDetails: ErrorDetails?,
    @JvmField val requestId: String?,
    @JvmField val statusCode: Int,
    cause: Throwable?,
    message: String?,
) : Exception(message, cause) {

    /**
     * The form the kinds call with a defaults mask: bit 1 drops the details, 2 the request id,
     * 4 the status, 16 the cause, and 8 takes the message from the details.
     */
    constructor(
        statusCode: Int,
        defaultsMask: Int,
        requestId: String?,
        message: String?,
        cause: Throwable?,
        errorDetails: ErrorDetails?,
    ) : this(
        if (defaultsMask and 1 != 0) null else errorDetails,
        if (defaultsMask and 2 != 0) null else requestId,
        if (defaultsMask and 4 != 0) 0 else statusCode,
        if (defaultsMask and 16 != 0) null else cause,
        if (defaultsMask and 8 != 0) (if (defaultsMask and 1 != 0) null else errorDetails)?.message else message,
    )

    abstract fun getErrorCode(): String
}
