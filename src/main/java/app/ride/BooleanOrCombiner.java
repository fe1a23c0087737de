/*
 * Merges two boolean inputs by logical OR; RideViewModel uses it to join its loading and
 * processing flags into one busy value.
 */
package app.ride;

import app.camera.compose.ResultUtils;
import app.functional.TernaryFunction;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BooleanOrCombiner extends SuspendLambda implements TernaryFunction {
    public boolean first;
    public boolean second;

    public BooleanOrCombiner(final int arity, final Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(final Object p0, final Object p1, final Object p2) {
        // Arity 3 counts the two flags plus the continuation, and a fresh instance per call keeps
        // each pair of inputs apart. Example: false and true gives true.
        final BooleanOrCombiner combiner = new BooleanOrCombiner(3, (Continuation) p2);
        combiner.first = (boolean) p0;
        combiner.second = (boolean) p1;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        ResultUtils.rethrowFailure(result);
        final boolean first = this.first;
        final boolean second = this.second;
        return first || second;
    }
}
