package com.ixrevan.sns.core.data.source.dynamic

import android.os.SystemClock
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A value loaded by [loader] that stays fresh for [expirationMs] after loading.
 */
internal class CacheValue<K, V>(
    private val expirationMs: Long,
    private val loader: suspend (K) -> V,
) {
    /**
     * Loads a value from a key and the value held before, if any.
     */
    fun interface Fetcher<K, V> {
        suspend fun fetch(key: K, previous: V?): V
    }

    private class Entry<V>(val value: V, val loadedAt: Long)

    private val mutex = Mutex()

    @Volatile
    private var entry: Entry<V>? = null

    /** The value held, fresh or not, without loading. */
    fun peek(): V? = entry?.value

    /** The fresh value, loading it when missing or expired. */
    suspend fun load(key: K): V = get(key, false)

    /** Loads when [force] is set or the value is missing or expired. */
    suspend fun get(key: K, force: Boolean): V = mutex.withLock {
        val current = entry
        if (!force && current != null && isFresh(current)) {
            current.value
        } else {
            loader(key).also { entry = Entry(it, SystemClock.elapsedRealtime()) }
        }
    }

    /** Drops the value; with [reload] a new one is loaded at once. */
    suspend fun invalidate(key: K, reload: Boolean) {
        mutex.withLock { entry = null }
        if (reload) {
            load(key)
        }
    }

    private fun isFresh(entry: Entry<V>): Boolean =
        SystemClock.elapsedRealtime() - entry.loadedAt < expirationMs
}

internal suspend fun <V> CacheValue<Unit, V>.load(): V = load(Unit)

internal suspend fun <V> CacheValue<Unit, V>.get(force: Boolean): V = get(Unit, force)

internal suspend fun <V> CacheValue<Unit, V>.invalidate(reload: Boolean = true) = invalidate(Unit, reload)
