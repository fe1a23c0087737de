/*
 * Resumption point for MultiCaseCollector.emit: it saves the resumed value, flags state, and
 * re-enters emit with itself. It returns emit's result as is, COROUTINE_SUSPENDED included.
 */
package app.flow2;

import app.flow.collectors.MultiCaseCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MultiCaseCollector this$0;

    public EmitContinuation(MultiCaseCollector multiCaseCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = multiCaseCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
