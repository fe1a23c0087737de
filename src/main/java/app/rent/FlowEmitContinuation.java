/*
 * Keeps the state of ParkZoneFilterCollector.emit across a suspension, meaning the resume result
 * and the label.
 */
package app.rent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ParkZoneFilterCollector collector;

    public FlowEmitContinuation(ParkZoneFilterCollector parkZoneFilterCollector, Continuation continuation) {
        super(continuation);
        this.collector = parkZoneFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so emit continues at the saved label rather than
        // restarting.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
