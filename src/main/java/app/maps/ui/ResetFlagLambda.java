/*
 * Suspend lambda run in a launch scope that passes false to a boolean sink and does nothing else.
 * The scope argument is ignored, so it only matters where it is launched.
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

public final class ResetFlagLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Declared as Function1 but only ever holds a BooleanSink, because the constructor accepts
     * only that type.
     */
    public final Function1 $onResult;

    public ResetFlagLambda(BooleanSink booleanSink, Continuation continuation) {
        super(2, continuation);
        this.$onResult = booleanSink;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The cast back to BooleanSink succeeds because the field was set from a BooleanSink in
        // the constructor.
        return new ResetFlagLambda((BooleanSink) this.$onResult, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetFlagLambda resetFlagLambda = (ResetFlagLambda) create((LaunchScope) obj, (Continuation) obj2);
        resetFlagLambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Always passes false. The value never depends on the scope or on any state.
        this.$onResult.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
