package coroutines.internal;

import kotlin.coroutines.Continuation;

/**
 * The name under which the code extends Kotlin's RestrictedContinuationImpl: a continuation of
 * restricted suspension, which runs only in the empty coroutine context.
 */
public abstract class SuspendBaseContinuation extends kotlin.coroutines.jvm.internal.RestrictedContinuationImpl {
    public SuspendBaseContinuation(Continuation completion) {
        super(completion);
    }
}
