package app.ride;

import app.camera.compose.ResultUtils;
import app.camera.compose.ThrowableUtils;
import app.functional.BinaryFunction;
import app.ui.selectors.HomeResultType;

import androidx.lifecycle.SavedStateHandle;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Starts every collector the home screen needs inside the scope passed in as L$0. They all share
 * that scope, so cancelling it stops them together.
 */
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
        homeCollectorsStarter.L$0 = obj;
        return homeCollectorsStarter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeCollectorsStarter homeCollectorsStarter = (HomeCollectorsStarter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        homeCollectorsStarter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        RideViewModel2 rideViewModel2 = this.this$0;
        // Map data, vehicles and ride state each run in their own child coroutine, so a suspension
        // in one does not hold up the others.
        CoroutineBuilders.launch(coroutineScope, null, 0, new LoadMapDataJob(rideViewModel2, (Continuation) null), 3);
        CoroutineBuilders.launch(coroutineScope, null, 0, new LoadVehiclesCoroutine(this.this$0, (Continuation) null), 3);
        CoroutineBuilders.launch(coroutineScope, null, 0, new RideStateCollectJob(this.this$0, (Continuation) null), 3);
        // All result listeners below read one saved state handle for the "homeRoute" destination;
        // a result sent to another route is not seen here.
        SavedStateHandle savedStateHandle = this.this$0.accountRepository.savedStateFor("homeRoute");
        // The scan collector also gets the scope, since it launches further work of its own.
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.ScanCodeNavigationResult, coroutineScope, new ScanCodeResultCollector(this.this$0, coroutineScope, (Continuation) null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.VehiclePauseStateUpdatedResult, coroutineScope, new VehiclePauseStateCollector(this.this$0, (Continuation) null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.InsufficientFundsEndRideNavigationResult, coroutineScope, new EndRideResultHandler(this.this$0, (Continuation) null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.StartRideNavigationResultSuccess, coroutineScope, new StartRideResultHandler(this.this$0, (Continuation) null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.AddonInfoNavigationCheckChangeResult, coroutineScope, new AddonCheckChangeHandler(this.this$0, (Continuation) null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.SelectedPaymentMethodResult, coroutineScope, new SelectedPaymentMethodHandler(this.this$0, (Continuation) null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.ReservationCanceledResult, coroutineScope, new HomeLoadCoroutine(this.this$0, (Continuation) null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.CynoRiaResult, coroutineScope, new ReservedVehicleHandler(this.this$0, (Continuation) null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.SelectedVehiclePricingResult, coroutineScope, new CartSnapshotCoroutine(this.this$0, (Continuation) null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.DeselectedVehiclePricingResult, coroutineScope, new SnapshotRemoveLambda(this.this$0, (Continuation) null));
        // Started after the result listeners are registered.
        CoroutineBuilders.launch(coroutineScope, null, 0, new CollectStateContinuation(this.this$0, (Continuation) null), 3);
        return Unit.INSTANCE;
    }
}
