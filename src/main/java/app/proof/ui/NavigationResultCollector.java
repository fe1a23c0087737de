/*
 * Coroutine body that, given a CoroutineScope, starts two listeners on the saved state of the
 * end-ride photo route. An API-error result is handled by ApiErrorResultCollector, and a no-camera
 * result by ReturnToPhotoRouteCollector. Both listeners are bound to the same view model and
 * launched in the scope passed in.
 */
package app.proof.ui;

import app.payment2.NavigationResults;

import app.camera.compose.ResultUtils;

import app.navigation3.NavigationChannel;

import app.ui.selectors.HomeResultType;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class NavigationResultCollector extends SuspendLambda implements BinaryFunction {

    /**
     * Holds the CoroutineScope given to create, which later serves as the launch scope for both
     * listeners.
     */
    public Object value;
    public final EndRidePhotoViewModel viewModel;

    public NavigationResultCollector(EndRidePhotoViewModel endRidePhotoViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = endRidePhotoViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        NavigationResultCollector navigationResultCollector = new NavigationResultCollector(this.viewModel, continuation);
        navigationResultCollector.value = value;
        return navigationResultCollector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        NavigationResultCollector navigationResultCollector = (NavigationResultCollector) create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        navigationResultCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.rethrowFailure(object);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        EndRidePhotoViewModel endRidePhotoViewModel = this.viewModel;
        NavigationChannel navigationChannel = endRidePhotoViewModel.eventChannel;
        // The saved state is looked up by the route pattern with its placeholder left in.
        // eventChannel is read fresh for each listener and has to be non-null, since the null
        // check maps null to null.
        NavigationResults.launchInScope((navigationChannel == null ? null : navigationChannel).savedState("endRidePhotoRoute/{argumentPlaceholder}"), HomeResultType.ApiErrorNavigationResult, coroutineScope, new ApiErrorResultCollector(endRidePhotoViewModel, null));
        NavigationChannel navigationChannel2 = endRidePhotoViewModel.eventChannel;
        // This uses the same route key as above, so both listeners watch one back-stack entry's
        // saved state.
        NavigationResults.launchInScope((navigationChannel2 == null ? null : navigationChannel2).savedState("endRidePhotoRoute/{argumentPlaceholder}"), HomeResultType.NoCameraFoundNavigationResult, coroutineScope, new ReturnToPhotoRouteCollector(endRidePhotoViewModel, null));
        return Unit.INSTANCE;
    }
}
