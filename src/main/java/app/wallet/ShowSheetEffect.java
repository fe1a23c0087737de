/*
 * Opens the add-card flow when a Boolean navigation result is true; a false value does nothing,
 * and the handler answers Boolean.TRUE either way.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

import kotlin.reflect.KProperty;

public final class ShowSheetEffect extends SuspendLambda implements BinaryFunction {
    /**
     * Unboxed from the Boolean passed to create; a null argument fails there with a
     * NullPointerException.
     */
    public boolean p0;
    public final WalletViewModel viewModel;

    public ShowSheetEffect(WalletViewModel walletViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowSheetEffect showSheetEffect = new ShowSheetEffect(this.viewModel, continuation);
        showSheetEffect.p0 = (Boolean) obj;
        return showSheetEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        ((ShowSheetEffect) create(bool, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        if (this.p0) {
            // Unlike the other result handlers in this package, this one leaves the action state
            // untouched.
            this.viewModel.navigateToAddCard();
        }
        return Boolean.TRUE;
    }
}
