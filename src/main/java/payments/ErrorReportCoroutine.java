/*
 * Reports an error to a receiver built for one request. The SurfaceListener's receiverFactory
 * builds the receiver from the ErrorRequest, and ExceptionMapper turns the stored Throwable into a
 * ServiceException. The receiver then accepts a CameraCallback that carries that exception and the
 * stored code. All four inputs are fixed in the constructor and copied by create.
 */
package payments;

import app.camera.compose.ResultUtils;
import app.owner.ErrorRequest;
import app.owner.Receiver;

import errors.ServiceException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.ride.ui.ExceptionMapper;

public final class ErrorReportCoroutine extends SuspendLambda implements Function2 {
    public final SurfaceListener service;
    public final ErrorRequest request;
    public final Throwable error;
    public final int code;

    public ErrorReportCoroutine(SurfaceListener surfaceListener, ErrorRequest errorRequest, Throwable throwable, int code, Continuation continuation) {
        super(2, continuation);
        this.service = surfaceListener;
        this.request = errorRequest;
        this.error = throwable;
        this.code = code;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorReportCoroutine(this.service, this.request, this.error, this.code, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ErrorReportCoroutine task = (ErrorReportCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The value from invokeSuspend is discarded; invoke always answers Unit.INSTANCE.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // The factory result is cast to PaymentReceiver, so a factory that returns any other
        // Receiver type fails here with ClassCastException.
        Receiver receiver = (PaymentReceiver) this.service.receiverFactory.invoke(this.request);
        int defaultCode = ServiceException.DEFAULT_CODE;
        ServiceException exception = ExceptionMapper.from(this.error);
        receiver.accept(new CameraCallback(exception, this.code));
        return Unit.INSTANCE;
    }
}
