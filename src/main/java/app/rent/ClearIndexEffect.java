/*
 * Resets the view model's selected package index to -1 when a DeselectedPricingPackage arrives,
 * then refreshes the selection. It writes through the same kind of nested snapshot as the select
 * path, and it does nothing when the index is already -1.
 */
package app.rent;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.lifecycle.ViewModelKt;
import app.pricing.DeselectedPricingPackage;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.functional.BinaryFunction;

public final class ClearIndexEffect extends SuspendLambda implements BinaryFunction {
    public final RentMapViewModel owner;

    public ClearIndexEffect(RentMapViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming package is dropped, because the body needs only the owner.
        return new ClearIndexEffect(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ClearIndexEffect) create((DeselectedPricingPackage) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        // The caller gets true whatever the body did.
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RentMapViewModel rentMapViewModel = owner;
        // An index of -1 is treated as cleared, so clearing it again would only add a redundant
        // write and refresh.
        if (rentMapViewModel.getSelectedPackageIndex() != -1) {
            // Reset the index inside a nested mutable snapshot
            Snapshot current = SnapshotKt.currentSnapshot();
            MutableSnapshot mutableSnapshot;
            if (current instanceof MutableSnapshot) {
                mutableSnapshot = (MutableSnapshot) current;
            } else {
                mutableSnapshot = null;
            }
            MutableSnapshot nested;
            // Throws when the current snapshot is read-only, since the reset could not be recorded
            // there.
            if (mutableSnapshot == null || (nested = mutableSnapshot.takeNestedMutableSnapshot(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
            }
            try {
                Snapshot previous = nested.makeCurrent();
                try {
                    rentMapViewModel.setSelectedPackageIndex(-1);
                } finally {
                    // The caller's snapshot becomes current again even if the setter fails.
                    nested.restoreCurrent(previous);
                }
                // check throws if the apply fails, and then the refresh below is skipped.
                nested.apply().check();
            } finally {
                nested.dispose();
            }
            // The refresh runs in viewModelScope after the cleared index is visible.
            RentMapViewModel.refreshSelection(rentMapViewModel, ViewModelKt.getViewModelScope(rentMapViewModel));
        }
        return Boolean.TRUE;
    }
}
