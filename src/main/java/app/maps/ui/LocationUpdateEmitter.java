/*
 * Coroutine body that asks the map to animate its camera to one location. The view model and
 * location are captured at construction, carried into each copy made by create, and on each run
 * sent as an AnimateCameraToLocation map event.
 */
package app.maps.ui;

import android.location.Location;

import app.camera.compose.ResultUtils;
import app.map.AnimateCameraToLocation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LocationUpdateEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Location location;
    public final TaxiMapViewModel viewModel;

    public LocationUpdateEmitter(TaxiMapViewModel homeViewModel, Location location, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
        this.location = location;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The receiver passed to invoke is dropped by create; only the continuation matters.
        LocationUpdateEmitter locationUpdateEmitter = (LocationUpdateEmitter) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        locationUpdateEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LocationUpdateEmitter(this.viewModel, this.location, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // One event per run; running the body twice sends the same location twice.
        this.viewModel.sendMapEvent(new AnimateCameraToLocation(this.location));
        return Unit.INSTANCE;
    }
}
