/*
 * Resumes EventCollector.emit: it keeps the resumed result, sets the sign bit of label and calls
 * emit again with itself and a null value.
 */
package app.ride;

import collect.EventCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final EventCollector source;

    public CollectContinuation(EventCollector source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes; the lower bits already stored in label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
