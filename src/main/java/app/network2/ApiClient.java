package app.network2;

import app.parse.StringSplitter;
import app.preferences.PreferencesStore;
import app.ride.ui.RideBase;

import collections.CollectionUtils;

import httpclient.ClientConfig;

import json.JsonParser;

import okhttp3.OkHttpClient;

public final class ApiClient extends RideBase {
    public final PreferencesStore logger;
    public final JsonParser store;
    public final OkHttpClient okHttpClient;
    /**
     * Keeps the text before the first "-". "7.91" has none, so the value is "7.91".
     */
    public static final String versionName = (String) CollectionUtils.first(StringSplitter.split("7.91", new String[]{"-"}, 0, 6));

    public ApiClient(ClientConfig clientConfig, PreferencesStore preferencesStore, JsonParser jsonParser) {
        this.logger = preferencesStore;
        this.store = jsonParser;
        OkHttpClient okHttpClient = clientConfig.okHttpClient;
        OkHttpClient.Builder newBuilder = okHttpClient.newBuilder();
        // newBuilder derives a separate client. The one in clientConfig gets no header
        // interceptor.
        newBuilder.addInterceptor(new HeaderInterceptor(0, this));
        this.okHttpClient = newBuilder.build();
    }
}
