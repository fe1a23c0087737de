/*
 * Holds the suspended state of Fetcher.storeValue: two saved locals, the last result and a label.
 * On resumption it records the result, sets the label's sign bit and calls storeValue again, with
 * this continuation first and null second.
 */
package app.cache3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreValueContinuation extends ContinuationImpl {
    public Fetcher firstLocal;
    public Object secondLocal;
    public Object resultValue;
    public int label;
    public final Fetcher owner;

    public StoreValueContinuation(Fetcher owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        int labelValue = this.label;
        labelValue |= Integer.MIN_VALUE;
        this.label = labelValue;
        return this.owner.storeValue(this, null);
    }
}
