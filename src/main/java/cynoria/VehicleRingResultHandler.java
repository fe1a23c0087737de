/*
 * Handles one VehicleRingError outcome: invoke stores it in a new handler via create and runs
 * invokeSuspend once. Either outcome may post a CynoRiaResult with the ring flag to homeRoute. An
 * error also goes to the error reporter with its title and message.
 */
package cynoria;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.rider.data.vehicle.VehicleRingResponseError;
import tormevan.rider.data.vehicle.VehicleRingResponseSuccess;

import app.vehicle.api.VehicleRingError;

/** Publishes ring results and maps remote failures into shared error presentation. */
public final class VehicleRingResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The outcome given to create, cast back in invokeSuspend.
     */
    public Object result;
    public final CynoRiaViewModel viewModel;

    public VehicleRingResultHandler(CynoRiaViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        VehicleRingResultHandler handler = new VehicleRingResultHandler(viewModel, continuation);
        handler.result = obj;
        return handler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((VehicleRingResultHandler) create((VehicleRingError) obj, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        VehicleRingError vehicleRingError = (VehicleRingError) this.result;

        if (vehicleRingError instanceof VehicleRingResponseSuccess) {
            Boolean ringEnabled = ((VehicleRingResponseSuccess) vehicleRingError).getRingActionEnabled();
            // A null flag means no result is posted; for example, a success whose
            // getRingActionEnabled is null leaves homeRoute untouched.
            if (ringEnabled != null) {
                viewModel.navigator.setResult("CynoRiaResult", "homeRoute", new CynoRiaResult(viewModel.args.getVehicleId(), ringEnabled));
            }
        } else if (vehicleRingError instanceof VehicleRingResponseError) {
            VehicleRingResponseError errorResult = (VehicleRingResponseError) vehicleRingError;
            Boolean ringEnabled = errorResult.getRingActionEnabled();
            // The same flag rule applies to errors, before and independently of the error display
            // below.
            if (ringEnabled != null) {
                viewModel.navigator.setResult("CynoRiaResult", "homeRoute", new CynoRiaResult(viewModel.args.getVehicleId(), ringEnabled));
            }
            // Shown for every error outcome, whether or not a flag was posted.
            viewModel.errorReporter.showError(errorResult.getTitle(), errorResult.getMessage());
        }
        // Any other outcome type does nothing.
        return Unit.INSTANCE;
    }
}
