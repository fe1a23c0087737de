package app.ride;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import app.init.RouteCatalog;
import app.navigation3.NavigationChannel;

import collections.CollectionsKt;
import collections.ListBuilders;
import continuations.Continuation;
import core.Unit;
import destinations.InsufficientFundsRoute;
import flow.MutableStateFlow;
import navigation.BackStackEntry;
import navigation.Destination;
import navigation.NavController;
import routing.RouteSpec;
import suspending.SuspendLambda;

import java.util.Iterator;
import java.util.List;

import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs;
import tormevan.rider.data.vehicle.RideResponse;
import tormevan.rider.data.vehicle.Vehicle;

/**
 * Handles a ride response: asks for confirmation when a ride is active, records maxRides, picks a
 * retry vehicle and may route to the insufficient-funds screen.
 */
public final class RideResponseHandler extends SuspendLambda implements BinaryFunction {
    public Object response;
    public final RideViewModel2 viewModel;
    public final List vehicleIds;

    public RideResponseHandler(final RideViewModel2 viewModel, final List vehicleIds, final Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.vehicleIds = vehicleIds;
    }

    @Override
    public Continuation create(final Object value, final Continuation completion) {
        final RideResponseHandler handler = new RideResponseHandler(this.viewModel, this.vehicleIds, completion);
        handler.response = value;
        return handler;
    }

    @Override
    public Object invoke(final Object p0, final Object p1) {
        return ((RideResponseHandler) this.create((RideResponse) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object result) {
        ResultUtils.rethrowFailure(result);
        final RideResponse rideResponse = (RideResponse) this.response;
        final Iterable vehicleIterable = rideResponse.vehicles;
        boolean nonEmpty = false;
        Object element;
        for (Iterator iterator = vehicleIterable.iterator(); iterator.hasNext(); ) {
            element = iterator.next();
            // One active ride is enough to trigger confirmation, so the scan stops at the first
            // match.
            if (((Vehicle) element).isActiveRide) {
                nonEmpty = true;
                break;
            }
        }
        final boolean hasActiveRide = nonEmpty;
        final RideViewModel2 viewModel = this.viewModel;
        if (hasActiveRide) {
            RideViewModel2.requestConfirmation(viewModel);
        }
        // attemptCount is updated on every response, including one with no vehicles.
        viewModel.attemptCount.updateState(null, rideResponse.maxRides);
        final List vehicles = rideResponse.vehicles;
        if (!vehicles.isEmpty() && !(boolean) viewModel.isConfirming.getValue()) {
            final MutableStateFlow retryState = viewModel.retryState;
            // The first vehicle becomes the retry target when none is set, or when the current
            // target is absent from vehicleIds and no reservation is active.
            if (retryState.getValue() == null || !CollectionsKt.contains((Iterable) this.vehicleIds, retryState.getValue()) && !viewModel.zoneRepository.hasActiveReservation()) {
                retryState.updateState(null, ((Vehicle) CollectionsKt.first(vehicles)).id);
            }
        }
        final NavigationChannel navigator = viewModel.accountRepository;
        final NavController navController = navigator.navController;
        // An empty back stack gives a null route, and null matches none of the routes listed
        // below.
        final BackStackEntry entry = (BackStackEntry) navController.backQueue.lastOrNull();
        String currentRoute = null;
        if (entry != null) {
            final Destination destination = entry.destination;
            if (destination != null) {
                currentRoute = destination.route;
            }
        }
        // The insufficient-funds screen is not pushed while the user is on end-ride, photo, wallet
        // or payment-method screens, which avoids interrupting those flows.
        if (!CollectionsKt.contains((Iterable) ListBuilders.listOf(new String[]{"endRideRoute/{argumentPlaceholder}",
                "endRidePhotoRoute/{argumentPlaceholder}", "walletRoute/{argumentPlaceholder}",
                "paymentMethodRoute/{argumentPlaceholder}"}), currentRoute)) {
            if (rideResponse.actionInsufficientFunds) {
                final RouteSpec route = RouteCatalog.insufficientFundsRoute;
                navigator.navigate(InsufficientFundsRoute.withArgs(new InsufficientFundsArgs(
                        "SHARING",
                        rideResponse.insufficientFundsAmount,
                        rideResponse.paymentMethodFlow
                )));
            }
        }
        return Unit.INSTANCE;
    }
}
