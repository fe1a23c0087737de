/*
 * Callback-style contract that yields a UUID identifier through a Kotlin Continuation.
 */
package app.device;

import kotlin.coroutines.Continuation;

import java.util.UUID;

public interface IdProvider {
    Object getId(Continuation<? super UUID> continuation);
}
