/*
 * Resumes the multi-case collector's emit. It stores the result, marks label with its top bit and
 * calls emit again with a null value and itself as continuation, so the resumed state travels in
 * this object.
 */
package app.ride;

import app.flow.collectors.MultiCaseCollector;
import continuations.Continuation;
import flow.FlowCollector;
import suspending.ContinuationImpl;

public final class ZonesEmitContinuation extends ContinuationImpl {
    public final MultiCaseCollector emitter;
    public FlowCollector lastZone;
    public Object result;
    public int label;

    public ZonesEmitContinuation(final MultiCaseCollector emitter, final Continuation completion) {
        super(completion);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
