/*
 * Holds the suspension state of RentMapViewModel.loadRentalSelection, including start and end
 * times; resuming calls loadRentalSelection again with this object, which carries the result and
 * the label.
 */
package app.rent;

import j$.time.ZonedDateTime;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSelectionContinuation extends ContinuationImpl {
    public RentMapViewModel owner;
    public ZonedDateTime start;
    public ZonedDateTime end;
    public Object result;
    public int label;
    public final RentMapViewModel owner2;

    public LoadSelectionContinuation(RentMapViewModel rentMapViewModel, Continuation continuation) {
        super(continuation);
        this.owner2 = rentMapViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flagged label makes loadRentalSelection resume at its saved step instead of starting
        // a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.loadRentalSelection(this);
    }
}
