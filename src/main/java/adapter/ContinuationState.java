/*
 * Records the value it is resumed with, then re-enters retrofit2.KotlinExtensions.suspendAndThrow
 * with itself as the continuation.
 */
package adapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // ORs in only the sign bit, so the lower bits of label keep their value.
        label |= Integer.MIN_VALUE;
        // Re-enters the suspending helper with this continuation to rethrow the stored exception.
        retrofit2.KotlinExtensions.suspendAndThrow(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }
}
