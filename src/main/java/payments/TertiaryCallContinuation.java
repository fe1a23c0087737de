/*
 * Continuation for SurfaceListener.tertiaryCall. Every resumption stores the resume value, sets
 * the sign bit of label and re-enters tertiaryCall with one null argument and itself. A suspension
 * marker is returned directly, and other outcomes are wrapped in a new Uf.i_2.
 */
package payments;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TertiaryCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SurfaceListener service;

    public TertiaryCallContinuation(SurfaceListener surfaceListener, Continuation continuation) {
        super(continuation);
        this.service = surfaceListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.service.tertiaryCall(null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Uf.i_2(outcome);
    }
}
