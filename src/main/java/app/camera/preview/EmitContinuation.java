/*
 * Continuation that keeps a collector's suspended emit call going: on resume it stores the result,
 * marks the label, and calls emit again with itself.
 */
package app.camera.preview;

import app.flow.MappingCollector;

import coroutines.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public final MappingCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        int bits = Integer.MIN_VALUE;
        int bit = this.label;
        // Sets the sign bit on the label to mark a resumed call; for example, label 0 becomes
        // Integer.MIN_VALUE.
        this.label = bit | bits;
        return this.collector.emit(null, this);
    }
}
