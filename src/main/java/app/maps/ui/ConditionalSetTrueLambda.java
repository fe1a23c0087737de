/*
 * Suspend lambda with one argument that sets the screen's place-loading flag to true, but only
 * when it was built with isStart true. When isStart is false it does nothing. It never sets the
 * flag to false, so turning the flag off is left to other code.
 */
package app.maps.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ConditionalSetTrueLambda extends SuspendLambda implements Function1<Object, Object> {
    public final boolean $isStart;
    public final TaxiMapViewModel $screen;

    public ConditionalSetTrueLambda(boolean z, TaxiMapViewModel taxiMapViewModel, Continuation continuation) {
        super(1, continuation);
        this.$isStart = z;
        this.$screen = taxiMapViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // A new instance takes only the continuation and keeps the same flag and screen, so every
        // run sees the values captured at construction.
        return new ConditionalSetTrueLambda(this.$isStart, this.$screen, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ConditionalSetTrueLambda conditionalSetTrueLambda = (ConditionalSetTrueLambda) create((Continuation) obj);
        conditionalSetTrueLambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Example: with isStart false the body skips the write and returns Unit, and placeLoading
        // keeps whatever value it had.
        if (this.$isStart) {
            this.$screen.placeLoading.setValue(null, Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
