package app.wallet;

import suspending.SuspendLambda;

import app.functional.BinaryFunction;

import continuations.Continuation;

import core.Unit;

import app.navigation.NavigationEvent;

import app.camera.compose.ResultUtils;

import snapshots.MutableSnapshot;
import snapshots.Snapshot;
import snapshots.SnapshotManager;

/**
 * Handles a web payment success: cancels the top-up options flow and returns the action to None.
 */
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
        ClearPaymentEffect clearPaymentEffect = (ClearPaymentEffect) create((NavigationEvent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearPaymentEffect.invokeSuspend(unit);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        WalletViewModel walletViewModel = this.viewModel;
        // Cancelled before the reset, so no pending top-up work can set the action again after it
        // is cleared.
        walletViewModel.topUpOptionsFlow.cancel();
        // Resets the action inside a nested mutable snapshot.
        Snapshot currentSnapshot = SnapshotManager.currentSnapshot();
        MutableSnapshot mutableSnapshot = currentSnapshot instanceof MutableSnapshot ? (MutableSnapshot) currentSnapshot : null;
        if (mutableSnapshot != null) {
            MutableSnapshot nestedSnapshot = mutableSnapshot.takeNestedMutableSnapshot(null, null);
            if (nestedSnapshot != null) {
                try {
                    Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
                    try {
                        walletViewModel.setAction(PaymentState.None);
                    } finally {
                        Snapshot.restoreCurrent(previousSnapshot);
                    }
                    // A conflicting apply throws, and the action then keeps its old value.
                    nestedSnapshot.apply().check();
                } finally {
                    nestedSnapshot.dispose();
                }
                return Boolean.TRUE;
            }
        }
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
    }
}
