/*
 * Waits the repository's delay, then calls logTag and dispatchAll and clears the waiting state. It
 * starts a repeated refresh job only if the repository is still running.
 */
package location

import adapter.MultiTypeAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import repository.LocationRepository

internal class DelayedRefresh(
    private val repository: LocationRepository,
) {
    suspend fun run() {
        // The delay is given in seconds; for example, 5 waits 5000 ms.
        delay(repository.delaySeconds * 1000L)
        LocationRepository.logTag()
        MultiTypeAdapter.dispatchAll()
        repository.waitingState.p(null, false)
        if (repository.running) {
            // Overwrites the stored refresh job with the new launch.
            repository.refreshJob =
                CoroutineScope(repository.dispatcher).launch(tg.L_2.c) { RepeatedRefresh(repository).run() }
        }
    }
}
