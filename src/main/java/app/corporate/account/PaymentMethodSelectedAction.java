/*
 * Suspend lambda whose argument is a CoroutineScope, stored in the field event. When it runs, it
 * passes four things to NavigationResults.launchInScope: the corporate account route's saved
 * state, the PaymentMethodSelectedResult type, that scope and a CorporatePaymentMethodSaver bound
 * to the same view model.
 */
package app.corporate.account;

import kotlin.Unit;

import app.camera.compose.ResultUtils;
import app.payment2.NavigationResults;
import app.functional.BinaryFunction;
import app.ui.selectors.HomeResultType;

import kotlinx.coroutines.CoroutineScope;

// Collects payment method selection results for the corporate account route.
public final class PaymentMethodSelectedAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements BinaryFunction {

    public final CorporateAccountViewModel viewModel;
    public Object event;

    public PaymentMethodSelectedAction(CorporateAccountViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        PaymentMethodSelectedAction action = new PaymentMethodSelectedAction(viewModel, completion);
        // The argument is stored on the new instance because invokeSuspend reads the scope from
        // this field.
        action.event = value;
        return action;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope or the cast throws; Unit is returned whatever invokeSuspend
        // yields.
        PaymentMethodSelectedAction action = (PaymentMethodSelectedAction) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object rawResult) {
        ResultUtils.rethrowFailure(rawResult);
        CoroutineScope scope = (CoroutineScope) this.event;
        CorporateAccountViewModel viewModel = this.viewModel;
        NavigationResults.launchInScope(
                viewModel.analytics.savedState("corporateAccountRoute/{argumentPlaceholder}"),
                HomeResultType.PaymentMethodSelectedResult,
                scope,
                new CorporatePaymentMethodSaver(viewModel, null));
        return Unit.INSTANCE;
    }
}
