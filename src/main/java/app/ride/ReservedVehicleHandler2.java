/*
 * Points RideViewModel2's retry state and stored reservation at the vehicle named in a
 * reserved-vehicle response. When the response has no vehicle, nothing changes. The retry state is
 * filled only while no confirmation is in progress and it is still empty, so an existing choice
 * wins. The reservation is swapped for a copy carrying the new vehicle id; when none exists it
 * stays null.
 */
package app.ride;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import app.vehicle.api.Reservation;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.rider.data.vehicle.ReservedVehicleResponse;
import tormevan.rider.data.vehicle.Vehicle;

public final class ReservedVehicleHandler2 extends SuspendLambda implements BinaryFunction {
    public Object response;
    public final RideViewModel2 viewModel;

    public ReservedVehicleHandler2(final RideViewModel2 viewModel, final Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(final Object value, final Continuation completion) {
        final ReservedVehicleHandler2 handler = new ReservedVehicleHandler2(this.viewModel, completion);
        handler.response = value;
        return handler;
    }

    @Override
    public Object invoke(final Object p0, final Object p1) {
        return ((ReservedVehicleHandler2) this.create((ReservedVehicleResponse) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object result) {
        ResultUtils.rethrowFailure(result);
        final Vehicle vehicle = ((ReservedVehicleResponse) this.response).getVehicle();
        if (vehicle != null) {
            final RideViewModel2 viewModel = this.viewModel;
            // Both conditions must hold: while confirming, or once a retry vehicle is set, the
            // retry state is left as it is.
            if (!(boolean) viewModel.isConfirming.getValue()) {
                final MutableStateFlow retryState = viewModel.retryState;
                if (retryState.getValue() == null) {
                    retryState.setValue(vehicle.getId());
                }
            }
            final MutableStateFlow reservationState = viewModel.zoneRepository.reservationState;
            Reservation copy = null;
            final Reservation existing = (Reservation) reservationState.getValue();
            if (existing != null) {
                // Only the vehicle id changes. Example: a reservation created with 900 seconds
                // left for vehicle 4, answered with vehicle 7, becomes 900 seconds, the same
                // creation time, vehicle 7.
                copy = new Reservation(existing.getSecondsLeftWhenCreated(), existing.getCreatedElapsedRealtime(), vehicle.getId());
            }
            reservationState.setValue(copy);
        }
        return Unit.INSTANCE;
    }
}
