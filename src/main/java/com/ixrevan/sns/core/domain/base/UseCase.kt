/*
 * Base for suspending use cases: subclasses implement run, and callers use execute, which turns a
 * thrown Exception into a Left after mapException records the failure.
 */
package com.ixrevan.sns.core.domain.base

import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.domain.model.Either

abstract class UseCase<out Type, in Params>(
    val repository: CommonRepository
) {
    abstract suspend fun run(params: Params): Either<Exception, Type>

    @Suppress("TooGenericExceptionCaught")
    open suspend fun execute(params: Params): Either<Exception, Type> {
        return try {
            // A Left that run returns passes through without mapping; only thrown exceptions reach
            // handleError.
            run(params)
        } catch (exception: Exception) {
            Either.Left(handleError(exception))
        }
    }

    suspend fun handleError(exception: Exception): Exception = mapException(repository, exception)
}
