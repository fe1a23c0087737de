/*
 * Builds an OkHttpClient from the configured client, adding a HeaderInterceptor bound to this
 * object, and keeps the store and parser it was given.
 */
package app.network2;

import app.preferences.PreferencesStore;

import httpclient.ClientConfig;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

public final class ApiClient {
    public final PreferencesStore logger;
    public final Moshi store;
    public final OkHttpClient okHttpClient;
    /**
     * Keeps the part before the first dash. "7.91" has no dash, so it stays "7.91"; "7.91-beta"
     * would give "7.91".
     */
    public static final String versionName = (String) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split("7.91", new String[]{"-"}, false, 0));

    public ApiClient(ClientConfig clientConfig, PreferencesStore preferencesStore, Moshi jsonParser) {
        this.logger = preferencesStore;
        this.store = jsonParser;
        OkHttpClient okHttpClient = clientConfig.okHttpClient;
        // newBuilder leaves the configured client unchanged, while the new client shares its
        // connection pool and dispatcher.
        OkHttpClient.Builder newBuilder = okHttpClient.newBuilder();
        newBuilder.addInterceptor(new HeaderInterceptor(0, this));
        this.okHttpClient = newBuilder.build();
    }
}
