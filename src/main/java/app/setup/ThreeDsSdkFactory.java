/*
 * Assembles the objects a 3DS payment SDK needs from an Android context, a production flag and a
 * coroutine context. It keeps three of them: the cache store, the HTTP client and the outer
 * payment handler. Device settings come from the platform SDK version and app settings from the
 * package version code; both feed a PaymentConfig owned by the outer handler. A background
 * coroutine is launched with the app settings, and appInfoLoader.initialize runs before the
 * constructor returns.
 */
package app.setup;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.DelegatingHandler;
import app.error.CacheStore;
import app.error.Environment;
import app.flow.collectors.ComplexColor;
import app.model.AppInfoLoadContinuation;
import app.model.AppInfoLoader;
import app.multiplex.AnalyticsTracker;
import app.payment.PaymentHandler;

import app.settings.SettingsHolder;

import app.config.ConfigLogger;

import app.threeds.PaymentConfig;

import app.http.HttpClient;
import app.http.HttpClientImpl;

import app.provider.ProviderInfo;

import app.core.Failure;

import app.coroutines.CoroutineContext;

import app.icons.IconTypeParser;

import app.async.CoroutineBuilders;

public final class ThreeDsSdkFactory {
    public final CacheStore cacheStore;
    public final HttpClient client;
    public final PaymentHandler sdkConfig;

    public ThreeDsSdkFactory(Context context, boolean z, CoroutineContext coroutineContext) throws PackageManager.NameNotFoundException {
        ProviderInfo providerInfo = ProviderInfo.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        // The flag selects the environment: true gives PRODUCTION and false gives SANDBOX.
        HttpClientImpl httpClientImpl = new HttpClientImpl(applicationContext, null, null, z ? Environment.PRODUCTION : Environment.SANDBOX, 246);
        DelegatingHandler delegatingHandler = new DelegatingHandler(httpClientImpl);
        ConfigLogger configLogger = new ConfigLogger(context, 2);
        AppInfoLoader appInfoLoader = new AppInfoLoader();
        CacheStore cacheStore = new CacheStore();
        Context applicationContext2 = context.getApplicationContext();
        AnalyticsTracker analyticsTracker = new AnalyticsTracker(applicationContext2, configLogger);
        int i = Build.VERSION.SDK_INT;
        SettingsHolder settingsHolder = new SettingsHolder();
        settingsHolder.version = i;
        settingsHolder.source = configLogger;
        Object versionCode;
        try {
            // Any Throwable from the package lookup, not just NameNotFoundException, is caught and
            // stored as a Failure instead of escaping.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Throwable th) {
            versionCode = new Failure(th);
        }
        // Falls back to -1 when the version code can't be read.
        Integer fallbackVersionCode = -1;
        // A Failure resolves to -1; otherwise the version code that was read is used, so for
        // example 42 stays 42.
        int intValue = ((Number) (versionCode instanceof Failure ? fallbackVersionCode : versionCode)).intValue();
        ComplexColor complexColor = new ComplexColor(context, intValue, coroutineContext);
        SettingsHolder settingsHolder2 = new SettingsHolder();
        settingsHolder2.source = complexColor;
        settingsHolder2.version = intValue;
        // The launch is not awaited, so the constructor can return before this coroutine runs.
        CoroutineBuilders.launch(CoroutineBuilders.createScope(coroutineContext), null, 0, new AppInfoLoadContinuation(settingsHolder2, null), 3);
        IconTypeParser iconTypeParser = new IconTypeParser(9);
        io.sentry.internal.debugmeta.c_2 metaCache = new io.sentry.internal.debugmeta.c_2(delegatingHandler, httpClientImpl);
        PaymentHandler paymentHandler = new PaymentHandler();
        paymentHandler.owner = iconTypeParser;
        paymentHandler.payload = metaCache;
        paymentHandler.lock = httpClientImpl;
        PaymentConfig paymentConfig = new PaymentConfig();
        paymentConfig.analyticsTracker = analyticsTracker;
        paymentConfig.deviceParams = settingsHolder;
        paymentConfig.appInfo = appInfoLoader;
        paymentConfig.appParams = settingsHolder2;
        paymentConfig.paymentHandler = paymentHandler;
        paymentConfig.cacheStore = cacheStore;
        // The same SDK name string is set here and again as the outer handler's lock, so the two
        // must be changed together.
        paymentConfig.sdkName = "3DS_LOA_SDK_STIN_020100_00142";
        paymentConfig.httpClient = httpClientImpl;
        paymentConfig.scope = coroutineContext;
        PaymentHandler paymentHandler2 = new PaymentHandler();
        paymentHandler2.owner = paymentConfig;
        paymentHandler2.payload = delegatingHandler;
        paymentHandler2.lock = "3DS_LOA_SDK_STIN_020100_00142";
        // initialize is called after the loader has been wired into paymentConfig.
        appInfoLoader.initialize();
        context.getApplicationContext();
        // The outer handler, which owns paymentConfig, is exposed as sdkConfig, along with the
        // cache store and HTTP client that the config also references.
        this.cacheStore = cacheStore;
        this.client = httpClientImpl;
        this.sdkConfig = paymentHandler2;
    }
}
