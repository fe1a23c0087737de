package com.ixrevan.sns.presentation.screen.verification

/**
 * The question asked before the applicant leaves an unfinished verification.
 */
internal data class ExitConfirmation(
    val title: CharSequence?,
    val message: CharSequence?,
    val confirmText: CharSequence?,
    val cancelText: CharSequence?,
)
