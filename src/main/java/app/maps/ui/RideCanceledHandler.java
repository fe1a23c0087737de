/*
 * Result handler that reloads taxi classes after a ride cancellation. It swaps a fresh Fetcher
 * from createClassesFlow(null) into the view model's page fetcher state, then calls refresh on the
 * current page fetcher. The result value itself is not read; create drops it.
 */
package app.maps.ui;

import app.camera.compose.ResultUtils;
import app.cache3.Fetcher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.functional.BinaryFunction;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RideCanceledHandler extends SuspendLambda implements BinaryFunction {
    public final TaxiMapViewModel viewModel;

    public RideCanceledHandler(TaxiMapViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((RideCanceledHandler) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        // Reports true to the caller whatever the body did, as do the other result handlers here.
        return Boolean.TRUE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RideCanceledHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        TaxiMapViewModel homeViewModel = this.viewModel;
        MutableStateFlow screenState = homeViewModel.getPageFetcherState();
        Fetcher state = homeViewModel.createClassesFlow(null);
        // The new state is set before refresh, so refresh runs after the swap.
        screenState.setValue(state);
        homeViewModel.getPageFetcher().getValue().refresh();
        return Boolean.TRUE;
    }
}
