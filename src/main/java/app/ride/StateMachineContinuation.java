/*
 * Resumes VehicleStateCollector3.updateSelectedState: it stores the resumed result, sets the sign
 * bit of label and calls the method again with itself and a null argument.
 */
package app.ride;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {

    public VehicleStateCollector3 owner;
    public Object result;
    public int label;
    public final VehicleStateCollector3 source;

    public StateMachineContinuation(VehicleStateCollector3 source, Continuation continuation) {
        this.source = source;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.source.updateSelectedState(null, this);
    }
}
