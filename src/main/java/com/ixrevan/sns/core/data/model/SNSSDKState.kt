/*
 * Session states held by CommonRepository, whose flow stays null until one is set.
 */
package com.ixrevan.sns.core.data.model

/**
 * The state of a verification session.
 */
sealed class SNSSDKState {

    object Ready : SNSSDKState()

    /**
     * Of these, only Unauthorized carries no exception.
     */
    sealed class Failed(val exception: Throwable?) : SNSSDKState() {
        object Unauthorized : Failed(null)

        class Unknown(exception: Throwable) : Failed(exception)

        class NetworkError(exception: Throwable) : Failed(exception)

        class ApplicantNotFound(exception: Throwable) : Failed(exception)
    }
}
