/*
 * Starts the home-screen collectors inside the coroutine scope it is given. invoke stores the
 * scope through create and runs the body at once. The body first starts the vehicle collectors. It
 * then takes the saved-state handle of the home route and registers one handler per HomeResultType
 * on that handle, all sharing the same scope. Each handler receives the RideViewModel2 it acts on.
 */
package app.ride;

import app.camera.compose.ResultUtils;
import app.payment2.NavigationResults;
import app.functional.BinaryFunction;
import app.ui.selectors.HomeResultType;

import androidx.lifecycle.SavedStateHandle;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HomeCollectorsStarter extends SuspendLambda implements BinaryFunction {
    public Object L$0;
    public final RideViewModel2 this$0;

    public HomeCollectorsStarter(RideViewModel2 rideViewModel2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = rideViewModel2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HomeCollectorsStarter homeCollectorsStarter = new HomeCollectorsStarter(this.this$0, continuation);
        // The scope passed to invoke is kept here so that invokeSuspend can hand it to the
        // collectors.
        homeCollectorsStarter.L$0 = obj;
        return homeCollectorsStarter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeCollectorsStarter homeCollectorsStarter = (HomeCollectorsStarter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body makes only plain calls and never suspends, so invoke returns Unit once every
        // registration is made.
        homeCollectorsStarter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        RideViewModel2 rideViewModel2 = this.this$0;
        // The vehicles (and with them the rides and the reservation) are collected in child
        // coroutines, so a suspension in one does not hold up the others.
        rideViewModel2.collectVehicles(coroutineScope);
        // Uses the same route name, homeRoute, that EndRideResultHandler passes to setResult when
        // it posts an EndRideEvent.
        SavedStateHandle savedStateHandle = this.this$0.accountRepository.savedState("homeRoute");
        // Only the scan handler also receives the scope, because it launches its follow-up work
        // into that scope.
        NavigationResults.launchInScope(savedStateHandle, HomeResultType.ScanCodeNavigationResult, coroutineScope, new ScanCodeResultCollector(this.this$0, coroutineScope, (Continuation) null));
        NavigationResults.launchInScope(savedStateHandle, HomeResultType.VehiclePauseStateUpdatedResult, coroutineScope, new VehiclePauseStateCollector(this.this$0, (Continuation) null));
        NavigationResults.launchInScope(savedStateHandle, HomeResultType.InsufficientFundsEndRideNavigationResult, coroutineScope, new EndRideResultHandler(this.this$0, (Continuation) null));
        NavigationResults.launchInScope(savedStateHandle, HomeResultType.StartRideNavigationResultSuccess, coroutineScope, new SelectVehicleCoroutine(this.this$0, (Continuation) null));
        NavigationResults.launchInScope(savedStateHandle, HomeResultType.AddonInfoNavigationCheckChangeResult, coroutineScope, new ToggleCoordinateCoroutine(this.this$0, (Continuation) null));
        NavigationResults.launchInScope(savedStateHandle, HomeResultType.SelectedPaymentMethodResult, coroutineScope, new SetPaymentMethodCoroutine(this.this$0, (Continuation) null));
        NavigationResults.launchInScope(savedStateHandle, HomeResultType.ReservationCanceledResult, coroutineScope, new HomeLoadCoroutine(this.this$0, (Continuation) null));
        // ReservedVehicleHandler is built without a continuation and is cast to Function2 so that
        // it fits the same parameter.
        NavigationResults.launchInScope(savedStateHandle, HomeResultType.CynoRiaResult, coroutineScope, (kotlin.jvm.functions.Function2) new ReservedVehicleHandler(this.this$0));
        NavigationResults.launchInScope(savedStateHandle, HomeResultType.SelectedVehiclePricingResult, coroutineScope, new CartSnapshotCoroutine(this.this$0, (Continuation) null));
        NavigationResults.launchInScope(savedStateHandle, HomeResultType.DeselectedVehiclePricingResult, coroutineScope, new SnapshotRemoveLambda(this.this$0, (Continuation) null));
        return Unit.INSTANCE;
    }
}
