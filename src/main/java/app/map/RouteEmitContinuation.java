/*
 * Continuation for a suspended emit on a MappingCollector. When resumed, it stores the result,
 * sets the sign bit of label and re-enters emit with itself.
 */
package app.map;

import app.flow.MappingCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

// Continuation for a suspended emit on [collector].
public final class RouteEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public RouteEmitContinuation(MappingCollector $this_map, Continuation completion) {
        super(completion);
        collector = $this_map;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR-ing in the sign bit leaves the lower bits of label as they were.
        label |= Integer.MIN_VALUE;
        MappingCollector mappingCollector = collector;
        Object input = null;
        return mappingCollector.emit(input, this);
    }
}
