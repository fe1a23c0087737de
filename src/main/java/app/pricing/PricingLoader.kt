package app.pricing

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Loads a value once for each collector of [state]: [onStart] runs first, then the request; a
 * value is handed to [onSuccess] before it is emitted. Failures are emitted, not thrown.
 */
internal class PricingLoader<T>(private val request: suspend () -> T) {
    var onStart: (suspend () -> Unit)? = null
    var onSuccess: (suspend (T) -> Unit)? = null

    val state: Flow<Result<T>> = flow {
        val result = try {
            onStart?.invoke()
            Result.success(request().also { onSuccess?.invoke(it) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }
}
