/*
 * Holds exactly one of two values; Nothing in the unused type parameter lets each case fit any
 * Either.
 */
package com.ixrevan.sns.core.domain.model

sealed class Either<out L, out R> {
    data class Left<out L>(val a: L) : Either<L, Nothing>()
    data class Right<out R>(val b: R) : Either<Nothing, R>()

    val isLeft get() = this is Left<L>
    val isRight get() = this is Right<R>
}
