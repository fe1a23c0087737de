/*
 * Resumption record for a suspended emit on a MappingCollector: on resume it saves the result,
 * sets the sign bit of state, and calls emit again with a null value and itself as continuation.
 */
package Ii;

import app.flow.MappingCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduledRidesFlowContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MappingCollector flow;

    public ScheduledRidesFlowContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.flow = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
