/*
 * Error handler that ignores the Throwable it receives and pushes a VisibilityUpdate, carrying the
 * visible flag fixed at construction, into the view model's UI state. Both invoke and
 * invokeSuspend answer Boolean.FALSE.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

public final class ErrorSheetHandler extends SuspendLambda implements BinaryFunction {
    public final WalletViewModel viewModel;
    /**
     * create copies this flag into each new instance, so every run uses the value chosen when the
     * handler was built.
     */
    public final boolean visible;

    public ErrorSheetHandler(WalletViewModel walletViewModel, boolean z, Continuation continuation) {
        super(2, continuation);
        this.viewModel = walletViewModel;
        this.visible = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorSheetHandler(this.viewModel, this.visible, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorSheetHandler errorSheetHandler = (ErrorSheetHandler) create((Throwable) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        errorSheetHandler.invokeSuspend(unit);
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        VisibilityUpdate visibilityUpdate = new VisibilityUpdate(this.visible, 1);
        // Only a null first argument and the update object go to updateUi; none of the thrown
        // error's details are passed on.
        this.viewModel.updateUi(null, visibilityUpdate);
        return Boolean.FALSE;
    }
}
