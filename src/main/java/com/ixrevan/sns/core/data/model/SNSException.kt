package com.ixrevan.sns.core.data.model

/**
 * Failures of the kit's server calls.
 */
sealed class SNSException(message: String?, cause: Throwable?) : Exception(message, cause) {

    /**
     * The server answered with an error: [code] is the HTTP status, [errorCode] the server's own
     * code, [description] its text.
     */
    class Api(
        val code: Int,
        val errorCode: Int,
        val description: String?,
    ) : SNSException(description ?: "HTTP $code", null)

    /** The server could not be reached. */
    class Network(cause: Throwable? = null) : SNSException(cause?.message ?: "Network error", cause)

    class Unknown(cause: Throwable? = null) : SNSException(cause?.message, cause)
}
