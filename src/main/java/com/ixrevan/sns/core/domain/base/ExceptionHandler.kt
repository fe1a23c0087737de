/*
 * Turns a caught exception into a failed SDK state on the repository. An SNSException is also
 * passed to the session's error handler. The exception itself is returned unchanged, so callers
 * can wrap it.
 */
package com.ixrevan.sns.core.domain.base

import com.ixrevan.log.Log2
import com.ixrevan.log.tag
import com.ixrevan.sns.core.common.AppSessionConfig
import com.ixrevan.sns.core.data.model.SNSApplicantNotFoundException
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.data.source.common.CommonRepository

internal fun mapException(repository: CommonRepository, exception: Exception): Exception {
    when (exception) {
        is SNSException -> {
            when (exception) {
                is SNSException.Api -> when (exception.code) {
                    // An Api error with code 401 becomes Unauthorized; any other code, such as
                    // 500, becomes Unknown holding the exception.
                    401 -> repository.setState(SNSSDKState.Failed.Unauthorized)
                    else -> repository.setState(SNSSDKState.Failed.Unknown(exception))
                }

                is SNSException.Unknown -> repository.setState(SNSSDKState.Failed.Unknown(exception))
                is SNSException.Network -> repository.setState(SNSSDKState.Failed.NetworkError(exception))
            }

            // Telling the error handler may fail; such failures are only logged.
            try {
                AppSessionConfig.errorHandler.onError(exception)
            } catch (e: Exception) {
                Log2.e(repository.tag, e.message ?: "", e)
            }
        }

        is SNSApplicantNotFoundException -> {
            repository.setState(SNSSDKState.Failed.ApplicantNotFound(exception))
        }
    }
    // Exceptions of any other type set no state and reach no handler, but are still returned.
    return exception
}
