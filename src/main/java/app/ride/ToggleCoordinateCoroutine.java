/*
 * Applies one grid cell toggle to the view model's set of selected coordinates. It copies the
 * current set, adds or removes the (x, y) pair depending on the enabled flag, writes the copy back
 * and returns true.
 */
package app.ride;

import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.Pair;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import grid.CoordinateToggle;

import java.util.Set;

public final class ToggleCoordinateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RideViewModel2 $viewModel;
    public Object input;

    public ToggleCoordinateCoroutine(RideViewModel2 rideViewModel, Continuation completion) {
        super(2, completion);
        $viewModel = rideViewModel;
    }

    @Override
    public final Continuation create(Object input, Continuation completion) {
        ToggleCoordinateCoroutine toggleCoordinateCoroutine = new ToggleCoordinateCoroutine($viewModel, completion);
        toggleCoordinateCoroutine.input = input;
        return toggleCoordinateCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ToggleCoordinateCoroutine) create((CoordinateToggle) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        CoordinateToggle coordinate = (CoordinateToggle) input;
        RideViewModel2 viewModel = $viewModel;
        // Works on a mutable copy, so the set previously held by selectedCoordinates is never
        // changed in place, and a distinct set is written back.
        Set editedCoordinates = CollectionsKt.toMutableSet((Iterable) viewModel.selectedCoordinates.getValue());
        // Pairs compare by value, so an (x, y) built here matches an equal pair already in the
        // set: adding it twice keeps one entry, and removing an absent pair does nothing.
        Pair coordinates = new Pair(Integer.valueOf(coordinate.getX()), Integer.valueOf(coordinate.getY()));
        if (coordinate.getEnabled()) {
            editedCoordinates.add(coordinates);
        } else {
            editedCoordinates.remove(coordinates);
        }
        viewModel.selectedCoordinates.setValue(editedCoordinates);
        return Boolean.TRUE;
    }
}
