package ag;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine not started yet, made of a suspend block with a receiver: the first resume runs the
 * block, the second hands on its result; there is no coroutine context of its own.
 */
public final class b_2 extends RestrictedContinuationImpl {
    private final Object block;
    private final Object receiver;
    private int label;

    public b_2(Continuation completion, Object block, Object receiver) {
        super(completion);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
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
