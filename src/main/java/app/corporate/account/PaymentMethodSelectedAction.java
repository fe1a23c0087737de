package app.corporate.account;

import lang.Unit;

import app.camera.compose.ResultUtils;
import app.camera.compose.ThrowableUtils;
import app.functional.BinaryFunction;
import app.ui.selectors.HomeResultType;

import concurrency.CoroutineScope;

// Collects payment method selection results for the corporate account route.
public final class PaymentMethodSelectedAction extends coroutines.SuspendLambda implements BinaryFunction {

    public final CorporateAccountViewModel viewModel;
    public Object event;

    public PaymentMethodSelectedAction(CorporateAccountViewModel viewModel, continuation.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public continuation.Continuation create(Object value, continuation.Continuation completion) {
        PaymentMethodSelectedAction action = new PaymentMethodSelectedAction(viewModel, completion);
        action.event = value;
        return action;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Runs the body immediately on the fresh copy; the returned value from invokeSuspend is
        // ignored and Unit is always returned.
        PaymentMethodSelectedAction action = (PaymentMethodSelectedAction) create((CoroutineScope) p1, (continuation.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object rawResult) {
        // A failed resume result is rethrown before any state is touched.
        ResultUtils.rethrowFailure(rawResult);
        CoroutineScope scope = (CoroutineScope) this.event;
        CorporateAccountViewModel viewModel = this.viewModel;
        // Each payment method result posted for this route is handed to a new saver, launched in
        // the scope received as the event.
        ThrowableUtils.launchInScope(
                viewModel.analytics.resultsForRoute("corporateAccountRoute/{argumentPlaceholder}"),
                HomeResultType.PaymentMethodSelectedResult,
                scope,
                new CorporatePaymentMethodSaver(viewModel, null));
        return Unit.INSTANCE;
    }
}
