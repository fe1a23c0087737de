/*
 * Plain holder of the application context, the AppService, the R0_2 instance and a coroutine
 * dispatcher, all in final fields set once by the constructor.
 */
package app.init;

import android.content.Context;

import io.sentry.R0_2;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppComponents {
    public final Context context;
    public final AppService appService;
    public final R0_2 sentry;
    public final CoroutineDispatcher dispatcher;

    public AppComponents(Context context, AppService appService, R0_2 sentry, CoroutineDispatcher dispatcher) {
        this.context = context;
        this.appService = appService;
        this.sentry = sentry;
        this.dispatcher = dispatcher;
    }
}
