/*
 * Applies a ride response to the taxi map view model. A success first sets the route state and,
 * when the server supplies a wait, the maximum cache age of the rideState fetcher. If the success
 * carries a ride, the handler pops the scheduled-rides and calendar routes and then drives the
 * search, place state and receipt navigation from the ride status. For an active ride it finally
 * rebuilds the class flow when the current page does not match. An error response clears the
 * search and rebuilds the class flow without a ride id, but only if a selected index is set.
 */
package app.maps.ui;

import android.os.SystemClock;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import app.cache3.Fetcher;
import app.functional.BinaryFunction;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.map.NightMode;
import app.map.NotOperating;
import app.navigation3.PopBackStackUpToCommand;
import androidx.navigation.NavOptions;
import app.cache2.RideStatus;
import app.cache2.TaxiRideResponse;
import app.ui2.RouteFactory;
import app.camera.compose.ResultUtils;

import java.util.ArrayList;
import java.util.List;

import tormevan.app.ui.screens.welnotia.WelnoTiaArgs;
import tormevan.rider.data.taxi.RidePlace;
import tormevan.rider.data.taxi.TaxiRide;
import tormevan.rider.data.taxi.TaxiRideResponseError;
import tormevan.rider.data.taxi.TaxiRideResponseSuccess;

public final class RideResponseHandler2 extends SuspendLambda implements BinaryFunction {

    public Object response;
    public final TaxiMapViewModel viewModel;
    /**
     * The fetcher whose maximum cache age is tuned from the server's next-request delay.
     */
    public final Fetcher rideState;

    public RideResponseHandler2(TaxiMapViewModel p0, Fetcher p1, Continuation p2) {
        super(2, p2);
        this.viewModel = p0;
        this.rideState = p1;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        var v0 = new RideResponseHandler2(this.viewModel, this.rideState, p2);
        v0.response = p1;
        return v0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        var v0 = (RideResponseHandler2)this.create((TaxiRideResponse) p1, (Continuation) p2);
        v0.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);

