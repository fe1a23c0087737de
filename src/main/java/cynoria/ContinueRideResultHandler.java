/*
 * Reacts to one ContinueRideError outcome: invoke makes a fresh handler through create, which
 * keeps the value in result, then runs invokeSuspend once. Success clears pauseState and posts a
 * VehiclePauseUpdate; an error goes to the insufficient funds route or to a message dialog. Every
 * path returns Unit without suspending.
 */
package cynoria;


import dialogs.DialogFactory;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.map.VehiclePauseUpdate;


import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs;
import tormevan.core.ui.screens.apierror.DialogArgs;
import tormevan.rider.data.vehicle.ContinueRideResponseError;
import tormevan.rider.data.vehicle.ContinueRideResponseSuccess;

import routing.InsufficientFundsRouteBuilder;

import app.vehicle.api.ContinueRideError;

/**
 * Handles the result of continuing a ride: reports the unpaused vehicle on success,
 * opens the insufficient funds screen or an error dialog on failure.
 */
public final class ContinueRideResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The outcome handed to create, read back as a ContinueRideError in invokeSuspend.
     */
    public Object result;
    public final CynoRiaViewModel viewModel;

    public ContinueRideResultHandler(CynoRiaViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ContinueRideResultHandler handler = new ContinueRideResultHandler(viewModel, continuation);
        handler.result = obj;
        return handler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The cast throws ClassCastException if anything other than a ContinueRideError is passed.
        return ((ContinueRideResultHandler) create((ContinueRideError) obj, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, instead of running the branches.
        ResultKt.throwOnFailure(result);
        ContinueRideError continueRideError = (ContinueRideError) this.result;

        if (continueRideError instanceof ContinueRideResponseSuccess) {
            // Setting pauseState to false marks the vehicle as no longer paused on this screen;
            // the event below tells the home route the same.
            viewModel.pauseState.setValue(Boolean.FALSE);
            VehiclePauseUpdate pauseEvent = new VehiclePauseUpdate(viewModel.args.getVehicleId(), false);
            viewModel.navigator.setResult("VehiclePauseStateUpdatedResult", "homeRoute", pauseEvent);
        } else if (continueRideError instanceof ContinueRideResponseError) {
            ContinueRideResponseError errorResult = (ContinueRideResponseError) continueRideError;

            // Insufficient funds takes precedence over a message: when this flag is set, any
            // message is not shown.
            if (errorResult.getActionInsufficientFunds()) {

                Long amount = errorResult.getInsufficientFundsAmount();
                boolean isPaymentMethodFlow = errorResult.getPaymentMethodFlow();

                // The product string is fixed to SHARING, and the boxed Long amount is passed
                // through unchecked.
                InsufficientFundsArgs args = new InsufficientFundsArgs(isPaymentMethodFlow, "SHARING", amount);

                viewModel.navigator.navigate(
                    InsufficientFundsRouteBuilder.build(args, "cynoRiaRoute/{argumentPlaceholder}")
                );
            } else if (!(errorResult.getMessage() == null || errorResult.getMessage().length() == 0)) {
                // Only the message is given; the other dialog arguments and the mask 6 take their defaults.
                viewModel.navigator.navigate(DialogFactory.build(new DialogArgs(errorResult.getMessage(), null, null, null, null, null, null, null, false, null, true, null), null, false, 6));
            }
        }
        // An outcome of another type, or an error with neither the flag nor a message, ends here
        // with no effect.
        return Unit.INSTANCE;
    }
}
