package app.maps.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Error handler that clears the loading flag and reports the throwable as not handled.
 */
public final class LoadingResetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaxiSearchController $controller;

    public LoadingResetLambda(TaxiSearchController taxiRideSearchController, Continuation continuation) {
        super(2, continuation);
        this.$controller = taxiRideSearchController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadingResetLambda(this.$controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((LoadingResetLambda) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        // Always returns false regardless of the throwable, matching invokeSuspend's result.
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The search failed, so the loading flag set at its start goes off.
        this.$controller.isLoading.setValue(null, Boolean.FALSE);
        return Boolean.FALSE;
    }
}
