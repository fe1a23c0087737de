/*
 * Coroutine handler that reacts to a NavigationEvent by cancelling the view model's top-up options
 * flow and then setting the wallet action back to PaymentState.None. The event is cast but never
 * read. The reset runs inside a nested mutable snapshot so the state write is applied as one unit,
 * and the handler answers Boolean.TRUE.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.navigation.NavigationEvent;

import app.camera.compose.ResultUtils;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

public final class ClearPaymentEffect extends SuspendLambda implements BinaryFunction {
    public final WalletViewModel viewModel;

    public ClearPaymentEffect(WalletViewModel walletViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearPaymentEffect(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance through create and runs its body at once with Unit,
        // returning TRUE without looking at the body's result; a first argument that is not a
        // NavigationEvent fails this cast.
        ClearPaymentEffect clearPaymentEffect = (ClearPaymentEffect) create((NavigationEvent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearPaymentEffect.invokeSuspend(unit);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        WalletViewModel walletViewModel = this.viewModel;
        // The cancel runs first and outside the snapshot, so it has already happened even if the
        // snapshot step below throws.
        walletViewModel.topUpOptionsFlow.cancel();
        // Resets the action inside a nested mutable snapshot.
        Snapshot currentSnapshot = Snapshot.Companion.getCurrent();
        MutableSnapshot mutableSnapshot = currentSnapshot instanceof MutableSnapshot ? (MutableSnapshot) currentSnapshot : null;
        if (mutableSnapshot != null) {
            MutableSnapshot nestedSnapshot = mutableSnapshot.takeNestedMutableSnapshot(null, null);
            if (nestedSnapshot != null) {
                try {
                    // makeCurrent directs the setAction write into the nested snapshot;
                    // restoreCurrent in the finally block reinstates the previous snapshot even
                    // when the write throws.
                    Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
                    try {
                        walletViewModel.setAction(PaymentState.None);
                    } finally {
                        nestedSnapshot.restoreCurrent(previousSnapshot);
                    }
                    // apply().check() throws when the nested changes conflict and cannot be
                    // applied; the outer finally disposes the snapshot in either case.
                    nestedSnapshot.apply().check();
                } finally {
                    nestedSnapshot.dispose();
                }
                return Boolean.TRUE;
            }
        }
        // Reached when the current snapshot is not mutable or no nested snapshot could be taken;
        // the action is then left unchanged.
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
    }
}
