/*
 * Continuation used when LinkAccount.collect suspends. On resumption it stores the result and
 * calls collect again, passing itself, so collect continues from the saved state rather than
 * starting over.
 */
package app.flow2;

import kotlin.coroutines.Continuation;

import coroutinebuilders.DeadKeyState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CollectContinuation extends ContinuationImpl {
    public DeadKeyState collector;
    public Object result;
    public int state;
    public final LinkAccount this$0;

    public CollectContinuation(LinkAccount linkAccount, Continuation continuation) {
        super(continuation);
        this.this$0 = linkAccount;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state is set before re-entry, so collect sees this object as resumed and
        // reuses it instead of wrapping a new continuation.
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.this$0.collect(null, this);
        // Reports the collect result to the caller, which is COROUTINE_SUSPENDED when it suspends again.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : outcome;
    }
}
