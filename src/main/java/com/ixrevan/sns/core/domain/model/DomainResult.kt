package com.ixrevan.sns.core.domain.model

/**
 * The outcome of a use case: a value, or the error it failed with.
 */
sealed class DomainResult<out E, out T> {
    data class Success<out T>(val value: T) : DomainResult<Nothing, T>()

    data class Failure<out E>(val error: E) : DomainResult<E, Nothing>()
}
