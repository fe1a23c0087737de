/*
 * Coroutine body that subscribes the rent map view model to each result type the home route can
 * deliver. create keeps the CoroutineScope argument, and invokeSuspend uses it to start one
 * collector per HomeResultType on the saved state handle obtained for "homeRoute"; every collector
 * writes into the same view model. After registering them, it launches CollectSessionContinuation
 * in the same scope, so all of these jobs share that scope's lifetime.
 */
package app.rent;

import app.camera.compose.ResultUtils;
import app.camera.compose.ThrowableUtils;

import app.navigation3.NavigationChannel;

import app.ui.selectors.HomeResultType;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

public final class ObserveNavigationResults extends SuspendLambda implements BinaryFunction {
    public Object scope;
    public final RentMapViewModel viewModel;

    public ObserveNavigationResults(RentMapViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObserveNavigationResults observeNavigationResults = new ObserveNavigationResults(this.viewModel, continuation);
        observeNavigationResults.scope = obj;
        return observeNavigationResults;
    }

    @Override // app.functional.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        ObserveNavigationResults observeNavigationResults = (ObserveNavigationResults) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        observeNavigationResults.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RentMapViewModel rentMapViewModel = this.viewModel;
        NavigationChannel navigationChannel = rentMapViewModel.navigator;
        // The first four collectors each request their own handle, while the last four share one
        // handle.
        androidx.lifecycle.SavedStateHandle handle = navigationChannel.handleFor("homeRoute");
        HomeResultType homeResultType = HomeResultType.EndRideNavigationResult;
        ThrowableUtils.launchInScope(handle, homeResultType, coroutineScope, new RentalEventHandler(rentMapViewModel, null));
        ThrowableUtils.launchInScope(navigationChannel.handleFor("homeRoute"), HomeResultType.StartRideNavigationResultSuccess, coroutineScope, new RentalEventAction(rentMapViewModel, null));
        // ToggleAddonSelection also gets the scope, because it refreshes prices inside it.
        ThrowableUtils.launchInScope(navigationChannel.handleFor("homeRoute"), HomeResultType.AddonInfoNavigationCheckChangeResult, coroutineScope, new ToggleAddonSelection(rentMapViewModel, coroutineScope, null));
        ThrowableUtils.launchInScope(navigationChannel.handleFor("homeRoute"), HomeResultType.CarListNavigationResult, coroutineScope, new ApplyModelDetails(rentMapViewModel, null));
        androidx.lifecycle.SavedStateHandle sharedHandle = navigationChannel.handleFor("homeRoute");
        ThrowableUtils.launchInScope(sharedHandle, HomeResultType.LocationRationaleNavigationResult, coroutineScope, new ViewEventHandler(rentMapViewModel, null));
        ThrowableUtils.launchInScope(sharedHandle, HomeResultType.SelectedPaymentMethodResult, coroutineScope, new SelectPaymentMethodCollector(rentMapViewModel, null));
        ThrowableUtils.launchInScope(sharedHandle, HomeResultType.SelectedVehiclePricingResult, coroutineScope, new ApplyIndexChangeEffect(rentMapViewModel, null));
        ThrowableUtils.launchInScope(sharedHandle, HomeResultType.DeselectedVehiclePricingResult, coroutineScope, new ClearIndexEffect(rentMapViewModel, null));
        // The session job is launched only after launchInScope has been called for every result
        // type, and it is not awaited.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectSessionContinuation(rentMapViewModel, null));
        return Unit.INSTANCE;
    }
}
