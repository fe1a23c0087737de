/*
 * Handles the result that a payment card was added. If the wallet action is PromoAddCard, it
 * navigates to the promo code screen; in every case it then resets the action to PaymentState.None
 * in a nested mutable snapshot and answers Boolean.TRUE. The ActionScope argument is cast but not
 * read.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import actions.ActionScope;

import app.navigation3.NavigationChannel;

import app.promocode.PromoCodeRoute;

import app.camera.compose.ResultUtils;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

public final class PromoAddCardEffect extends SuspendLambda implements BinaryFunction {
    public final WalletViewModel viewModel;

    public PromoAddCardEffect(WalletViewModel walletViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PromoAddCardEffect(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PromoAddCardEffect promoAddCardEffect = (PromoAddCardEffect) create((ActionScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        promoAddCardEffect.invokeSuspend(unit);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        WalletViewModel walletViewModel = this.viewModel;
        // This check must run before the reset below; after the reset the action is None and the
        // promo code screen would never open.
        if (WalletViewModel.getAction(walletViewModel) == PaymentState.PromoAddCard) {
            NavigationChannel navigationChannel = walletViewModel.navigationChannel;
            // PromoCodeRoute.INSTANCE is a single shared route object, so no arguments go to the
            // promo code screen.
            navigationChannel.navigate(PromoCodeRoute.INSTANCE);
        }
        // Resets the action inside a nested mutable snapshot.
        Snapshot currentSnapshot = Snapshot.Companion.getCurrent();
        MutableSnapshot mutableSnapshot = currentSnapshot instanceof MutableSnapshot ? (MutableSnapshot) currentSnapshot : null;
        if (mutableSnapshot != null) {
            MutableSnapshot nestedSnapshot = mutableSnapshot.takeNestedMutableSnapshot(null, null);
            if (nestedSnapshot != null) {
                try {
                    // setAction writes into the nested snapshot while it is current; the previous
                    // snapshot is restored in the finally block before apply runs.
                    Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
                    try {
                        walletViewModel.setAction(PaymentState.None);
                    } finally {
                        nestedSnapshot.restoreCurrent(previousSnapshot);
                    }
                    nestedSnapshot.apply().check();
                } finally {
                    nestedSnapshot.dispose();
                }
                return Boolean.TRUE;
            }
        }
        // A current snapshot that is not mutable ends the handler with IllegalStateException,
        // after any navigation has already been requested.
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
    }
}
