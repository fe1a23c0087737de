/*
 * Builds and holds what a payment flow needs, starting from an Android Context and a dispatcher.
 * It creates a fraud data store, a device info extractor, a system info config, and a
 * PaymentClient that joins a RequestExecutor with a PaymentApi. Each helper is built into a local
 * variable first, and the fields are assigned only at the end. So a failing constructor call
 * leaves no fields set.
 */
package payments;

import android.content.Context;
import android.content.pm.PackageManager;

import app.camera.compose.Assertions;

import client.PaymentClient;

import config.NetworkClient;
import config.NetworkClients;

import device.DeviceInfoExtractor;

import fraud.FraudData;
import fraud.PaymentApi;

import network.RequestExecutor;

import providers.ContextProvider;

import system.SystemInfoConfig;

public final class PaymentDependencies {
    /**
     * The only non-final field; the constructor leaves it null.
     */
    public FraudData fraudData;
    public final io.sentry.internal.debugmeta.c_2 fraudDataStore;
    public final DeviceInfoExtractor deviceInfoExtractor;
    public final SystemInfoConfig systemInfoConfig;
    public final PaymentClient paymentClient;
    public final Zf.k_2 workContext;

    public PaymentDependencies(Context context, Zf.k_2 dispatcher) throws PackageManager.NameNotFoundException {
        io.sentry.internal.debugmeta.c_2 fraudDataStore = new io.sentry.internal.debugmeta.c_2(context, dispatcher);
        DeviceInfoExtractor deviceInfoExtractor = new DeviceInfoExtractor(context);
        SystemInfoConfig systemInfoConfig = new SystemInfoConfig(dispatcher, null, 30);
        Vf.y_2 connectionFactory = Vf.y_2.a;
        // PaymentApi and its ContextProvider receive the application context. The store and
        // DeviceInfoExtractor receive the context that was passed in.
        Context appContext = context.getApplicationContext();
        NetworkClient networkClient = NetworkClients.DEFAULT;
        Ag.c_2 httpClient = tg.L_2.c;
        Assertions.checkNotNull(httpClient);
        RequestExecutor vpnCheck = new RequestExecutor(networkClient, httpClient);
        PaymentApi paymentApi = new PaymentApi(appContext, new ContextProvider(appContext, 9), connectionFactory);
        PaymentClient paymentClient = new PaymentClient(vpnCheck, paymentApi);
        this.fraudDataStore = fraudDataStore;
        this.deviceInfoExtractor = deviceInfoExtractor;
        this.systemInfoConfig = systemInfoConfig;
        this.paymentClient = paymentClient;
        this.workContext = dispatcher;
    }
}
