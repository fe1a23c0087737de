/*
 * Suspend lambda with one argument that sets the controller's loading flag to true and returns
 * Unit. It reads nothing else and has no other effect.
 */
package app.maps.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class LoadingSetTrueLambda extends SuspendLambda implements Function1<Object, Object> {
    public final TaxiSearchController $controller;

    public LoadingSetTrueLambda(TaxiSearchController taxiRideSearchController, Continuation continuation) {
        super(1, continuation);
        this.$controller = taxiRideSearchController;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Builds a new instance around the same controller, so repeated runs all act on one
        // controller.
        return new LoadingSetTrueLambda(this.$controller, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Runs the body right away. Nothing suspends, so the flag is already set when invoke
        // returns.
        LoadingSetTrueLambda loadingSetTrueLambda = (LoadingSetTrueLambda) create((Continuation) obj);
        loadingSetTrueLambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only sets the flag to true; clearing it is left to reset() and the error handler.
        this.$controller.isLoading.setValue(null, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
