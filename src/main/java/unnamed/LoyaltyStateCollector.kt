package unnamed

import androidx.compose.runtime.MutableLongState
import android.os.SystemClock
import app.loyalty.LoyaltyViewModel

/**
 * Suspends for as long as the animation events flow keeps emitting; the caller's coroutine scope
 * decides when collection stops.
 */
suspend fun LoyaltyStateCollector(viewModel: LoyaltyViewModel, animationTimestamp: MutableLongState) {
    // The collector stores each event's time in the state, which restarts the animation
    viewModel.animationEvents.collect { animationTimestamp.longValue = SystemClock.elapsedRealtime() }
}
