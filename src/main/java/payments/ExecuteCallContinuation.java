/*
 * Continuation used while RequestStore.execute is suspended. On resumption it stores the resume
 * value and re-enters execute with itself. A non-suspended outcome comes back wrapped in a new
 * Uf.i_2.
 */
package payments;

import core.RequestStore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RequestStore store;

    public ExecuteCallContinuation(RequestStore requestStore, Continuation continuation) {
        super(continuation);
        this.store = requestStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set on every resumption, whatever label held, before execute is
        // re-entered with null arguments and this object.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.store.execute(null, null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Uf.i_2(outcome);
    }
}
