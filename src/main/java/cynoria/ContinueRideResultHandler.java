package cynoria;

import destinations.InsufficientFundsDestination;

import dialogs.DialogFactory;

import app.camera.compose.LazyTabsHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.map.VehiclePauseUpdate;

import parsers.IconTypeParser;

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
public final class ContinueRideResultHandler extends SuspendLambda implements Function2 {

    /**
     * The ContinueRideError this call handles, stored by create before invokeSuspend runs.
     */
    public Object result;
    public final CynoRiaViewModel viewModel;

    public ContinueRideResultHandler(CynoRiaViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each call gets a fresh handler, so one result never leaks into another call.
        ContinueRideResultHandler handler = new ContinueRideResultHandler(viewModel, continuation);
        handler.result = obj;
        return handler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ContinueRideResultHandler) create((ContinueRideError) obj, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if resumed with a failure, so the cast below only sees a real result.
        ResultKt.throwOnFailure(result);
        ContinueRideError continueRideError = (ContinueRideError) this.result;

        // Success clears the local pause flag and tells the home route the vehicle is no longer
        // paused.
        if (continueRideError instanceof ContinueRideResponseSuccess) {
            viewModel.pauseState.update(null, Boolean.FALSE);
            VehiclePauseUpdate pauseEvent = new VehiclePauseUpdate(viewModel.args.vehicleId, false);
            viewModel.navigator.sendResult("VehiclePauseStateUpdatedResult", "homeRoute", pauseEvent);
        } else if (continueRideError instanceof ContinueRideResponseError) {
            ContinueRideResponseError errorResult = (ContinueRideResponseError) continueRideError;

            // Insufficient funds takes priority over the message; the dialog is never shown in
            // this case.
            if (errorResult.actionInsufficientFunds) {
                IconTypeParser argsParser = InsufficientFundsDestination.argsParser;

                Long amount = errorResult.insufficientFundsAmount;
                boolean isPaymentMethodFlow = errorResult.paymentMethodFlow;

                // The amount may be null; it is passed on unchanged.
                InsufficientFundsArgs args = new InsufficientFundsArgs("SHARING", amount, isPaymentMethodFlow);

                // The route built here points back to this screen's route.
                viewModel.navigator.navigate(
                    InsufficientFundsRouteBuilder.build(args, LazyTabsHelper.toRoute(CynoRiaRouteBuilder.routeWithArgOne))
                );
            } else if (!(errorResult.message == null || errorResult.message.length() == 0)) {
                // The bit mask 4094 and 6 mark which following arguments take their defaults.
                viewModel.navigator.navigate(DialogFactory.build(new DialogArgs(errorResult.message, null, null, null, null, null, null, null, false, null, false, null, 4094, null), null, false, 6));
            }
        }
        return Unit.INSTANCE;
    }
}
