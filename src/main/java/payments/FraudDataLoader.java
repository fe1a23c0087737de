/*
 * Loads saved fraud-detection data from SharedPreferences on a coroutine and returns it as a
 * FraudData, or null. The preferences come from the c field of the c_2 store passed in. The stored
 * string is parsed as JSON, and its guid, muid and sid strings, plus a long produced by
 * ScopeCollector, become the FraudData.
 */
package payments;

import android.content.SharedPreferences;

import app.camera.compose.ResultUtils;

import fraud.FraudData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

import parsing.ScopeCollector;

import support.ColorScheme;

public final class FraudDataLoader extends SuspendLambda implements Function2 {
    public Object scope;
    public final io.sentry.internal.debugmeta.c_2 store;

    public FraudDataLoader(io.sentry.internal.debugmeta.c_2 payload, Continuation continuation) {
        super(2, continuation);
        this.store = payload;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FraudDataLoader fraudDataLoader = new FraudDataLoader(this.store, continuation);
        // The scope passed to create is kept on the new instance, where invokeSuspend reads it
        // back.
        fraudDataLoader.scope = obj;
        return fraudDataLoader;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FraudDataLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        io.sentry.internal.debugmeta.c_2 store = this.store;
        Object fallback = null;
        Object fraudData;
        try {
            String stored;
            // A missing preference is parsed as an empty string instead of null. Anything thrown
            // while reading or parsing is caught below.
            JSONObject jSONObject = new JSONObject((stored = ((SharedPreferences) ((Uf.k_2) store.c).getValue())
                    .getString("key_fraud_detection_data", null)) == null ? "" : stored);
            ScopeCollector scopeCollector = new ScopeCollector(27, jSONObject);
            String optString = ColorScheme.optString("guid", jSONObject);
            // All three of guid, muid and sid must be present. guid is checked first, then muid,
            // then sid, and a null from any optString makes the result null.
            if (optString != null) {
                String optString2 = ColorScheme.optString("muid", jSONObject);
                if (optString2 != null) {
                    String optString3 = ColorScheme.optString("sid", jSONObject);
                    if (optString3 != null) {
                        fraudData = new FraudData(optString, optString2, ((Number) scopeCollector.invoke()).longValue(), optString3);
                    } else {
                        fraudData = null;
                    }
                } else {
                    fraudData = null;
                }
            } else {
                fraudData = null;
            }
        } catch (Throwable th) {
            // The throwable is wrapped in Uf.h_2 so that the return below can tell the catch
            // branch apart and replace it with null.
            fraudData = new Uf.h_2(th);
        }
        return !(fraudData instanceof Uf.h_2) ? fraudData : fallback;
    }
}
