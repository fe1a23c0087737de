/*
 * Holds the state of a suspended emit call on a MultiCaseCollector, keeping the resumed result and
 * a label.
 */
package app.prefs;

import app.flow.collectors.MultiCaseCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendEmitContinuation extends ContinuationImpl {
    public Object result;
    public final MultiCaseCollector source;
    public int label;

    public SuspendEmitContinuation(MultiCaseCollector multiCaseCollector, Continuation continuation) {
        super(continuation);
        this.source = multiCaseCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume. emit is then re-entered with a null value
        // and this continuation, so it can continue from its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
