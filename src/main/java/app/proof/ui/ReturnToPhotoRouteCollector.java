/*
 * Coroutine body run on a no-camera result: it sends a PopBackStackUpToCommand for the end-ride
 * photo route pattern through the view model's eventChannel and reports true.
 */
package app.proof.ui;

import app.camera.compose.ResultUtils;

import app.navigation3.NavigationChannel;

import app.navigation3.PopBackStackUpToCommand;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class ReturnToPhotoRouteCollector extends SuspendLambda implements BinaryFunction {

    public final EndRidePhotoViewModel viewModel;

    public ReturnToPhotoRouteCollector(EndRidePhotoViewModel endRidePhotoViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = endRidePhotoViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReturnToPhotoRouteCollector(this.viewModel, continuation);
    }

    /**
     * The Boolean value is unboxed, so a null would throw, and then ignored. The body runs
     * synchronously and true is returned whatever the value was.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        ((Boolean) object).booleanValue();
        ((ReturnToPhotoRouteCollector) create((Boolean) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.rethrowFailure(object);
        EndRidePhotoViewModel endRidePhotoViewModel = this.viewModel;
        NavigationChannel navigationChannel = endRidePhotoViewModel.eventChannel;
        if (navigationChannel == null) {
            navigationChannel = null;
        }
        // eventChannel has to be non-null here, because the null check leaves a null value as
        // null.
        navigationChannel.send(new PopBackStackUpToCommand("endRidePhotoRoute/{argumentPlaceholder}", true, null, false, 12));
        return Boolean.TRUE;
    }
}
