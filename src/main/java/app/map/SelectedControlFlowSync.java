/*
 * Suspend lambda that reads the selected RideFlowType from a State. When that type is non-null and
 * differs from the MapState's lastPoint, it clears the map state and records the type as
 * lastPoint. onRideFlowTypeSelected runs invokeSuspend directly with a lambda returning the chosen
 * type.
 */
package app.map;

import app.camera.compose.ResultUtils;
import app.init.RideFlowType;
import app.map2.MapState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

// Syncs selected control flow into map state.
public final class SelectedControlFlowSync extends SuspendLambda
        implements BinaryFunction {
    public final State selectedControlFlowState;
    public final RideHomeViewModel viewModel;

    public SelectedControlFlowSync(State $selectedControlFlowState, RideHomeViewModel $receiver, Continuation completion) {
        super(2, completion);
        selectedControlFlowState = $selectedControlFlowState;
        viewModel = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Both captured values are passed on unchanged, and the scope argument is not used.
        return new SelectedControlFlowSync(selectedControlFlowState, viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SelectedControlFlowSync continuation = (SelectedControlFlowSync) create((CoroutineScope) p1, (Continuation) p2);
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        RideFlowType flowType = (RideFlowType) selectedControlFlowState.getValue();
        if (flowType != null) {
            RideFlowType pending = viewModel.controlFlowStore.lastPoint;
            // With lastPoint RENTAL, choosing TAXI clears the store and sets TAXI; choosing TAXI
            // again changes nothing.
            if (flowType != pending) {
                MapState store = viewModel.controlFlowStore;
                store.clear();
                // The assignment follows clear, so the new type is what remains even if clear
                // resets lastPoint.
                store.lastPoint = flowType;
            }
        }
        return Unit.INSTANCE;
    }
}
