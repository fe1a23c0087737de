/*
 * Coroutine body that republishes the vehicle held by selectedVehicleFlow into selectedVehicle as
 * a modified copy. invoke ignores its Unit argument, builds a fresh instance and runs it
 * immediately.
 */
package app.rent;

import app.camera.compose.ResultUtils;

import app.coroutines.Continuation;

import app.coroutines.internal.SuspendLambda;

import app.functional.BinaryFunction;

import tormevan.rider.data.vehicle.Vehicle;

import app.core.Unit;

public final class UpdateSelectedVehicleCollector extends SuspendLambda implements BinaryFunction {
    public final RentMapViewModel viewModel;

    public UpdateSelectedVehicleCollector(RentMapViewModel rentMapViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = rentMapViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateSelectedVehicleCollector(this.viewModel, continuation);
    }

    @Override // app.functional.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        UpdateSelectedVehicleCollector updateSelectedVehicleCollector = (UpdateSelectedVehicleCollector) create((Unit) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updateSelectedVehicleCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        Vehicle value = (Vehicle) this.viewModel.selectedVehicleFlow.state.getValue();
        // A null vehicle is written as null; otherwise the value written is what Vehicle.copy
        // returns for it with the fixed arguments shown.
        this.viewModel.selectedVehicle.setValue(value != null ? Vehicle.copy(value, true, false, -262145, 31) : null);
        return Unit.INSTANCE;
    }
}
