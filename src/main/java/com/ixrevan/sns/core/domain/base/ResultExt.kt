/*
 * Calls onSuccess with a Right's value or onError with a Left's value, both as suspending
 * callbacks.
 */
package com.ixrevan.sns.core.domain.base

import com.ixrevan.sns.core.domain.model.Either

suspend fun <L, R> Either<L, R>.fold(onError: suspend (L) -> Unit, onSuccess: suspend (R) -> Unit) {
    when {
        isRight -> onSuccess((this as Either.Right<R>).b)
        isLeft -> onError((this as Either.Left<L>).a)
    }
}
