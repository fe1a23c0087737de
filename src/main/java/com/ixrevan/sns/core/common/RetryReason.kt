package com.ixrevan.sns.core.common

/**
 * Why a screen asks to be tried again.
 */
enum class RetryReason {
    NETWORK_ERROR,
    UNKNOWN_ERROR,
}
