/*
 * Replaces the cart's pricing package for one vehicle model with a newly selected package. It runs
 * as a coroutine body that receives the selected SelectedPricingPackage as its item. The view
 * model's pricing packages are rewritten inside a nested mutable Compose snapshot. That snapshot
 * is applied and checked before the coroutine returns TRUE, so other snapshot readers see the new
 * list only after the apply succeeds.
 */
package app.ride;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import app.pricing.SelectedPricingPackage;

public final class CartSnapshotCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Value passed to invoke and copied in by create; invokeSuspend reads it as the selected
     * package.
     */
    public Object item;
    public final RideViewModel2 viewModel;

    public CartSnapshotCoroutine(RideViewModel2 viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object item, Continuation continuation) {
        CartSnapshotCoroutine coroutine = new CartSnapshotCoroutine(this.viewModel, continuation);
        coroutine.item = item;
        return coroutine;
    }

    @Override
    public final Object invoke(Object item, Object continuation) {
        return ((CartSnapshotCoroutine) create((SelectedPricingPackage) item, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SelectedPricingPackage selectedItem = (SelectedPricingPackage) this.item;
        RideViewModel2 vm = this.viewModel;

        Snapshot current = SnapshotKt.currentSnapshot();
        // A nested snapshot can only be taken from a mutable snapshot, so a read-only current
        // snapshot leads to the IllegalStateException at the end.
        MutableSnapshot mutableSnapshot = current instanceof MutableSnapshot ? (MutableSnapshot) current : null;

        if (mutableSnapshot != null) {
            MutableSnapshot nested = mutableSnapshot.takeNestedMutableSnapshot(null, null);

            if (nested != null) {
                try {
                    // Writes made while the nested snapshot is current stay private to it until
                    // apply. restoreCurrent in the finally puts the previous snapshot back even if
                    // the list update throws.
                    Snapshot previous = nested.makeCurrent();
                    try {
                        KProperty[] props = RideViewModel2.properties;
                        Iterable iterable = (Iterable) vm.getPricingPackages();
                        ArrayList filtered = new ArrayList();

                        // Replace any package for the same model with the selected one
                        for (Object obj : iterable) {
                            // Example: with packages for models 1 and 2 and a new selection for
                            // model 1, only the model 2 package passes this test. The selection is
                            // then appended after it, giving [model 2, new model 1].
                            if (((SelectedPricingPackage) obj).getModelId() != selectedItem.getModelId()) {
                                filtered.add(obj);
                            }
                        }

                        // The selected package is added to the filtered list.
                        vm.setPricingPackages(CollectionsKt.plus((java.util.Collection) filtered, (Object) selectedItem));

                    } finally {
                        nested.restoreCurrent(previous);
                    }

                    // check throws if applying the nested snapshot fails, for instance on a
                    // conflicting write. The list change is then lost and the exception propagates
                    // instead of TRUE being returned.
                    nested.apply().check();

                } finally {
                    // dispose runs whether apply succeeded or threw, releasing the nested
                    // snapshot.
                    nested.dispose();
                }

                return Boolean.TRUE;
            }
        }

        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
    }
}
