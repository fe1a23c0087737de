/*
 * OkHttp interceptor whose behaviour depends on kind. Kind 0 adds app and device headers to a copy
 * of the request, then blocks on a HeaderContinuation given the ApiClient, the builder, the
 * original request and the chain. Any other kind blocks on a ClientContinuation built from a
 * ClientConfig.
 */
package app.network2;

import android.os.Build;

import continuations.CoroutineContexts;

import coroutinebuilders.CoroutineBuilders;

import httpclient.ClientConfig;
import httpclient.ClientContinuation;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final int kind;
    /**
     * Must be an ApiClient for kind 0 and a ClientConfig otherwise, or the cast in intercept
     * throws ClassCastException.
     */
    public final Object context;

    public HeaderInterceptor(int kind, Object context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        switch (this.kind) {
            case 0:
                Request request = chain.request();
                Request.Builder newBuilder = chain.request().newBuilder();
                // header replaces any existing value of the same name rather than adding a second
                // one.
                newBuilder.header("App-Public-Key", "YOUR_APP_PUBLIC_KEY");
                newBuilder.header("device-os", "ANDROID");
                newBuilder.header("device-os-version", Build.VERSION.RELEASE);
                newBuilder.header("app-version", ApiClient.versionName);
                // runBlocking holds the OkHttp call thread until the continuation produces the
                // Response.
                return (Response) CoroutineBuilders.runBlocking(CoroutineContexts.context, new HeaderContinuation((ApiClient) this.context, newBuilder, request, chain, null));
            default:
                Request request2 = chain.request();
                return (Response) CoroutineBuilders.runBlocking(CoroutineContexts.context, new ClientContinuation((ClientConfig) this.context, chain.request().newBuilder(), request2, chain, null));
        }
    }
}
