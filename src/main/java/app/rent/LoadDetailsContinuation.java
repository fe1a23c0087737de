/*
 * Holds the suspension state of RentMapViewModel.loadPaymentDetails; resuming calls
 * loadPaymentDetails again with this object, which carries the result and the label.
 */
package app.rent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadDetailsContinuation extends ContinuationImpl {
    public RentMapViewModel owner;
    public HomeRouteScreen entry;
    public Object result;
    public int label;
    public final RentMapViewModel owner2;

    public LoadDetailsContinuation(RentMapViewModel rentMapViewModel, Continuation continuation) {
        super(continuation);
        this.owner2 = rentMapViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flagged label tells loadPaymentDetails to resume where it stopped instead of
        // beginning a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.loadPaymentDetails(this);
    }
}
