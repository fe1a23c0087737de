/*
 * Turns flows into Compose State that is updated only while a lifecycle is at least at a minimum
 * state. The short overloads read the current LocalLifecycleOwner, fix the minimum at STARTED and
 * an empty context, and then delegate to the full overload. The full overload runs collection
 * inside produceState and repeatOnLifecycle. The Java-callable overloads hand their work to
 * ComposeStates.
 */
package app.ride.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Lifecycle-aware flow collectors.
 */
object LifecycleCollectors {

    @Composable
    fun <T> collectWithLifecycle(
        flow: Flow<T>,
        initial: T
    ): State<T> {
        // The lifecycle is that of the owner providing the composition at this call site.
        val lifecycleOwner = LocalLifecycleOwner.current
        return collectWithLifecycle(
            flow = flow,
            initial = initial,
            lifecycle = lifecycleOwner.lifecycle,
            minState = Lifecycle.State.STARTED,
            context = EmptyCoroutineContext
        )
    }

    @Composable
    fun <T> collectWithLifecycle(
        flow: Flow<T>,
        initial: T,
        lifecycle: Lifecycle,
        minState: Lifecycle.State,
        context: CoroutineContext
    ): State<T> {
        // These are the producer's keys. A change to any of them cancels the running collection
        // and starts a new one.
        return produceState(initial, flow, lifecycle, minState, context) {
            // The block starts each time the lifecycle reaches minState and is cancelled when it
            // drops below. The State keeps the last value meanwhile, and a cold flow restarts from
            // its beginning on each return.
            lifecycle.repeatOnLifecycle(minState) {
                // The empty context skips the withContext switch. Any other context makes the
                // collection, and the writes to value, run inside that context.
                if (context == EmptyCoroutineContext) {
                    flow.collect { value = it }
                } else {
                    withContext(context) {
                        flow.collect { value = it }
                    }
                }
            }
        }
    }

    @Composable
    fun <T> collectStateWithLifecycle(
        stateFlow: StateFlow<T>
    ): State<T> {
        // Seeding with the current value shows it on the first frame. On each restart, the state
        // flow emits its current value again, so the State catches up as soon as the lifecycle is
        // started again.
        val lifecycleOwner = LocalLifecycleOwner.current
        return collectWithLifecycle(
            flow = stateFlow,
            initial = stateFlow.value,
            lifecycle = lifecycleOwner.lifecycle,
            minState = Lifecycle.State.STARTED,
            context = EmptyCoroutineContext
        )
    }

    /** [collectStateWithLifecycle] for callers that pass their composer (the rebuilt Java composables). */
    @JvmStatic
    fun <T> collectStateWithLifecycle(stateFlow: StateFlow<T>, composer: Composer): State<T> =
        ComposeStates.collectWithLifecycle(stateFlow, composer)

    /**
     * The state of a flow for callers that pass their composer, collected while started: a state
     * flow starts from its value, any other flow from null.
     */
    @JvmStatic
    fun collectAsState(flow: Flow<*>, composer: Composer): State<*> = ComposeStates.collect(flow, composer)
}