        var v0 = (TaxiRideResponse) response;
        if (v0 instanceof TaxiRideResponseSuccess) {
            // NotOperating wins over night mode; when the response has neither, the route state is
            // cleared to null.
            viewModel.routeState.setValue(((TaxiRideResponseSuccess)v0).getCurrentlyNotOperating() ?
                NotOperating.INSTANCE:
                (((TaxiRideResponseSuccess)v0).getNightMode() != null?
                    new NightMode(((TaxiRideResponseSuccess)v0).getNightMode()): null));

            // Stays null when the server gives no delay, which leaves the cache age untouched.
            Number v3 = null;
            if (((TaxiRideResponseSuccess) v0).getSecondsTillNextRequest() != null) {
                Integer nSeconds = ((TaxiRideResponseSuccess)v0).getSecondsTillNextRequest();

                // remaining time until the next refresh, counted from when the response arrived
                long v9 = nSeconds.intValue() * 1000 - (SystemClock.elapsedRealtime() - ((TaxiRideResponseSuccess) v0).getElapsedMillisSinceBootWhenCreated());
                // Both times are elapsed-realtime milliseconds. Example: a 30 second wait on a
                // response created 4000 ms ago gives 30000 - 4000 = 26000 ms. If 35000 ms had
                // passed, the result would be negative and is clamped to 0.
                if (v9 < 0L) {
                    v3 = 0L;
                } else {
                    v3 = v9;
                }
            }

            if (v3 != null) {
                long v5 = v3.longValue();
                var v7 = rideState;
                long v9 = SystemClock.elapsedRealtime();
                // The fetcher asks again this long after it stores the answer (the server's wait
                // from now on).
                Long v11 = v9+v5;
                v7.setMaxCacheAge((int) v5);
            }
            TaxiRide v9 = ((TaxiRideResponseSuccess)v0).getRide();
            // With no ride in the response, only the route state and the cache age change.
            if (v9 != null) {
                // Both routes are popped before any of the status-specific navigation below is
                // sent.
                viewModel.navigator.send(new PopBackStackUpToCommand(
                        "taxiScheduledRidesRoute",
                        true, null, false, 12));
                viewModel.navigator.send(new PopBackStackUpToCommand(
                        "taxiCalendarRoute/{argumentPlaceholder}",
                        true, null, false, 12));

                RideStatus v9_2 = v9.getRideStatus();
                if (v9_2 == RideStatus.RideRequested) {
                    // A missing elapsed time starts the search at 0 seconds, as if the ride had
                    // just been requested.
                    int v3_4 = v9.getElapsedSecondsSinceRequested() != null ? v9.getElapsedSecondsSinceRequested() : 0;
                    Iterable v4 = (Iterable) v9.getPlaceWaypoints();

                    // The capacity hint is the waypoint count when the waypoints form a
                    // collection, and 10 otherwise. Each waypoint's coordinates are converted to a
                    // LatLng in list order.
                    ArrayList v6 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(v4, 10));
                    for (RidePlace item : (Iterable<RidePlace>) v4) {
                        v6.add(item.getCoordinates().toLatLng());
                    }
                    List pendingWaypoints = viewModel.pendingWaypoints;
                    // Pending waypoints default to an empty list, so startSearch is never handed
                    // null for them.
                    List v8 = pendingWaypoints != null ? pendingWaypoints : CollectionsKt.emptyList();

                    viewModel.featureFlags.startSearch(v9.getId(), v3_4, v6, v8);
                } else {
                    // Every status other than RideRequested clears the search first.
                    viewModel.featureFlags.clearSearch();

                    v9_2 = v9.getRideStatus();
                    boolean var26 = v9_2 == RideStatus.RideStarted;

                    if (var26) {
                        viewModel.placesState.reset();
                    } else if (v9_2 == RideStatus.RideEnded) {
                        viewModel.placesState.reset();
                        viewModel.navigator.send(RouteFactory.createRoute(
                                new WelnoTiaArgs(
                                        v9.getTotalPaid(),
                                        v9.getPaymentInfo(),
                                        v9.getId(),
                                        "TAXI", null, false),
                                new NavOptions(
                                        true,
                                        false,
                                        -1,
                                        false,
                                        false,
                                        -1,
                                        -1,
                                        -1,
                                        -1)));

                        // After the receipt route is sent, the class flow is rebuilt with a null
                        // ride id and pushed into placeState.
                        var firstClasses = viewModel.createClassesFlow(null);
                        var v9_1 = viewModel.placeState;
                        v9_1.updateValue(null, firstClasses);
                    }
                }
                // The status is read again here. RideEnded is not in the active set, so an ended
                // ride gets only the rebuild above.
                v9_2 = v9.getRideStatus();
                // For an active ride, the class flow is rebuilt only when the page in use differs
                // from the ride id. A null id always triggers the rebuild.
                if (v9_2 == RideStatus.RideRequested
                        || v9_2 == RideStatus.RideAccepted
                        || v9_2 == RideStatus.DriverArrived
                        || v9_2 == RideStatus.RideStarted
                ) {
                    Integer a = viewModel.getCurrentPage();
                    boolean var27;
                    if (a != null) {
                        if (a == v9.getId())
                            var27 = true;
                        else var27 = false;
                    } else {
                        var27 = false;
                    }
                    if (!var27) {
                        // Example: ride 42 with current page 17 rebuilds the flow for 42, while
                        // page 42 keeps the existing flow.
                        var currentClasses = viewModel.createClassesFlow(v9.getId());
                        var v9_1 = viewModel.placeState;
                        v9_1.updateValue(null, currentClasses);
                    }
                }
            }
        } else {
            boolean var18 = v0 instanceof TaxiRideResponseError;
            if (var18) {
                // Without a selected index, an error response changes nothing, so repeated errors
                // cause no rebuild.
                if (viewModel.featureFlags.selectedIndex.getValue() != null) {
                    viewModel.featureFlags.clearSearch();
                    var currentClasses = viewModel.createClassesFlow(null);
                    var v0_2 = viewModel.placeState;
                    v0_2.updateValue(null, currentClasses);
                }
            }
        }
        return Unit.INSTANCE;
    }

}
