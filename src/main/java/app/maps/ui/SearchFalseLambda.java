/*
 * Suspend lambda launched in a scope that sends false to a boolean sink and returns Unit. It
 * ignores the scope and keeps no state between runs.
 */
package app.maps.ui;

import app.coroutines.LaunchScope;
import app.map.BooleanSink;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchFalseLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Typed as Function1, but it is only set from the constructor's BooleanSink, which is why
     * create can cast it back.
     */
    public final Function1 $onResult;

    public SearchFalseLambda(BooleanSink booleanSink, Continuation continuation) {
        super(2, continuation);
        this.$onResult = booleanSink;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance shares the same sink, so all runs report to one receiver.
        return new SearchFalseLambda((BooleanSink) this.$onResult, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchFalseLambda searchFalseLambda = (SearchFalseLambda) create((LaunchScope) obj, (Continuation) obj2);
        searchFalseLambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Writes a constant false. Nothing is read first, so the outcome is the same on every run.
        this.$onResult.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
