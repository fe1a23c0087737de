package app.payment2;

import app.cache3.ContextCompanion;

import io.sentry.R0_2;

import wg.C0_2;

public final class PaymentRepository {
    public final PaymentApi api;
    public final tg.x_2 dispatcher;
    public final R0_2 errorReporter;

    public PaymentRepository(PaymentApi paymentApi, R0_2 errorReporter, tg.x_2 coroutineDispatcher) {
        this.api = paymentApi;
        this.errorReporter = errorReporter;
        this.dispatcher = coroutineDispatcher;
    }

    /**
     * amount and ratio go unchanged into FormStateSimple; the combined flow runs on this
     * repository's dispatcher.
     */
    public final Object fetchPage(long amount, String ratio, Zf.f_2 continuation) {
        FormStateSimple formStateSimple = new FormStateSimple(amount, this, null, ratio);
        ScheduleSelection scheduleSelection = new ScheduleSelection(this, null);
        tg.x_2 dispatcher = this.dispatcher;
        return C0_2.v(new ContextCompanion(formStateSimple, dispatcher, null, scheduleSelection, 20).flow, continuation);
    }
}
