/*
 * Hooked into the view model's Fetcher through setOnFetched, so it runs once per fetched response.
 * create binds a new copy to the response, and invoke runs that copy's body at once and returns
 * Unit, so no state survives between responses. Navigation happens in a single
 * PopBackStackUpToCommand, so leaving the route and delivering the result never happen apart.
 */
package Ii;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.functional.BinaryFunction;

import app.camera.compose.ResultUtils;

import app.navigation3.NavigationResultItem;
import app.navigation3.PopBackStackUpToCommand;

import tormevan.rider.data.taxi.TaxiScheduledRidesResponse;

import coroutines.internal.SuspendLambda;

/**
 * Called with each fetched TaxiScheduledRidesResponse; once it lists no rides, leaves the scheduled
 * rides screen and hands a TaxiScheduledRidesResult to homeRoute.
 */
public final class ScheduledRidesResponseHandler extends SuspendLambda implements BinaryFunction {
    public Object response;
    public final CancelTaxiBookingViewModel viewModel;

    public ScheduledRidesResponseHandler(CancelTaxiBookingViewModel cancelTaxiBookingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cancelTaxiBookingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScheduledRidesResponseHandler handler = new ScheduledRidesResponseHandler(this.viewModel, continuation);
        handler.response = obj;
        return handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScheduledRidesResponseHandler handler = (ScheduledRidesResponseHandler) create((TaxiScheduledRidesResponse) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // The cast relies on invoke having passed a TaxiScheduledRidesResponse.
        TaxiScheduledRidesResponse fetched = (TaxiScheduledRidesResponse) this.response;
        // Mended: the list stays while it has rides; it leaves once the server lists none (each
        // fetch left the screen, so the list never showed).
        if (!fetched.getScheduledRides().isEmpty()) {
            return Unit.INSTANCE;
        }
        // A null info still sends a result, only with a null payload. For example, no rides with
        // info null gives TaxiScheduledRidesResult(null), while no rides with some text gives a
        // result carrying that text.
        String scheduledRideInfo = fetched.getScheduledRideInfo();
        CancelTaxiBookingViewModel viewModel = this.viewModel;
        if (scheduledRideInfo == null) {
            // Both branches use the same route, result key and destination; only the payload
            // differs.
            viewModel.router.navigate(new PopBackStackUpToCommand("taxiScheduledRidesRoute", true, new NavigationResultItem("TaxiScheduledRidesResult", "homeRoute", new TaxiScheduledRidesResult(null)), false, 8));
        } else {
            viewModel.router.navigate(new PopBackStackUpToCommand("taxiScheduledRidesRoute", true, new NavigationResultItem("TaxiScheduledRidesResult", "homeRoute", new TaxiScheduledRidesResult(scheduledRideInfo)), false, 8));
        }
        return Unit.INSTANCE;
    }
}
