package httpclient;

import app.network2.HeaderInterceptor;
import app.preferences.PreferencesStore;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The HTTP client of the app's API, derived from the plain shared client: it adds the session
 * (the request interceptor) and, through HeaderInterceptor kind 1, keeps the device's clock
 * calibrated against the server's. ApiClient derives its own client from this one.
 */
public class ClientConfig {
    public final Interceptor requestInterceptor;
    public final PreferencesStore preferences;
    public final OkHttpClient okHttpClient;

    public ClientConfig(Interceptor requestInterceptor, PreferencesStore preferences, OkHttpClient baseClient) {
        this.requestInterceptor = requestInterceptor;
        this.preferences = preferences;
        this.okHttpClient = baseClient.newBuilder()
                .addInterceptor(requestInterceptor)
                .addInterceptor(new HeaderInterceptor(1, this))
                .build();
    }
}
