/*
 * A two-argument suspend lambda body for a payment intent confirmation. invoke binds the response
 * to a fresh copy through create and runs invokeSuspend on that copy. invokeSuspend branches once
 * on the response's requiresAction flag, so each call runs exactly one of the two callbacks.
 */
package payment2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import coroutines.internal.SuspendLambda;
import app.functional.BinaryFunction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.camera.compose.ResultUtils;
import tormevan.rider.data.payment.ConfirmPaymentIntentResponse;

/**
 * Success step of a payment intent's confirmation: a settled intent runs onSuccess; one that still
 * needs the rider's action runs onError with the server's message.
 */
public final class PaymentIntentResultHandler extends SuspendLambda implements BinaryFunction {
    public final Function0 onSuccess;
    public final Function1 onError;
    /**
     * Only create sets this, on the copy it builds. A handler made directly by the constructor
     * leaves it null, so invokeSuspend is reached through invoke.
     */
    public Object response;

    public PaymentIntentResultHandler(Function0 onSuccess, Function1 onError, Continuation continuation) {
        // Arity 2 matches invoke's two arguments: the response and the continuation.
        super(2, continuation);
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PaymentIntentResultHandler handler = new PaymentIntentResultHandler(this.onSuccess, this.onError, continuation);
        handler.response = value;
        return handler;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PaymentIntentResultHandler) this.create((ConfirmPaymentIntentResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        ConfirmPaymentIntentResponse response = (ConfirmPaymentIntentResponse) this.response;
        // Only an explicit true counts as needing action; a null or false flag goes to onSuccess.
        if (Boolean.TRUE.equals(response.getRequiresAction())) {
            this.onError.invoke(response.getMessage());
        } else {
            this.onSuccess.invoke();
        }
        return Unit.INSTANCE;
    }
}
