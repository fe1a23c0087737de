/*
 * Handles the outcome of a continue-ride request. A success writes a copy of the current vehicle
 * to selectedVehicle. An error flagged as insufficient funds navigates to the insufficient funds
 * screen, and any other error with a non-empty message shows that message in a dialog. The
 * response is stored by create and read in invokeSuspend; responses of any other type are ignored.
 */
package app.rent;

import app.dialogs.DialogFactory;
import app.navigation.NavRoutes;
import app.vehicle.api.ContinueRideResponse;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs;
import tormevan.core.ui.screens.apierror.DialogArgs;
import tormevan.rider.data.vehicle.ContinueRideResponseError;
import tormevan.rider.data.vehicle.ContinueRideResponseSuccess;
import tormevan.rider.data.vehicle.Vehicle;

public final class ContinueRideHandler extends SuspendLambda implements Function2 {
    /**
     * Response handed to create.
     */
    public Object result;
    public final RentMapViewModel owner;

    public ContinueRideHandler(RentMapViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContinueRideHandler handler = new ContinueRideHandler(this.owner, continuation);
        handler.result = obj;
        return handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ContinueRideHandler handler = (ContinueRideHandler) create((ContinueRideResponse) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ContinueRideResponse response = (ContinueRideResponse) this.result;
        RentMapViewModel owner = this.owner;
        if (response instanceof ContinueRideResponseSuccess) {
            // Reads the vehicle from selectedVehicleFlow's state and writes a copy built with
            // fixed arguments to selectedVehicle; if no vehicle is held, selectedVehicle is set to
            // null.
            Vehicle value = (Vehicle) owner.selectedVehicleFlow.state.getValue();
            owner.selectedVehicle.setValue(value != null ? Vehicle.copy$default(value, false, false, -262145, 31) : null);
        } else if (response instanceof ContinueRideResponseError) {
            ContinueRideResponseError error = (ContinueRideResponseError) response;
            // Insufficient funds is checked first, so the error message is never shown on this
            // path.
            if (error.actionInsufficientFunds) {
                boolean paymentMethodFlow = error.paymentMethodFlow;
                Long amount = error.insufficientFundsAmount;
                // The route carries the RENTAL tag, the amount, which may be null, and the payment
                // method flow flag taken from the error.
                owner.navigator.navigate(NavRoutes.insufficientFundsRoute(new InsufficientFundsArgs("RENTAL", amount, paymentMethodFlow)));
            } else {
                String message = error.message;
                // A null or empty message shows no dialog, so such an error produces no visible
                // result.
                if (message != null && message.length() != 0) {
                    String str = error.message;
                    DialogFactory.show$default(new DialogArgs(str, null, null, null, null, null, null, null, false, null, false, null, 4094, null), null, false, 6);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
