/*
 * Error handler that ignores the Throwable it is given, calls resetAction on the wallet view model
 * and answers Boolean.FALSE from both invoke and invokeSuspend.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

import kotlin.reflect.KProperty;

public final class FailureHandler extends SuspendLambda implements BinaryFunction {
    /**
     * create passes this on, so every fresh instance resets the same view model.
     */
    public final WalletViewModel viewModel;

    public FailureHandler(WalletViewModel walletViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FailureHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FailureHandler failureHandler = (FailureHandler) create((Throwable) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        failureHandler.invokeSuspend(unit);
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // resetAction is called directly, without the nested snapshot that other handlers in this
        // package wrap around setAction.
        this.viewModel.resetAction();
        return Boolean.FALSE;
    }
}
