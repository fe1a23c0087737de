/*
 * Keeps the state of MappingCollector.emit across a suspension, meaning the resume result and the
 * label, and resumes emit with this object.
 */
package app.rent;

import app.flow.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public EmitContinuation(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resume, so emit's state machine continues from
        // the saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        MappingCollector mappingCollector = this.collector;
        return mappingCollector.emit(null, this);
    }
}
