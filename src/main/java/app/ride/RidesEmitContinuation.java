/*
 * Stores the resumed result, sets label's sign bit, and re-enters the collector's emit with a null
 * value and this object as continuation, so the resumed state is carried here.
 */
package app.ride;

import app.flow.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RidesEmitContinuation extends ContinuationImpl {
    public final MappingCollector collector;
    public Object result;
    public int label;

    public RidesEmitContinuation(final MappingCollector collector, final Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
