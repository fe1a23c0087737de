package launchers

import app.support.ChatKeepAlive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Work started in [scope] when invoked; [kind] picks which: 1 keeps the support chat connected
 * (app.support.ChatKeepAlive) for as long as the scope lives.
 */
class ScopedAction(
    private val scope: CoroutineScope,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> scope.launch { ChatKeepAlive().invoke(this) }
            else -> throw IllegalArgumentException("ScopedAction kind $kind")
        }
    }
}
