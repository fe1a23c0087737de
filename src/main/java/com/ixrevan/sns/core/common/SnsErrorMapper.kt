/*
 * Maps throwables to SNSError values for reporting, and to description text for display. API
 * exceptions are split by error code, while IO and network exceptions become NetworkError.
 * Cancellation maps to null so it is not reported as an error, and anything else becomes
 * UnknownError.
 */
package com.ixrevan.sns.core.common

import com.ixrevan.sns.core.data.model.SNSError
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import java.io.IOException
import java.util.concurrent.CancellationException

object SnsErrorMapper {

    @JvmStatic
    fun Throwable.toSnsError(payload: Any?): SNSError? {
        return when (this) {
            is SNSException.Api -> this.apiToSnsError(payload)
            is IOException, is SNSException.Network -> SNSError.NetworkError(this, payload)
            is CancellationException -> null
            else -> SNSError.UnknownError(this, payload)
        }
    }

    /**
     * Same as [toSnsError] on the throwable, for callers that pass it as an argument.
     */
    @JvmStatic
    @JvmName("mapToSnsError")
    fun toSnsError(throwable: Throwable, payload: Any?): SNSError? = throwable.toSnsError(payload)

    private fun SNSException.Api.apiToSnsError(
        payload: Any?,
    ): SNSError {
        val code = errorCode
        // Only codes 1000–1007 and 2000–2005 become ApiError carrying the exception's description.
        // For example, 1008 or 3000 becomes UnknownError.
        return when (code) {
            1000, 1001, 1002, 1003, 1004, 1005, 1006, 1007,
            2000, 2001, 2002, 2003, 2004, 2005 -> SNSError.ApiError(description, this, payload)
            else -> SNSError.UnknownError(this, payload)
        }
    }

    @JvmStatic
    fun Throwable.getErrorDescription(strings: DataRepository.DynamicDataState): String? {
        // Network errors ignore the exception text and use the dynamic string
        // "sns_oops_network_html". A throwable that is not one of these three SNS types gets the
        // fixed English text.
        return when (this) {
            is SNSException.Api -> description
            is SNSException.Network -> strings.getString("sns_oops_network_html")
            is SNSException.Unknown -> localizedMessage
            else -> "Unknown exception"
        }
    }
}

/**
 * Top-level form for callers that cannot call the extension inside SnsErrorMapper.
 */
fun getErrorDescription(throwable: Throwable, strings: DataRepository.DynamicDataState): String? =
    with(SnsErrorMapper) { throwable.getErrorDescription(strings) }
