/*
 * Continuation that re-enters the source channel's execute call when resumed, passing itself so
 * that call can read the stored result and label.
 */
package payments;

import app.multiplex.RequestChannel;

import continuations.ContinuationImpl;

import coroutines.Continuation;

public final class OwnerContinuation extends ContinuationImpl {
    public RequestChannel host;
    public Request request;
    public Object result;
    public int labelIndex;
    public final RequestChannel source;

    public OwnerContinuation(RequestChannel requestChannel, Continuation continuation) {
        super(continuation);
        this.source = requestChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is kept here for execute to read once it is re-entered.
        this.result = obj;
        // Sets the sign bit so the resumed call continues from its saved state.
        this.labelIndex |= Integer.MIN_VALUE;
        return this.source.execute(null, null, this);
    }
}
