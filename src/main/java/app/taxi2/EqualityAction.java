/*
 * Requests focus on a FocusRequester only when two integers captured at construction are equal.
 * When the values differ, the coroutine returns without any effect, and its scope argument is
 * unused.
 */
package app.taxi2;

import base.Unit;
import continuation.Continuation;
import coroutines.CoroutineScope;
import app.dispatch6.FocusRequester;
import app.functional.BinaryFunction;
import lambdas.SuspendLambda;
import app.camera.compose.ResultUtils;

public final class EqualityAction extends SuspendLambda implements BinaryFunction {

    public final int expected;
    public final FocusRequester onMatch;
    public final int actual;

    /**
     * The constructor takes expected before actual, while the fields are declared in a different
     * order. create passes them back in constructor order, so every copy keeps the same pair.
     */
    public EqualityAction(int p0, int p1, FocusRequester p2, Continuation p3) {
        super(2, p3);
        this.expected = p0;
        this.actual = p1;
        this.onMatch = p2;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new EqualityAction(this.expected, this.actual, this.onMatch, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        var v0 = (EqualityAction)this.create((CoroutineScope)p1, (Continuation)p2);
        v0.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);

        // The comparison is by int value and is evaluated once per run; later changes are not
        // watched.
        if (expected == actual) {
            onMatch.requestFocus();
        }

        return Unit.INSTANCE;
    }

}
