/*
 * Releases a handle once when a snapshot flag is set. If the flag is true, it disposes the handle
 * when there is one and writes the flag back to false; if the flag is false, it does nothing.
 * Clearing the flag makes a second run do nothing until the flag is set to true again.
 */
package app.taxi2;

import base.Unit;
import continuation.Continuation;
import coroutines.CoroutineScope;
import app.functional.BinaryFunction;
import handles.Disposable;
import handles.ReleasableHandle;
import lambdas.SuspendLambda;
import state.SnapshotState;
import app.camera.compose.ResultUtils;

public final class DisposeHandleAction extends SuspendLambda implements BinaryFunction {

    public final ReleasableHandle handle;
    public final SnapshotState flag;

    public DisposeHandleAction(ReleasableHandle p0, SnapshotState p1, Continuation p2) {
        super(2, p2);
        this.handle = p0;
        this.flag = p1;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new DisposeHandleAction(this.handle, this.flag, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DisposeHandleAction)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);
        // Unboxing requires the flag to hold a non-null Boolean.
        if (!((Boolean) this.flag.getValue()).booleanValue()) {
            return Unit.INSTANCE;
        }
        ReleasableHandle v0_5 = this.handle;
        if (v0_5 != null) {
            // The handle is disposed through the Disposable type, so the object passed in must
            // also implement Disposable.
            var v1_1 = (Disposable)v0_5;
            v1_1.dispose();
        }
        var v2 = Boolean.valueOf(false);
        flag.setValue(v2);
        return Unit.INSTANCE;
    }

}
