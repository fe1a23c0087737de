package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.log.Log2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds one value loaded by [fetcher]. The value is fetched on the first [get] and on every [get]
 * with reload; other calls answer from the cache. Fetches run in [scope], so one started by a
 * caller that goes away still fills the cache.
 */
internal class CachedDataSource<V, K>(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val fetcher: suspend (K) -> V,
    private val tag: String,
) {
    private val mutableFlow = MutableSharedFlow<DataResult<V>>(replay = 1)
    private val mutex = Mutex()

    /** The cached value, replayed to new collectors. */
    val flow: SharedFlow<DataResult<V>> = mutableFlow

    /**
     * A failed reload keeps the cached value and returns it with the error; a failed first load
     * throws.
     */
    suspend fun get(key: K, reload: Boolean): DataResult<V> = mutex.withLock {
        val cached = mutableFlow.replayCache.firstOrNull()
        if (cached != null && !reload) {
            return@withLock cached
        }
        try {
            val value = scope.async(dispatcher) { fetcher(key) }.await()
            DataResult(value).also { mutableFlow.emit(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log2.w(tag, "load failed: $e", e)
            if (cached == null) throw e
            DataResult(cached.data, e)
        }
    }

    /** Replaces the cached value. */
    suspend fun update(value: V) {
        mutex.withLock { mutableFlow.emit(DataResult(value)) }
    }
}
