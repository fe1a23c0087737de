/*
 * Runs a CollectFlowCoroutine inside repeatOnLifecycle at STARTED. The stream is collected afresh
 * each time the lifecycle reaches STARTED, and that collection is cancelled whenever the lifecycle
 * falls below it.
 */
package app.lifecycle.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class CollectWhenStartedCoroutine(
    private val `$this_collectWhenStarted`: Lifecycle,
    private val `$stream`: Flow<String>,
    private val `$action`: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java callers use, with the trailing continuation of a suspend lambda's constructor (unused). */
    constructor(lifecycle: Lifecycle, stream: Flow<String>, action: () -> Unit, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
        this(lifecycle, stream, action)

    /**
     * repeatOnLifecycle only returns once the lifecycle is destroyed, so the calling coroutine
     * stays suspended here for that whole time.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        this.`$this_collectWhenStarted`.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            CollectFlowCoroutine(this.`$stream`, this.`$action`)
        )
    }
}
