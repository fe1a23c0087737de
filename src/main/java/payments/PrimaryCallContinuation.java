/*
 * Continuation used while SurfaceListener.primaryCall is suspended. On resumption it saves the
 * resume value, sets the sign bit of label and calls primaryCall again with two null arguments and
 * itself. COROUTINE_SUSPENDED is passed back as is, and any other outcome is wrapped in a new
 * Uf.i_2.
 */
package payments;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrimaryCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SurfaceListener service;

    public PrimaryCallContinuation(SurfaceListener surfaceListener, Continuation continuation) {
        super(continuation);
        this.service = surfaceListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.service.primaryCall(null, null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Uf.i_2(outcome);
    }
}
