/*
 * Pairs an atomic reference that starts out null with a coroutine mutex created unlocked.
 */
package app.ui.compose2;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingState {
    public final AtomicReference pending = new AtomicReference(null);
    public final kotlinx.coroutines.sync.Mutex job = kotlinx.coroutines.sync.MutexKt.Mutex(false);
}
