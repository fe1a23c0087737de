/*
 * Starts two result listeners in the caller's coroutine scope, using the navigator's saved state
 * handle for the homeRoute destination. Both listeners are registered for
 * HomeResultType.EndRideEvent. One uses an ActionEventHandler and the other a ReserveEventHandler,
 * and each handler is built from the same view model and scope.
 */
package app.ride;

import app.ui.selectors.HomeResultType;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.payment2.NavigationResults;

public final class HomeRouteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Coroutine scope received by invoke. create copies it here, and invokeSuspend passes it to
     * both listeners and both handlers.
     */
    public Object scope;
    public final RideViewModel viewModel;

    public HomeRouteCoroutine(RideViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        HomeRouteCoroutine coroutine = new HomeRouteCoroutine(this.viewModel, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HomeRouteCoroutine) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RideViewModel vm = this.viewModel;
        androidx.lifecycle.SavedStateHandle store = vm.navigator.handleFor("homeRoute");

        NavigationResults.launchInScope(store, HomeResultType.EndRideEvent, coroutineScope,
                new ActionEventHandler(vm, coroutineScope, null));

        NavigationResults.launchInScope(store, HomeResultType.EndRideEvent, coroutineScope,
                new ReserveEventHandler(vm, coroutineScope, null));

        // Returns right after both listeners are started; nothing here suspends or waits for a
        // result.
        return Unit.INSTANCE;
    }
}
