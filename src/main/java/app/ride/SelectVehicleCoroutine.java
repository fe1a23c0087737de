/*
 * Handles a successful start-ride result by folding the new vehicle into the view model's
 * selection and active ride. It clears the confirming flag, appends the vehicle id to the selected
 * ids and records the max ride count. It then either extends the existing ride response with the
 * vehicle and its addons or builds a new single-vehicle response, and pushes both through
 * updateRide. When the vehicle has a manual locker code it also navigates to an alert dialog
 * showing that code, then clears the submitting flag and returns true.
 */
package app.ride;

import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import dialogs.DialogFactory;


import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.navigation3.NavigateToCommand;

import tormevan.core.data.DialogIcon$EmojiDialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;
import tormevan.rider.data.vehicle.Addon;
import tormevan.rider.data.vehicle.RideResponse;
import tormevan.rider.data.vehicle.Vehicle;


import feature.startride.StartRideResultSuccess;

public final class SelectVehicleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RideViewModel2 $viewModel;
    /**
     * The StartRideResultSuccess for this run; create sets it and invokeSuspend reads it once.
     */
    public Object input;

    public SelectVehicleCoroutine(RideViewModel2 rideViewModel, Continuation completion) {
        super(2, completion);
        $viewModel = rideViewModel;
    }

    @Override
    public final Continuation create(Object input, Continuation completion) {
        SelectVehicleCoroutine selectVehicleCoroutine = new SelectVehicleCoroutine($viewModel, completion);
        selectVehicleCoroutine.input = input;
        return selectVehicleCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SelectVehicleCoroutine) create((StartRideResultSuccess) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure($result);
        StartRideResultSuccess input = (StartRideResultSuccess) this.input;
        RideViewModel2 viewModel = $viewModel;
        RideViewModel2.prepareSelection(viewModel);
        viewModel.isConfirming.setValue(Boolean.FALSE);
        Collection selectedIds = (Collection) viewModel.selectedVehicleIds.getValue();
        // plus returns a new list rather than changing the old one; it does not filter duplicates,
        // so the same id selected twice appears twice.
        List updatedIds = CollectionsKt.plus(selectedIds, (Object) Integer.valueOf(input.getVehicle().getId()));
        viewModel.selectedVehicleIds.setValue(updatedIds);
        // selectedCount takes the result's max ride count, not the size of the id list.
        viewModel.selectedCount.setValue(Integer.valueOf(input.getMaxRides()));
                RideResponse currentResponse = null;
        RideResponse existing = (RideResponse) viewModel.getActiveRide().getValue();
        Vehicle newVehicle = input.getVehicle();
        if (existing != null) {
            List updatedVehicles = CollectionsKt.plus((Collection) existing.getVehicles(), (Object) newVehicle);
            List mergedAddons = CollectionsKt.plus((Collection) existing.getAddons(), (Iterable) input.getAddons());
            // Keep only the first addon for each id
            HashSet seenIds = new HashSet();
            Collection distinctAddons = new ArrayList();
            Iterator it = mergedAddons.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object element = it.next();
                int addonId = ((Addon) element).getId();
                if (seenIds.add(Integer.valueOf(addonId))) {
                    distinctAddons.add(element);
                }
            }
            // All other fields of the existing response carry over unchanged; only the vehicles
            // and addons change.
            currentResponse = existing.copy(updatedVehicles, existing.getActionInsufficientFunds(), existing.getInsufficientFundsAmount(), (List) distinctAddons, existing.getMaxRides(), existing.getPaymentMethodFlow());
        }
        // Reached only when there was no active ride: the new response holds just this vehicle and
        // the result's addons and max rides.
        if (currentResponse == null) {
            currentResponse = new RideResponse(Collections.singletonList(newVehicle), false, null, (List) input.getAddons(), input.getMaxRides(), false);
        }
        viewModel.updateRide(updatedIds, currentResponse);
        String fullPayment = newVehicle.getManualLockerCode();
        // A null or empty locker code shows no dialog.
        if (!(fullPayment == null || fullPayment.length() == 0)) {
            DialogIcon$EmojiDialogIcon dialogIcon = new DialogIcon$EmojiDialogIcon("EMOJI", "\ud83d\udd12", 40);
            NavigateToCommand destination = DialogFactory.create(new DialogArgs(fullPayment, null, dialogIcon, null, "alert.manual.unlock.title", null, null, null, false, null, false, null), null, false, 6);
            viewModel.navigationChannel.navigate(destination);
        }
        // Cleared only after the ride update and any navigation have been issued.
        viewModel.isSubmitting.setValue(Boolean.FALSE);
        return Boolean.TRUE;
    }
}
