/*
 * Handles the answer to a scheduled-ride cancel request inside the view model's coroutine. create
 * makes a copy bound to each response, and invoke runs that copy at once. invokeSuspend first
 * publishes a LorneNorScheduledRideResult for the home route and then pops the navigation stack.
 * It goes back to the scheduled rides list when the response has no ride info; otherwise it leaves
 * the cancel dialog.
 */
package app.taxi;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import app.navigation3.NavigationChannel;
import app.navigation3.NavigationResultItem;
import app.navigation3.PopBackStackUpToCommand;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import coroutines.internal.SuspendLambda;

import tormevan.rider.data.taxi.LorneNorScheduledRideResponse;

public final class CancelResponseLambda extends SuspendLambda implements BinaryFunction {
    public Object response;
    public final CancelScheduledRideViewModel viewModel;

    public CancelResponseLambda(CancelScheduledRideViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object response, Continuation continuation) {
        CancelResponseLambda lambda = new CancelResponseLambda(viewModel, continuation);
        lambda.response = response;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend returns Unit on every path, so this returns Unit unless it throws.
        return ((CancelResponseLambda) create((LorneNorScheduledRideResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        LorneNorScheduledRideResponse lorneNorScheduledRideResponse = (LorneNorScheduledRideResponse) this.response;
        CancelScheduledRideViewModel viewModel = this.viewModel;
        viewModel.navigator.setResult("LorneNorScheduledRideResult", "homeRoute", new LorneNorScheduledRideResult(lorneNorScheduledRideResponse.getScheduledRideInfo()));
        Unit unit = Unit.INSTANCE;
        String str = lorneNorScheduledRideResponse.getScheduledRideInfo();
        NavigationChannel navigator = viewModel.navigator;
        // Null ride info pops to the scheduled rides list; the result set above for the home route
        // is still published.
        if (str == null) {
            navigator.navigate(new PopBackStackUpToCommand("taxiScheduledRidesRoute", true, null, false, 12));
            return unit;
        }
        // Status 1 attaches a RideCanceledResult with the ride id from this dialog's navigation
        // arguments; any other status pops with no result item.
        navigator.navigate(new PopBackStackUpToCommand("cancelTaxiBookingRoute/{argumentPlaceholder}", true,
                lorneNorScheduledRideResponse.getStatus() == 1 ? new NavigationResultItem("LorneNorScheduledRideResult", null, new RideCanceledResult(viewModel.args.getRideId())) : null, false, 8));
        return unit;
    }
}
