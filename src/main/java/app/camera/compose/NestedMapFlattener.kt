/*
 * Flattens a nested map into one ordered map keyed by bracketed paths, and provides two
 * producer-channel helpers. flattenInto walks the map recursively and builds each key with
 * joinKeyPath. awaitCloseProducer suspends the producer coroutine until its channel closes, then
 * runs a cleanup callback.
 */
package app.camera.compose

import app.params.ParameterKey
import java.util.LinkedHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Keys must be Strings or the cast throws ClassCastException. Values that are not null, String or
 * Map are skipped. For example, {"a": {"b": "x"}} with prefix "" yields key "a[b]" mapped to "x".
 */
fun flattenInto(map: Map<*,*>, prefix: String, out: LinkedHashMap<ParameterKey, String?>): Unit = map.forEach {
    when (it.value) {
        (null) -> out.put(ParameterKey.from(joinKeyPath(prefix, it.key as String)), null)
        is String -> out.put(ParameterKey.from(joinKeyPath(prefix, it.key as String)), it.value as String)
        is Map<*,*> -> flattenInto(it.value as Map<*,*>, joinKeyPath(prefix, it.key as String), out)
    }
}

/**
 * An empty prefix means a top-level key, which gets no brackets.
 */
fun joinKeyPath(prefix: String, key: String) = when (prefix.length) {
    (0) -> key
    else -> "$prefix[$key]"
}

// Suspends until the channel is closed, then runs onClose.
suspend fun ProducerScope<*>.awaitCloseProducer(onClose: () -> Unit) {
    // The ProducerScope must also be the Job running this code, otherwise check throws
    // IllegalStateException.
    check(currentCoroutineContext()[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        // onClose also runs when the wait is cancelled.
        suspendCancellableCoroutine<Unit> { cont -> // Suspend until the channel is closed
            invokeOnClose { cont.resume(Unit) }
        }
    } catch (e: Throwable) {
        // Rethrowing after cleanup lets cancellation or failure still reach the caller.
        onClose();
        throw e;
    }
    onClose();
}

public fun <E : Any> CoroutineScope.createProducerChannel(
    capacity: Int = Channel.RENDEZVOUS,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> = produce(
    capacity = capacity,
    block = block
);
