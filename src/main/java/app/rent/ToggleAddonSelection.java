/*
 * Coroutine body that applies one selection toggle to the view model's zoneList set and then
 * refreshes prices. invoke wraps the event in a new instance via create, runs it at once and
 * returns TRUE. The scope passed to the constructor is reused for the price refresh.
 */
package app.rent;

import app.camera.compose.ResultUtils;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlinx.coroutines.CoroutineScope;

import grid.CoordinateToggle;

import java.util.Set;

import kotlin.Unit;

public final class ToggleAddonSelection extends SuspendLambda implements BinaryFunction {
    public Object selection;
    public final RentMapViewModel viewModel;
    public final CoroutineScope scope;

    public ToggleAddonSelection(RentMapViewModel rentMapViewModel, CoroutineScope coroutineScope, Continuation continuation) {
        super(2, continuation);
        this.viewModel = rentMapViewModel;
        this.scope = coroutineScope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ToggleAddonSelection toggleAddonSelection = new ToggleAddonSelection(this.viewModel, this.scope, continuation);
        toggleAddonSelection.selection = obj;
        return toggleAddonSelection;
    }

    @Override // app.functional.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        ((ToggleAddonSelection) create((CoordinateToggle) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        CoordinateToggle selectionEvent = (CoordinateToggle) this.selection;
        RentMapViewModel rentMapViewModel = this.viewModel;
        // A mutable copy is edited and then written back as a whole, so the state value is
        // replaced rather than changed in place.
        Set selectedIds = CollectionsKt.toMutableSet((Iterable) rentMapViewModel.zoneList.getValue());
        boolean z = selectionEvent.getEnabled();
        int i2 = selectionEvent.getX();
        // When enabled, the x value is added; when disabled, it is removed. Adding an id that is
        // already there, or removing one that is absent, leaves the set as it was; for example,
        // {1,2} plus 2 stays {1,2}.
        if (z) {
            selectedIds.add(new Integer(i2));
        } else {
            selectedIds.remove(new Integer(i2));
        }
        rentMapViewModel.zoneList.setValue(selectedIds);
        // Prices are refreshed only after zoneList holds the new set.
        RentMapViewModel.refreshPrices(rentMapViewModel, this.scope);
        return Boolean.TRUE;
    }
}
