/*
 * Applies a fresh WalletResponse to the wallet screen. The response is first pushed into the UI
 * state through updateUi. The selected top-up index is then checked against the response's option
 * list, and an index outside the list is replaced with the response's default option or with the
 * first option. That replacement is written to savedTopUpIndex inside a nested mutable snapshot.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

import updates.ResponseUpdate;

import tormevan.rider.data.payment.WalletResponse;

import kotlin.reflect.KProperty;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

public final class WalletResponseHandler extends SuspendLambda implements BinaryFunction {
    /**
     * Set by create from the invoke argument and read as a WalletResponse when the body runs.
     */
    public Object response;
    public final WalletViewModel viewModel;

    public WalletResponseHandler(WalletViewModel walletViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WalletResponseHandler walletResponseHandler = new WalletResponseHandler(this.viewModel, continuation);
        walletResponseHandler.response = obj;
        return walletResponseHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WalletResponseHandler walletResponseHandler = (WalletResponseHandler) create((WalletResponse) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        walletResponseHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        WalletResponse walletResponse = (WalletResponse) this.response;
        // The UI update happens before the index check, so it has already gone out even when the
        // snapshot step below throws.
        ResponseUpdate responseUpdate = new ResponseUpdate(3, walletResponse);
        WalletViewModel walletViewModel = this.viewModel;
        walletViewModel.updateUi(null, responseUpdate);
        // topUpOptions must be non-null, because its size is read directly.
        int size = walletResponse.topUpOptions.size();
        int selectedTopUpIndex = WalletViewModel.getSelectedTopUpIndex(walletViewModel);
        // When options exist, an out-of-range selection falls back to the response's default option.
        if (size > 0 && (selectedTopUpIndex < 0 || selectedTopUpIndex >= size)) {
            Snapshot currentSnapshot = Snapshot.Companion.getCurrent();
            MutableSnapshot mutableSnapshot = currentSnapshot instanceof MutableSnapshot ? (MutableSnapshot) currentSnapshot : null;
            MutableSnapshot nestedSnapshot;
            if (mutableSnapshot == null || (nestedSnapshot = mutableSnapshot.takeNestedMutableSnapshot(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
            }
            try {
                Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
                try {
                    Number number = walletResponse.defaultOption;
                    int intValue;
                    if (number != null) {
                        // defaultOption is 1-based; a default of 2 selects index 1. A default
                        // outside the options falls back to the first option.
                        int index = number.intValue() - 1;
                        intValue = (index < 0 || index >= size) ? 0 : new Integer(index).intValue();
                    } else {
                        // A missing default also selects index 0.
                        intValue = 0;
                    }
                    KProperty property = WalletViewModel.$$delegatedProperties[1];
                    Integer num = intValue;
                    walletViewModel.savedTopUpIndex.emit(num, property);
                } finally {
                    nestedSnapshot.restoreCurrent(previousSnapshot);
                }
                // apply().check() commits the new index to the parent snapshot and throws if it
                // conflicts with another change; dispose still runs.
                nestedSnapshot.apply().check();
            } finally {
                nestedSnapshot.dispose();
            }
        }
        return Unit.INSTANCE;
    }
}
