/*
 * Resume hook for a suspended retrieve on a ProfileUiState. It stores the resumed value, then
 * calls retrieve again and wraps any completed value in a ResultWrapper.
 */
package paymentsheet;

import result.ResultWrapper;
import coroutines.Continuation;
import coroutines.CoroutineSingletons;
import coroutines.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl
{
    public Object result;
    public int label;
    public final ProfileUiState this$0;
    
    public RefreshContinuation(final ProfileUiState this$0, final Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Turns on only the top bit, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // retrieve takes the continuation as its first argument, followed by three nulls, unlike
        // the other methods here that take it last.
        final Object outcome = this.this$0.retrieve(this, null, null, null);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new ResultWrapper(outcome);
    }
}
