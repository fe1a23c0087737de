package app.ride.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The lifecycle-aware collectors of {@link LifecycleCollectors} for callers that pass their
 * composer themselves (the rebuilt Java composables): each forwards to collectAsStateWithLifecycle
 * with the composer given, collecting while the composition's lifecycle owner is started.
 */
final class ComposeStates {
    private ComposeStates() {
    }

    /** The state of a state flow; it starts from the flow's value. */
    static <T> State<T> collectWithLifecycle(StateFlow<T> flow, Composer composer) {
        // default mask 7: the local lifecycle owner, STARTED, no extra context
        return FlowExtKt.collectAsStateWithLifecycle(flow, (LifecycleOwner) null, null, null, composer, 0, 7);
    }

    /** The state of a flow: a state flow starts from its value, any other flow from null. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static State collect(Flow flow, Composer composer) {
        if (flow instanceof StateFlow) {
            return collectWithLifecycle((StateFlow) flow, composer);
        }
        // default mask 14: the local lifecycle owner, STARTED, no extra context
        return FlowExtKt.collectAsStateWithLifecycle(flow, null, (LifecycleOwner) null, null, null, composer, 0, 14);
    }
}
