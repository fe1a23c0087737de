/*
 * Abstract base holding the RequestTemplate, the OkHttp call factory and the response converter
 * for service method implementations; each subclass decides how invoke turns a PendingCall and its
 * arguments into a result.
 */
package adapter;

import okhttp3.Call;

public abstract class ServiceMethod extends ServiceMethodBase {

    public final RequestTemplate retrofit;
    public final Call.Factory callFactory;
    public final Converter responseConverter;

    public ServiceMethod(final RequestTemplate retrofit, final Call.Factory callFactory, final Converter responseConverter) {
        this.retrofit = retrofit;
        this.callFactory = callFactory;
        this.responseConverter = responseConverter;
    }

    public abstract Object invoke(PendingCall method, Object[] args);
}
