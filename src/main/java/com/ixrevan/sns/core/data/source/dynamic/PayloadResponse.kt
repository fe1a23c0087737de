package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.sns.core.data.model.SNSException
import kotlinx.serialization.Serializable

/**
 * The envelope the data services answer with: the payload, or an error code and text.
 */
@Serializable
data class PayloadResponse<T>(
    val payload: T? = null,
    val errorCode: Int? = null,
    val description: String? = null,
) {
    fun <R> map(transform: (T) -> R): PayloadResponse<R> =
        PayloadResponse(payload?.let(transform), errorCode, description)

    /** The payload; an answer without one throws the server's error. */
    fun extractPayload(): T = payload ?: throw SNSException.Api(
        code = HTTP_OK,
        errorCode = errorCode ?: 0,
        description = description,
    )

    private companion object {
        const val HTTP_OK = 200
    }
}
