/*
 * Latches a snapshot flag to true the first time the tracked scroll value goes past a threshold.
 * Once the flag is true, every later run returns at once, and nothing here sets it back to false.
 */
package app.taxi2;

import base.Unit;
import continuation.Continuation;
import coroutines.CoroutineScope;
import app.functional.BinaryFunction;
import lambdas.SuspendLambda;
import scrolling.ScrollTracker;
import state.SnapshotState;
import app.camera.compose.ResultUtils;

public final class ThresholdWatcher extends SuspendLambda implements BinaryFunction {

    public final ScrollTracker scrollState;
    public final int threshold;
    public final SnapshotState flag;

    public ThresholdWatcher(ScrollTracker p0, int p1, SnapshotState p2, Continuation p3) {
        super(2, p3);
        this.scrollState = p0;
        this.threshold = p1;
        this.flag = p2;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new ThresholdWatcher(this.scrollState, this.threshold, this.flag, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ThresholdWatcher)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);
        // Checking the flag first stops later runs from reading the scroll value or rewriting true
        // after the latch.
        if (((Boolean) this.flag.getValue()).booleanValue()) {
            return Unit.INSTANCE;
        }
        // The comparison is strict: with a threshold of 100, a value of 100 leaves the flag false
        // and 101 sets it.
        if (scrollState.state.value() > this.threshold) {
            var v1 = Boolean.valueOf(true);
            flag.setValue(v1);
        }
        return Unit.INSTANCE;
    }

}
