/*
 * Keeps the suspended state of MappingFlowCollector.emit so that the call can resume after it
 * suspends.
 */
package payment2;

import continuations.Continuation;
import coroutines.internal.ContinuationImpl;
import app.invite.MappingFlowCollector;

public final class TrueOnlyEmitState extends ContinuationImpl {
    public Object result;
    public int state;
    public final MappingFlowCollector collector;

    public TrueOnlyEmitState(MappingFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the high bit to mark a resumed call.
        this.state |= -2147483648;
        // Resumes by calling emit again with null and this continuation, which carries the stored
        // result and the flagged state.
        return this.collector.emit(null, this);
    }
}
