/*
 * Resume hook for a suspended confirm. It saves the resumed value, marks the label, and calls
 * confirm again with itself as the continuation. A finished outcome is wrapped in a ResultWrapper,
 * and a suspended marker is returned unchanged.
 */
package paymentsheet;

import payment.PaymentModel;
import config.RequestParams;
import result.ResultWrapper;
import coroutines.Continuation;
import coroutines.CoroutineSingletons;
import coroutines.internal.ContinuationImpl;

public final class ConfirmContinuation extends ContinuationImpl
{
    public ProfileUiState owner;
    public PaymentModel model;
    public String value;
    public RequestParams params;
    public int count;
    public Object result;
    public int label;
    public final ProfileUiState this$0;
    
    public ConfirmContinuation(final ProfileUiState this$0, final Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // confirm is static, so the owning ProfileUiState goes in as its first argument instead of
        // acting as the receiver, followed by three nulls and this continuation.
        final Object outcome = ProfileUiState.confirm(this.this$0, null, null, null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new ResultWrapper(outcome);
    }
}
