package app.rent;

import app.camera.compose.ResultUtils;

import app.coroutines.Continuation;

import app.coroutines.internal.SuspendLambda;

import app.functional.BinaryFunction;

import app.cars.ModelDetailsResult;

import java.util.List;

import app.core.Unit;

/**
 * Copies the car list result into the view model's state.
 */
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
        applyModelDetails.value = obj;
        return applyModelDetails;
    }

    @Override // app.functional.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        ((ApplyModelDetails) create((ModelDetailsResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        ModelDetailsResult modelDetailsResult = (ModelDetailsResult) this.value;
        RentMapViewModel rentMapViewModel = this.viewModel;
        rentMapViewModel.rentVehicleModel.setValue(modelDetailsResult.details.rentVehicleModel);
        List addons = modelDetailsResult.details.addons;
        rentMapViewModel.refreshSignal.setValue(addons);
        rentMapViewModel.errorState.setValue(modelDetailsResult.details.selectedPaymentMethod);
        int i2 = modelDetailsResult.pricingId;
        // The pickup and return times both receive the same pricing id.
        rentMapViewModel.pickupTime.updateState(null, new Integer(i2));
        rentMapViewModel.returnTime.updateState(null, new Integer(i2));
        return Boolean.TRUE;
    }
}
