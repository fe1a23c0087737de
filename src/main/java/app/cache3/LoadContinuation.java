/*
 * Holds the suspended state of Fetcher.handleError: the fetcher, key and source kept across a
 * suspension, the last result and a label. On resumption it records the result, sets the label's
 * sign bit and re-enters handleError with this continuation.
 */
package app.cache3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import model.Source;

public final class LoadContinuation extends ContinuationImpl {
    public Fetcher viewModel;
    public String key;
    public Source source;
    public Object resultValue;
    public int label;
    public final Fetcher owner;

    public LoadContinuation(Fetcher owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        int labelValue = this.label;
        labelValue |= Integer.MIN_VALUE;
        this.label = labelValue;
        Fetcher fetcher = this.owner;
        return fetcher.handleError(null, this);
    }
}
