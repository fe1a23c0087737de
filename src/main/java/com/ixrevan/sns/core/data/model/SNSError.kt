package com.ixrevan.sns.core.data.model

/**
 * An error as the kit reports it to the host, with the payload of the screen it happened on.
 */
sealed class SNSError(
    val exception: Throwable,
    val payload: Any?,
) {
    class ApiError(val description: String?, exception: Throwable, payload: Any?) : SNSError(exception, payload)

    class NetworkError(exception: Throwable, payload: Any?) : SNSError(exception, payload)

    class UnknownError(exception: Throwable, payload: Any?) : SNSError(exception, payload)
}
