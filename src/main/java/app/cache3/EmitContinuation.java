/*
 * Holds the suspended state of a MultiCaseCollector emit call: the collector, the last result it
 * was resumed with, and a label; resuming stores the result and calls emit again with this object.
 */
package app.cache3;

import app.flow.collectors.MultiCaseCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MultiCaseCollector collector;

    public EmitContinuation(MultiCaseCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int labelValue = this.label;
        // Setting the sign bit lets emit tell a resumed call on this continuation from a fresh
        // one.
        labelValue |= Integer.MIN_VALUE;
        this.label = labelValue;
        MultiCaseCollector multiCaseCollector = this.collector;
        return multiCaseCollector.emit(null, this);
    }
}
