/*
 * Implements j7.d_2 so that each call to m builds a new VehicleTapHandler from the stored fields
 * plus the given marker, and passes it with the scope to tg.C_2.z. The fields are fixed at
 * construction, so every call forwards the same view models, flow, verification state, sink and
 * callbacks.
 */
package app.ride;

import app.map.VerificationState;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class MapCameraListener implements j7.d_2 {
    public final j7.f_2 locationFlow;
    public final Function1 onError;
    public final CoroutineScope scope;

    public final RideViewModel2 viewModel;

    public final RideViewModel handler;

    public final VerificationState state;

    public final L0.W_2 stateSink;

    public final Function1 onCleared;

    public MapCameraListener(CoroutineScope scope, RideViewModel2 viewModel, j7.f_2 locationFlow, Function1 onError, RideViewModel handler, VerificationState state, L0.W_2 stateSink, Function1 onCleared) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.locationFlow = locationFlow;
        this.onError = onError;
        this.handler = handler;
        this.state = state;
        this.stateSink = stateSink;
        this.onCleared = onCleared;
    }

    @Override
    public final boolean m(l7.j_2 marker) {
        VehicleTapHandler function2 = new VehicleTapHandler(
            viewModel, marker, locationFlow, onError, handler, state, stateSink, onCleared, null);
        tg.C_2.z(scope, null, 0, function2, 3);
        // Returns true on every call, right after handing off the handler, without waiting for it
        // to run.
        return true;
    }
}
