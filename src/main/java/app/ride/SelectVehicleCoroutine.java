package app.ride;

import checks.ResultChecks;

import collections.CollectionUtils;

import common.UnitValue;

import continuation.ContinuationHandle;

import coroutine.SuspendTask;

import dialogs.DialogRoutes;

import flow.StateHolder;

import functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import navigation.Destination;

import tormevan.core.data.DialogIcon$EmojiDialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;
import tormevan.rider.data.vehicle.Addon;
import tormevan.rider.data.vehicle.RideResponse;
import tormevan.rider.data.vehicle.Vehicle;

import rides.LoadResult;
import rides.RideDetails;

import selection.VehicleSelection;

/**
 * Applies a vehicle selection. It marks the vehicle selected, merges it and its addons into the
 * loaded ride response, and raises a manual-unlock dialog when the vehicle carries a message.
 */
public final class SelectVehicleCoroutine extends SuspendTask implements Function2 {
    public final RideViewModel2 $viewModel;
    public Object input;

    public SelectVehicleCoroutine(RideViewModel2 rideViewModel, ContinuationHandle completion) {
        super(2, completion);
        $viewModel = rideViewModel;
    }

    @Override
    public final ContinuationHandle create(Object input, ContinuationHandle completion) {
        SelectVehicleCoroutine selectVehicleCoroutine = new SelectVehicleCoroutine($viewModel, completion);
        selectVehicleCoroutine.input = input;
        return selectVehicleCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a fresh instance, so input is never shared between calls.
        return ((SelectVehicleCoroutine) create((VehicleSelection) p1, (ContinuationHandle) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultChecks.throwOnFailure($result);
        VehicleSelection input = (VehicleSelection) this.input;
        RideViewModel2 viewModel = $viewModel;
        // prepareSelection runs before any of the state below is changed.
        RideViewModel2.prepareSelection(viewModel);
        viewModel.selectingVehicle.update(null, Boolean.FALSE);
        Collection selectedIds = (Collection) viewModel.selectedVehicleIds.getValue();
        ArrayList updatedIds = CollectionUtils.plus(new Integer(input.vehicle.id), selectedIds);
        viewModel.selectedVehicleIds.update(null, updatedIds);
        viewModel.selectedCount.update(null, new Integer(input.count));
        RideDetails details = (RideDetails) viewModel.rideDetails.getValue();
        RideResponse currentResponse = null;
        StateHolder state;
        LoadResult loaded;
        // The existing response is used only when details, state and the loaded result are all
        // non-null. If any is missing, a new response is built below.
        RideResponse existing = (details != null && (state = details.state) != null && (loaded = (LoadResult) state.flow.getValue()) != null) ? (RideResponse) loaded.data : null;
        Vehicle newVehicle = input.vehicle;
        if (existing != null) {
            List updatedVehicles = CollectionUtils.plus(newVehicle, (Collection) existing.vehicles);
            List mergedAddons = CollectionUtils.plusAll((Collection) existing.addons, (Iterable) input.addons);
            // Keep only the first addon for each id
            HashSet seenIds = new HashSet();
            Collection distinctAddons = new ArrayList();
            Iterator it = mergedAddons.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object element = it.next();
                int addonId = ((Addon) element).id;
                // HashSet.add returns false for an id already seen, so later duplicates are
                // dropped and order is kept. Ids 1, 2, 1 give 1, 2.
                if (seenIds.add(new Integer(addonId))) {
                    distinctAddons.add(element);
                }
            }
            currentResponse = RideResponse.copyWith(existing, updatedVehicles, (List) distinctAddons, 54);
        }
        // With nothing loaded, the new response holds only this vehicle plus the input's addons
        // and count.
        if (currentResponse == null) {
            currentResponse = new RideResponse(Collections.singletonList(newVehicle), false, null, input.addons, input.count, false, 38, null);
        }
        // updateRide receives the same id list that was just stored in selectedVehicleIds.
        viewModel.updateRide(updatedIds, currentResponse);
        String fullPayment = newVehicle.manualUnlockMessage;
        // The dialog is sent only for a non-null, non-empty message.
        if (!(fullPayment == null || fullPayment.length() == 0)) {
            DialogIcon$EmojiDialogIcon dialogIcon = new DialogIcon$EmojiDialogIcon(null, "\ud83d\udd12", 0, 5, null);
            Destination destination = DialogRoutes.apiErrorDialog(new DialogArgs(fullPayment, null, dialogIcon, null, "alert.manual.unlock.title", null, null, null, false, null, false, null, 4074, null), null, false, 6);
            viewModel.dialogEvents.send(destination);
        }
        // Loading is cleared last, after the dialog event has been sent.
        viewModel.loading.update(null, Boolean.FALSE);
        return Boolean.TRUE;
    }
}
