/*
 * Coroutine body that hooks three handlers to results delivered through the homeRoute back stack
 * entry's SavedStateHandle. The receiver scope, saved by create, goes to each
 * ThrowableUtils.launchInScope call with one HomeResultType and its handler: ride canceled to
 * RideCanceledHandler, scheduled rides to RideUpdateHandler and LorneNorScheduledRideResult to
 * ScheduledRidesLoader.
 */
package app.maps.ui;

import androidx.lifecycle.SavedStateHandle;
import app.camera.compose.ResultUtils;
import app.camera.compose.ThrowableUtils;
import app.ui.selectors.HomeResultType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Registers the home screen's result listeners, all in the receiver scope, so cancelling that
 * scope stops every one of them.
 */
public final class HomeResultsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver scope of the current run, filled in by create.
     */
    public Object scope;
    public final TaxiMapViewModel viewModel;

    public HomeResultsCollector(TaxiMapViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeResultsCollector homeResultsCollector = (HomeResultsCollector) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        homeResultsCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HomeResultsCollector homeResultsCollector = new HomeResultsCollector(this.viewModel, continuation);
        homeResultsCollector.scope = obj;
        return homeResultsCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        TaxiMapViewModel homeViewModel = this.viewModel;
        // The handle is looked up once and shared by all three registrations, so they all watch
        // the same entry.
        SavedStateHandle savedStateHandle = homeViewModel.navigator.getBackStackEntry("homeRoute");
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.TaxiRideCanceledResult, coroutineScope, new RideCanceledHandler(homeViewModel, null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.TaxiScheduledRidesResult, coroutineScope, new RideUpdateHandler(homeViewModel, null));
        // ScheduledRidesLoader also gets the scope itself, because it starts a taxi class request
        // in it when a result arrives.
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.LorneNorScheduledRideResult, coroutineScope, new ScheduledRidesLoader(homeViewModel, coroutineScope, null));
        return Unit.INSTANCE;
    }
}
