/*
 * Coroutine body that turns an ephemeral key HTTP response into an EphemeralKey. It reads the body
 * as text, parses the JSON fields, and caches the key on the shared config. On success it launches
 * StoreEphemeralKeyTask in the registry's scope. On failure it removes the listener registered
 * under the request key and reports the error to it. create and invoke work as in the failure
 * handler: each continuation gets a fresh copy that runs at once and returns Unit.
 */
package payment2;

import app.core.DelegateAdapter;
import base.Failure;
import base.ResultWrapper;
import base.Unit;
import concurrent.CoroutineBuilders;
import concurrent.CoroutineScope;
import continuations.Continuation;
import coroutines.internal.SuspendLambda;
import app.functional.BinaryFunction;
import java.io.IOException;
import listeners.ExceptionListener;
import app.multiplex.AnalyticsTracker;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import parse.TextUtils;
import payments.EphemeralKey;
import payments.ErrorListener;
import payments.ImageAnalysisConfig;
import payments.RequestKey;
import payments.RequestRegistry;
import payments.StoreEphemeralKeyTask;
import app.camera.compose.ResultUtils;

public final class EphemeralKeyResponseHandler extends SuspendLambda implements BinaryFunction {
    public final AnalyticsTracker callbackHolder;
    public final ResponseBody responseBody;

    public EphemeralKeyResponseHandler(AnalyticsTracker callbackHolder, ResponseBody responseBody, Continuation continuation) {
        super(2, continuation);
        this.callbackHolder = callbackHolder;
        this.responseBody = responseBody;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EphemeralKeyResponseHandler(this.callbackHolder, this.responseBody, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final EphemeralKeyResponseHandler ephemeralKeyResponseHandler = (EphemeralKeyResponseHandler) this.create((CoroutineScope) p1, (Continuation) p2);
        final Unit unit = Unit.INSTANCE;
        ephemeralKeyResponseHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        final String str;
        try {
            // Reading the body consumes it, so it can be read only once per response; an
            // IOException is rethrown unchecked.
            str = this.responseBody.string();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        AnalyticsTracker callbackHolder = this.callbackHolder;
        final ImageAnalysisConfig holder = (ImageAnalysisConfig) callbackHolder.holder;
        final DelegateAdapter payload = (DelegateAdapter) holder.config;
        Object parsed;
        try {
            // A missing field, a wrong type or an empty associated_objects array throws here, and
            // the catch turns that into a Failure instead of letting it escape.
            JSONObject object = new JSONObject(str);
            long created = object.getLong("created");
            long expires = object.getLong("expires");
            String id = object.getString("id");
            boolean liveMode = object.getBoolean("livemode");
            String objectType = object.getString("object");
            String secret = object.getString("secret");
            // Only the first associated object is read; its type and id become the key's
            // associated type and id.
            JSONObject associatedObject = object.getJSONArray("associated_objects").getJSONObject(0);
            String type = associatedObject.getString("type");
            String associatedId = associatedObject.getString("id");
            parsed = new EphemeralKey(associatedId, created, expires, id, liveMode, objectType, secret, type);
            // The key is cached only after every field has parsed, so a bad response leaves the
            // previous cache as it was.
            holder.cache = parsed;
        } catch (Throwable th) {
            parsed = new Failure(th);
        }
        // This picks the path: with no exception, parsed holds the EphemeralKey built above.
        Throwable exceptionOrNull = ResultWrapper.exceptionOrNull(parsed);
        RequestKey requestKey = (RequestKey) callbackHolder.requestKey;
        if (exceptionOrNull == null) {
            final EphemeralKey ephemeralKey = (EphemeralKey) parsed;
            final RequestRegistry requestRegistry = (RequestRegistry) payload.delegate;
            // Storing runs as a separate coroutine in the registry's own scope, so this handler
            // returns without waiting for it.
            CoroutineBuilders.launch(CoroutineBuilders.scopeOf(requestRegistry.scope), null, 0, new StoreEphemeralKeyTask(requestRegistry, ephemeralKey, requestKey, null), 3);
        }
        else {
            // A JSONException means the body could not be parsed as a key; any other throwable is
            // reported as an invalid key. Both messages append the exception's own message.
            String trimIndent = exceptionOrNull instanceof JSONException
                    ? TextUtils.trimIndent("\n                        Received an ephemeral key that could not be parsed. See https://stripe.com/docs/mobile/android/basic for more details.\n                        \n                        "
                    + exceptionOrNull.getMessage() + "\n                        ")
                    : TextUtils.trimIndent("\n                        Received an invalid ephemeral key. See https://stripe.com/docs/mobile/android/basic for more details.\n                        \n                        "
                    + exceptionOrNull.getMessage() + "\n                        ");
            String str2 = requestKey.key();
            // Removing the listener makes the report one-shot. An ExceptionListener gets the raw
            // throwable; any other listener gets code 500 with the trimmed message.
            ErrorListener listener = (ErrorListener) ((RequestRegistry) payload.delegate).listeners.remove(str2);
            if (listener instanceof ExceptionListener) {
                ((ExceptionListener) listener).onException(exceptionOrNull);
            } else if (listener != null) {
                listener.onFailure(500, trimIndent, null);
            }
        }
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
