/*
 * Holds an Android context and an OkHttp client together as one immutable pair for code that needs
 * both.
 */
package app.device2;

import android.content.Context;

import okhttp3.OkHttpClient;

public final class NetworkEnvironment {
    public final Context context;
    public final OkHttpClient okHttpClient;

    public NetworkEnvironment(Context context, OkHttpClient okHttpClient) {
        this.context = context;
        this.okHttpClient = okHttpClient;
    }
}
