package com.ixrevan.sns.core.data.model

/**
 * The status shown beside a document on the verification screen.
 */
sealed class ApplicantStatus {
    /** Nothing sent yet. */
    object None : ApplicantStatus()

    /** Sent, waiting for the rest of the documents. */
    object Submitting : ApplicantStatus()
}
