package app.cache3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

/**
 * One server call as a flow of its single result, run on [dispatcher].
 *
 * - [errorMap]: a 4xx answer whose body is the endpoint's own error type (e.g. LoginResponseError)
 *   is parsed from the body and emitted as the result, so the caller tells success from error
 *   with `is` (the result type is then their common supertype).
 * - [fallback]: runs when the server answers 401 (the session is no longer valid, e.g. signing
 *   out and going home); the error then reaches the collector.
 *
 * Any other failure reaches the collector unchanged.
 */
class CacheBuilder<T>(
    private val request: suspend () -> T,
    dispatcher: CoroutineDispatcher,
    private val errorMap: ((String) -> T)? = null,
    private val fallback: (suspend () -> Any?)? = null,
) {
    val dataState: Flow<T> = flow { emit(load()) }.flowOn(dispatcher)

    private suspend fun load(): T = try {
        request()
    } catch (e: HttpException) {
        val code = e.code()
        val map = errorMap
        if (code == 401 && fallback != null) {
            fallback.invoke()
            throw e
        }
        val body = if (map != null && code in 400..499) e.response()?.errorBody()?.string() else null
        if (map == null || body.isNullOrEmpty()) throw e
        map(body)
    }
}
