package app.payment2;

import app.cache3.CacheBuilder;

import app.rider.session.SessionExpiry;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

import wg.C0_2;

public final class PaymentRepository {
    public final PaymentApi api;
    public final CoroutineDispatcher dispatcher;
    public final SessionExpiry errorReporter;

    public PaymentRepository(PaymentApi paymentApi, SessionExpiry errorReporter, CoroutineDispatcher coroutineDispatcher) {
        this.api = paymentApi;
        this.errorReporter = errorReporter;
        this.dispatcher = coroutineDispatcher;
    }

    /**
     * amount and ratio (the payment type) go unchanged into the payment intent call; the flow runs on this
     * repository's dispatcher.
     */
    public final Object fetchPage(long amount, String ratio, Continuation continuation) {
        CreatePaymentIntentCall formStateSimple = new CreatePaymentIntentCall(this, amount, ratio);
        ResetEventsCall scheduleSelection = new ResetEventsCall(this);
        CoroutineDispatcher dispatcher = this.dispatcher;
        return C0_2.v(new CacheBuilder(formStateSimple, dispatcher, null, scheduleSelection).getDataState(), continuation);
    }

    /** What a call does when the server answers 401: the session is over (see SessionExpiry). */
    public final SessionExpiry getSentry() {
        return this.errorReporter;
    }
}
