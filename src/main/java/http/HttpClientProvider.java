package http;

import app.preferences.PreferencesStore;

import httpclient.ClientConfig;

import okhttp3.OkHttpClient;

/** The client configuration as the dependency graph provides it (see ClientConfig). */
public final class HttpClientProvider extends ClientConfig {
    public HttpClientProvider(RequestInterceptor requestInterceptor, PreferencesStore preferences, OkHttpClient baseClient) {
        super(requestInterceptor, preferences, baseClient);
    }
}
