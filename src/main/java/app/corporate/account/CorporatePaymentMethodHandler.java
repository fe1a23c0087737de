/*
 * Suspend lambda that receives a CorporatePaymentMethod and hands it unchanged to the view model's
 * updateSaveEnabled, returning Unit.
 */
package app.corporate.account;

import kotlin.Unit;


import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;

import tormevan.rider.data.payment.CorporatePaymentMethod;

public final class CorporatePaymentMethodHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements BinaryFunction {

    public final CorporateAccountViewModel viewModel;
    public Object method;

    public CorporatePaymentMethodHandler(CorporateAccountViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        CorporatePaymentMethodHandler handler = new CorporatePaymentMethodHandler(viewModel, completion);
        // The method is kept on the new instance because invokeSuspend reads it from this field.
        handler.method = value;
        return handler;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 must be a CorporatePaymentMethod or the cast throws; the call always returns Unit.
        CorporatePaymentMethodHandler handler = (CorporatePaymentMethodHandler) create((CorporatePaymentMethod) p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object rawResult) {
        ResultUtils.rethrowFailure(rawResult);
        CorporatePaymentMethod method = (CorporatePaymentMethod) this.method;
        CorporateAccountViewModel.Companion companion = CorporateAccountViewModel.Companion;
        // The method is passed on as received, so a null argument reaches updateSaveEnabled as
        // null.
        viewModel.updateSaveEnabled(method);
        return Unit.INSTANCE;
    }
}
