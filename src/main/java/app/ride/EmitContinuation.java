/*
 * Holds the suspended state of a MappingCollector.emit call: on resumption it stores the incoming
 * result, sets the sign bit of state, and calls emit again with itself so emit can continue from
 * the state it saved.
 */
package app.ride;

import app.flow.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MappingCollector flow;

    public EmitContinuation(MappingCollector flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed
        this.state |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
