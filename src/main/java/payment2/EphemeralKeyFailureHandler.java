/*
 * Coroutine body that runs when an ephemeral key request fails: it clears the cached key, then
 * notifies the listener registered under the request's key. create copies the tracker into a fresh
 * instance for each new continuation, and invoke runs that copy's body at once and returns Unit.
 */
package payment2;

import app.core.DelegateAdapter;
import base.Unit;
import concurrent.CoroutineScope;
import continuations.Continuation;
import coroutines.internal.SuspendLambda;
import app.functional.BinaryFunction;
import listeners.ExceptionListener;
import app.multiplex.AnalyticsTracker;
import payments.ErrorListener;
import payments.ImageAnalysisConfig;
import payments.RequestKey;
import payments.RequestRegistry;
import app.camera.compose.ResultUtils;

public final class EphemeralKeyFailureHandler extends SuspendLambda implements BinaryFunction {
    public final AnalyticsTracker callbackHolder;

    public EphemeralKeyFailureHandler(AnalyticsTracker callbackHolder, Continuation continuation) {
        super(2, continuation);
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EphemeralKeyFailureHandler(this.callbackHolder, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        EphemeralKeyFailureHandler handler = (EphemeralKeyFailureHandler) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit continuation2 = Unit.INSTANCE;
        handler.invokeSuspend(continuation2);
        return continuation2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ErrorListener obj;
        DelegateAdapter payload;
        // Rethrows if the coroutine was resumed with a failure, so nothing below runs in that
        // case.
        ResultUtils.rethrowFailure(result);
        AnalyticsTracker callbackHolder = this.callbackHolder;
        final String key = ((RequestKey) callbackHolder.requestKey).key();
        ImageAnalysisConfig holder = (ImageAnalysisConfig) callbackHolder.holder;
        // Drops any cached ephemeral key before the failure is reported.
        holder.cache = null;
        payload = (DelegateAdapter) holder.config;
        final Exception exception = new Exception("");
        // remove takes the listener out of the registry, so a second failure for the same key
        // finds null and notifies no one.
        obj = (ErrorListener) ((RequestRegistry) payload.delegate).listeners.remove(key);
        // An ExceptionListener gets the new Exception itself; any other non-null listener gets
        // onFailure with code 0.
        if (obj instanceof ExceptionListener) {
            ((ExceptionListener) obj).onException(exception);
        } else if (obj != null) {
            obj.onFailure(0, "", null);
        }
        return Unit.INSTANCE;
    }
}
