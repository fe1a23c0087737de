package com.ixrevan.sns.presentation.screen.verification

/**
 * Holds a precomputed state and returns it unchanged on every call.
 */
internal class ReviewedStatusBuilder(
    private val status: VerificationState,
) {

    // The incoming state is replaced by the status captured at construction.
    suspend fun resolveReviewedStatus(
        state: VerificationState,
    ): VerificationState {
        return status
    }
}
