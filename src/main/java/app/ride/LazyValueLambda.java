/*
 * One-argument suspend lambda that yields the ZonesFetcherArgs captured at construction. invoke
 * builds a fresh copy bound to the given continuation through create and runs it at once, so every
 * call returns the same source object whatever argument is passed.
 */
package app.ride;

import app.zones.fetch.ZonesFetcherArgs;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class LazyValueLambda extends SuspendLambda implements Function1<Object, Object> {
    public final ZonesFetcherArgs source;

    public LazyValueLambda(ZonesFetcherArgs args, Continuation continuation) {
        super(1, continuation);
        this.source = args;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new LazyValueLambda(this.source, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((LazyValueLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown. Otherwise the captured args are the result straight away,
        // with no suspension point.
        ResultKt.throwOnFailure(result);
        return this.source;
    }
}
