/*
 * Applies a ride response to RideViewModel2 in three steps. First it asks for confirmation when
 * any listed vehicle is on an active ride. Next it records the ride limit and may pick a retry
 * vehicle. Last it may open the insufficient-funds screen. vehicleIds is captured when the handler
 * is made, and it decides whether the current retry vehicle is still valid.
 */
package app.ride;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import routing.InsufficientFundsRouteBuilder;
import app.navigation3.NavigationChannel;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Iterator;
import java.util.List;

import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs;
import tormevan.rider.data.vehicle.RideResponse;
import tormevan.rider.data.vehicle.Vehicle;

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
        final Iterable vehicleIterable = rideResponse.getVehicles();
        boolean nonEmpty = false;
        Object element;
        // Stops at the first vehicle on an active ride; an empty vehicle list leaves the flag
        // false and skips the confirmation request.
        for (Iterator iterator = vehicleIterable.iterator(); iterator.hasNext(); ) {
            element = iterator.next();
            if (((Vehicle) element).isActiveRide()) {
                nonEmpty = true;
                break;
            }
        }
        final boolean hasActiveRide = nonEmpty;
        final RideViewModel2 viewModel = this.viewModel;
        if (hasActiveRide) {
            RideViewModel2.requestConfirmation(viewModel);
        }
        // Written on every response, before the retry choice, whatever the vehicle list holds.
        viewModel.attemptCount.setValue(rideResponse.getMaxRides());
        final List vehicles = rideResponse.getVehicles();
        if (!vehicles.isEmpty() && !(boolean) viewModel.isConfirming.getValue()) {
            final MutableStateFlow retryState = viewModel.retryState;
            // Reads as: an empty retry state, or a retry vehicle no longer in vehicleIds while no
            // reservation is active. Example: retry holds 5, vehicleIds is [3, 4] and no
            // reservation is active, so 5 is replaced by the first vehicle's id; with an active
            // reservation, 5 is kept.
            if (retryState.getValue() == null || !CollectionsKt.contains((Iterable) this.vehicleIds, retryState.getValue()) && !viewModel.zoneRepository.getHasActiveReservation()) {
                retryState.setValue(((Vehicle) CollectionsKt.first(vehicles)).getId());
            }
        }
        final NavigationChannel navigator = viewModel.accountRepository;
        final String currentRoute = RideViewModel2.currentRoute(navigator);
        // While the current route is the end-ride, end-ride photo, wallet or payment method route,
        // the insufficient-funds screen is not opened, even when the response asks for it.
        if (!CollectionsKt.contains((Iterable) CollectionsKt.listOf(new String[]{"endRideRoute/{argumentPlaceholder}",
                "endRidePhotoRoute/{argumentPlaceholder}", "walletRoute/{argumentPlaceholder}",
                "paymentMethodRoute/{argumentPlaceholder}"}), currentRoute)) {
            if (rideResponse.getActionInsufficientFunds()) {
                // The arguments carry the response's payment method flow, the fixed mode SHARING
                // and the insufficient-funds amount; the second argument of the route builder is
                // null.
                navigator.navigate(InsufficientFundsRouteBuilder.build(new InsufficientFundsArgs(
                        rideResponse.getPaymentMethodFlow(),
                        "SHARING",
                        rideResponse.getInsufficientFundsAmount()
                ), null));
            }
        }
        return Unit.INSTANCE;
    }
}
