package app.ride

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class RefreshMapJob(private val source: RideViewModel, private val viewModel: RideViewModel2) : suspend (CoroutineScope) -> Unit {
    /** Launched by [MapClickListener] for a tap on the map. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Completes the ride only when the combined state's first value is false; a non-Boolean
        // value throws.
        if (!(source.combinedState.first() as Boolean)) {
            viewModel.tryCompleteRide()
        }
    }
}
