/*
 * Runs a suspend block with a receiver as a fresh coroutine whose completion carries a coroutine
 * context. label tracks the step: the first resume invokes the block, and the next one hands on
 * its result.
 */
package ag;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

/** As {@link b_2}, for a completion that runs in a coroutine context. */
public final class c_2 extends ContinuationImpl {
    private final Object block;
    private final Object receiver;
    private int label;

    public c_2(Continuation completion, CoroutineContext context, Object block, Object receiver) {
        super(completion, context);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                // label moves on before the block is invoked, so a block that suspends and is
                // later resumed lands in case 1 instead of running again.
                label = 1;
                ResultKt.throwOnFailure(result);
                return ((Function2) block).invoke(receiver, this);
            case 1:
                label = 2;
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("This coroutine had already completed");
        }
    }
}
