/*
 * Coroutine body that takes a car list result delivered by navigation and copies its model details
 * into the rent map view model. invoke builds a fresh instance through create, which stores the
 * result in value, then runs invokeSuspend at once and returns TRUE.
 */
package app.rent;

import app.camera.compose.ResultUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import app.carlist.CarListResult;

import java.util.List;

import kotlin.Unit;

public final class ApplyModelDetails extends SuspendLambda implements BinaryFunction {
    public Object value;
    public final RentMapViewModel viewModel;

    public ApplyModelDetails(RentMapViewModel rentMapViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = rentMapViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ApplyModelDetails applyModelDetails = new ApplyModelDetails(this.viewModel, continuation);
        // The result is kept in a field because invokeSuspend receives only the resume value, not
        // the original arguments.
        applyModelDetails.value = obj;
        return applyModelDetails;
    }

    @Override // app.functional.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        ((ApplyModelDetails) create((CarListResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        CarListResult modelDetailsResult = (CarListResult) this.value;
        RentMapViewModel rentMapViewModel = this.viewModel;
        rentMapViewModel.rentVehicleModel.setValue(modelDetailsResult.getModelDetailsResponse().getRentVehicleModel());
        List addons = modelDetailsResult.getModelDetailsResponse().getAddons();
        rentMapViewModel.setModelAddons(addons);
        // The selected payment method from the response goes into errorState, the same field that
        // SelectPaymentMethodCollector writes, so whichever of the two runs last sets the value.
        rentMapViewModel.errorState.setValue(modelDetailsResult.getModelDetailsResponse().getSelectedPaymentMethod());
        // One start location id feeds both pickupTime and returnTime, so the two end up equal; for
        // example, id 12 sets both to 12.
        int i2 = modelDetailsResult.getStartLocationId();
        rentMapViewModel.pickupTime.setValue(Integer.valueOf(i2));
        rentMapViewModel.returnTime.setValue(Integer.valueOf(i2));
        return Boolean.TRUE;
    }
}
