/*
 * Prepares the where-to-go screen in a given scope. It first launches NavigateToWhereToGo. If the
 * first waypoint still has an empty token, no search is pending and the location tracker has a
 * fix, it launches the ride use case with a places fetcher for that location,
 * ReverseGeocodeHandler for the result and ThrowableHandler for errors. ReverseGeocodeHandler sets
 * searchPending, so later runs skip the lookup while that flag stays set.
 */
package app.taxi2;

import android.location.Location;

import androidx.lifecycle.z0_2;

import base.Unit;
import collections.ListUtils;
import continuation.Continuation;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;
import app.DispatchAdapter;
import app.functional.BinaryFunction;
import lambdas.SuspendLambda;
import app.camera.compose.ResultUtils;

import tormevan.rider.data.taxi.Place;

public final class PickupLocationHandler extends SuspendLambda implements BinaryFunction {

    public Object scope;
    public final WhereToGoViewModel viewModel;

    public PickupLocationHandler(WhereToGoViewModel p0, Continuation p1) {
        super(2, p1);
        this.viewModel = p0;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        var v0 = new PickupLocationHandler(this.viewModel, p2);
        v0.scope = p1;
        return v0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        var v0 = (PickupLocationHandler)this.create((CoroutineScope)p1, (Continuation)p2);
        v0.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);
        var v0 = (CoroutineScope) scope;
        var v1 = this.viewModel;

        // The launch is not awaited, so the flag writes in NavigateToWhereToGo may run after the
        // waypoint check below.
        CoroutineBuilders.launch$default(v0, null, 0, new NavigateToWhereToGo(v1, null), 3);
        WhereToGoViewModel viewModel = this.viewModel;

        var locationPlaces = viewModel.getWaypoints();
        // The first waypoint must exist for this check, and its token is compared by length alone.
        var v0_2 = ((Place) ListUtils.first(locationPlaces)).token.length() == 0;

        if (v0_2 && !viewModel.searchPending) {
            var v1_7 = (Location) viewModel.tracker.locationState.state.getValue();
            // Without a current location there is nothing to reverse-geocode, so no request is
            // made.
            if (v1_7 != null) {
                CoroutineScope v6 = z0_2.j(viewModel);
                DispatchAdapter.launchWithDefaults$default(
                        viewModel.rideUseCases, v6,
                        null,
                        new LocationPlacesFetcher(viewModel, v1_7, null),
                        new ReverseGeocodeHandler(viewModel, v1_7, null),
                        new ThrowableHandler(2, null),
                        null,
                        34);
            }
        }
        return Unit.INSTANCE;
    }

}
