/*
 * Reacts to a SelectedPricingPackage by storing its id as the view model's selected package index
 * and then refreshing the selection. create stores the package in value, and invokeSuspend reads
 * it back from there. The write is made in a nested mutable snapshot taken from the current one,
 * so it is published only when that snapshot is applied. Nothing changes when the id already
 * equals the stored index, and true is returned in both cases.
 */
package app.rent;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.lifecycle.ViewModelKt;
import app.pricing.SelectedPricingPackage;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.functional.BinaryFunction;

public final class ApplyIndexChangeEffect extends SuspendLambda implements BinaryFunction {
    /**
     * Package handed to create; invokeSuspend reads it once.
     */
    public Object value;
    public final RentMapViewModel owner;

    public ApplyIndexChangeEffect(RentMapViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ApplyIndexChangeEffect applyIndexChangeEffect = new ApplyIndexChangeEffect(this.owner, continuation);
        applyIndexChangeEffect.value = obj;
        return applyIndexChangeEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ApplyIndexChangeEffect) create((SelectedPricingPackage) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SelectedPricingPackage selectedPackage = (SelectedPricingPackage) this.value;
        int id = selectedPackage.getId();
        RentMapViewModel rentMapViewModel = this.owner;
        // Equal ids are skipped, which avoids a redundant snapshot write and refresh.
        if (id != rentMapViewModel.getSelectedPackageIndex()) {
            // Apply the index change inside a nested mutable snapshot
            Snapshot current = SnapshotKt.currentSnapshot();
            MutableSnapshot mutableSnapshot;
            if (current instanceof MutableSnapshot) {
                mutableSnapshot = (MutableSnapshot) current;
            } else {
                mutableSnapshot = null;
            }
            MutableSnapshot nested;
            // A read-only current snapshot cannot take the write, so this throws rather than
            // silently dropping the change.
            if (mutableSnapshot == null || (nested = mutableSnapshot.takeNestedMutableSnapshot(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
            }
            try {
                Snapshot previous = nested.makeCurrent();
                try {
                    rentMapViewModel.setSelectedPackageIndex(selectedPackage.getId());
                } finally {
                    // Restoring in finally keeps the caller's snapshot current even if the setter
                    // throws.
                    nested.restoreCurrent(previous);
                }
                // apply publishes the write, and check throws if the apply failed; in that case
                // the refresh below is skipped.
                nested.apply().check();
            } finally {
                // Disposed on both success and failure, so the nested snapshot is always released.
                nested.dispose();
            }
            // Runs only after the new index has been applied, so the refresh reads the new value.
            RentMapViewModel.refreshSelection(rentMapViewModel, ViewModelKt.getViewModelScope(rentMapViewModel));
        }
        return Boolean.TRUE;
    }
}
