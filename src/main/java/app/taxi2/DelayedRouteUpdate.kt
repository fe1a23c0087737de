/*
 * Suspending callable that waits 300 ms, then submits its stored argument as the query through
 * WhereToGoViewModel.submitQuery.
 */
package app.taxi2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRouteUpdate(
    private val viewModel: WhereToGoViewModel,
    private val argument: String
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so cancelling the coroutine within this window skips the
        // submission.
        delay(300L)
        WhereToGoViewModel.submitQuery(
            viewModel = viewModel,
            value = argument
        )
    }
}
