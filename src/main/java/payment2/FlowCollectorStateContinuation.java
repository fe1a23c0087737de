/*
 * Holds the suspended state of PaymentIntentCollector.handleAction. Its fields keep the collector,
 * owner and result across a suspension, and resuming re-enters handleAction with this object.
 */
package payment2;

import continuations.Continuation;
import coroutines.internal.ContinuationImpl;

public final class FlowCollectorStateContinuation extends ContinuationImpl {
    public FlowActionSource collector;
    public Object result;
    public PaymentIntentCollector owner;
    public int state;
    public final PaymentIntentCollector parent;

    public FlowCollectorStateContinuation(PaymentIntentCollector parent, Continuation continuation) {
        super(continuation);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the high bit to mark a resumed call.
        this.state |= -2147483648;
        // The result is stored and the state flagged before re-entry, so handleAction gets both
        // through this continuation.
        return this.parent.handleAction(null, this);
    }
}
