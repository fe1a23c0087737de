/*
 * Saves the result it is resumed with, sets the top bit of label, and calls the collector's emit
 * again with a null value and itself as continuation, so the resumed state travels in this object.
 */
package app.ride;

import app.flow.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocationEmitContinuation extends ContinuationImpl {
    public final MappingCollector collector;
    public Object result;
    public int label;

    public LocationEmitContinuation(final MappingCollector collector, final Continuation completion) {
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
