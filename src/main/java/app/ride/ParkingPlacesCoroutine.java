/*
 * Coroutine body that copies the view model's pendingParkingPlaces into parkingPlaces each time it
 * is invoked with a ParkingPlacesResponse. The response itself is only cast in invoke and is never
 * read.
 */
package app.ride;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.rider.data.vehicle.ParkingPlacesResponse;

public final class ParkingPlacesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RideViewModel2 viewModel;

    public ParkingPlacesCoroutine(RideViewModel2 viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object places, Continuation continuation) {
        return new ParkingPlacesCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object places, Object continuation) {
        // An argument that is not a ParkingPlacesResponse fails this cast before any copy happens.
        return ((ParkingPlacesCoroutine) create((ParkingPlacesResponse) places, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        RideViewModel2 vm = this.viewModel;
        // Plain field assignment with no snapshot or flow involved, so observers are not notified
        // by this line.
        vm.parkingPlaces = vm.pendingParkingPlaces;
        return Unit.INSTANCE;
    }
}
