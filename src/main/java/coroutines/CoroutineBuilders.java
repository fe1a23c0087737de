package coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

import tg.C_2;

/**
 * Kotlin's coroutine builders as Java callers call them (launch with its defaults mask: bit 1 uses
 * the scope's context, bit 2 starts at once).
 */
public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    /** scope.launch(context, start, block); block is a suspend (CoroutineScope) -> Unit. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Object block, int defaults) {
        return C_2.z(scope, context, start, block, defaults);
    }

    /** scope.cancel(): cancels the scope's job and its children. */
    public static void cancel(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }
}
