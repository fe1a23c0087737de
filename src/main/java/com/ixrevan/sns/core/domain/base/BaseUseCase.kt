package com.ixrevan.sns.core.domain.base

import kotlin.coroutines.cancellation.CancellationException

/**
 * A use case that computes a result from its params.
 */
abstract class BaseUseCase<out R, in P> {

    abstract suspend fun run(params: P): R

    /** [run] with its failures as a failed result; cancellation still propagates. */
    suspend fun execute(params: P): Result<R> = try {
        Result.success(run(params))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
