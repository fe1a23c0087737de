package app.ride;

import checks.ResultChecks;

import collections.CollectionUtils;

import common.UnitValue;
import common.ValuePair;

import continuation.ContinuationHandle;

import coroutine.SuspendTask;

import functions.Function2;

import grid.CoordinateToggle;

import java.util.Set;

public final class ToggleCoordinateCoroutine extends SuspendTask implements Function2 {
    public final RideViewModel2 $viewModel;
    public Object input;

    public ToggleCoordinateCoroutine(RideViewModel2 rideViewModel, ContinuationHandle completion) {
        super(2, completion);
        $viewModel = rideViewModel;
    }

    @Override
    public final ContinuationHandle create(Object input, ContinuationHandle completion) {
        ToggleCoordinateCoroutine toggleCoordinateCoroutine = new ToggleCoordinateCoroutine($viewModel, completion);
        toggleCoordinateCoroutine.input = input;
        return toggleCoordinateCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ToggleCoordinateCoroutine) create((CoordinateToggle) p1, (ContinuationHandle) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultChecks.throwOnFailure($result);
        CoordinateToggle coordinate = (CoordinateToggle) input;
        RideViewModel2 viewModel = $viewModel;
        // The current set is copied into a mutable set, so the value held by selectedCoordinates
        // is not mutated in place. update then publishes the copy.
        Set editedCoordinates = CollectionUtils.toMutableSet((Iterable) viewModel.selectedCoordinates.getValue());
        ValuePair coordinates = new ValuePair(new Integer(coordinate.x), new Integer(coordinate.y));
        // Adding a pair already present or removing an absent one leaves the set unchanged, so a
        // repeated toggle has no further effect.
        if (coordinate.enabled) {
            editedCoordinates.add(coordinates);
        } else {
            editedCoordinates.remove(coordinates);
        }
        viewModel.selectedCoordinates.update(null, editedCoordinates);
        return Boolean.TRUE;
    }
}
