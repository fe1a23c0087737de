/*
 * Suspend lambda that takes a DeselectedPricingPackage and drops every package with the same id
 * from the view model's pricing packages. The write happens in a snapshot nested under the current
 * Compose snapshot and is published in one apply, after which the result is Boolean.TRUE. create
 * stores the argument in target, and invoke runs a fresh copy at once.
 */
package app.ride;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;
import app.pricing.DeselectedPricingPackage;
import app.pricing.SelectedPricingPackage;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class SnapshotRemoveLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object target;
    public final RideViewModel2 viewModel;

    public SnapshotRemoveLambda(RideViewModel2 viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SnapshotRemoveLambda lambda = new SnapshotRemoveLambda(viewModel, continuation);
        // target is the only per-call input. The view model is carried over from the instance that
        // called create.
        lambda.target = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((SnapshotRemoveLambda) create((DeselectedPricingPackage) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DeselectedPricingPackage target = (DeselectedPricingPackage) this.target;
        RideViewModel2 vm = this.viewModel;
        Snapshot snapshot = SnapshotKt.currentSnapshot();
        // Only a mutable current snapshot can nest a mutable one. A read-only current snapshot
        // ends in the exception at the bottom.
        MutableSnapshot mutable = snapshot instanceof MutableSnapshot ? (MutableSnapshot) snapshot : null;
        if (mutable != null) {
            // Removes the package inside a nested mutable snapshot and applies it
            MutableSnapshot nested = mutable.takeNestedMutableSnapshot(null, null);
            if (nested != null) {
                try {
                    // makeCurrent routes the reads and writes below into nested. restoreCurrent in
                    // the finally puts the previous snapshot back even if filtering throws.
                    Snapshot oldCurrent = nested.makeCurrent();
                    try {
                        KProperty[] delegatedProperties = RideViewModel2.properties;
                        Iterable list = (Iterable) vm.getPricingPackages();
                        ArrayList list2 = new ArrayList();
                        for (Object next : list) {
                            // Keeps packages whose id differs from target's, so every entry with
                            // that id is dropped. For example, ids 1, 2, 1 with target 1 leave
                            // just 2.
                            if (((SelectedPricingPackage) next).getId() != target.id) {
                                list2.add(next);
                            }
                        }
                        // The filtered list replaces the old one in a single set call rather than
                        // being edited in place.
                        vm.setPricingPackages(list2);
                    } finally {
                        nested.restoreCurrent(oldCurrent);
                    }
                    // apply publishes the nested writes to the parent snapshot. check throws if
                    // the apply failed, for example on a conflicting write, and then TRUE is never
                    // returned.
                    nested.apply().check();
                    return Boolean.TRUE;
                } finally {
                    // dispose runs on every path out of the try, including a failed apply.
                    nested.dispose();
                }
            } else {
                // Reached when takeNestedMutableSnapshot returns null. It is reported with the
                // same message as a read-only snapshot.
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
            }
        } else {
            throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
        }
    }
}
