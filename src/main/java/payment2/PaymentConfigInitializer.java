/*
 * Coroutine body that sets up payments for a publishable key and then marks a shared state ready.
 * It installs a global PaymentConfiguration, saves the key to preferences and may start dependency
 * setup. It builds the process-wide RequestRegistry only when Prewarmer.verify throws a
 * RuntimeException. Any throwable escapes unchecked and leaves readyState unchanged, so only a
 * complete run sets it to true.
 */
package payment2;

import android.content.Context;
import android.content.SharedPreferences;
import base.Unit;
import concurrent.CoroutineBuilders;
import concurrent.CoroutineScope;
import concurrent.Dispatchers;
import concurrent.PaymentSheetEvent;
import continuations.Continuation;
import coroutines.internal.SuspendLambda;
import dispatchers.IoDispatcher;
import app.functional.BinaryFunction;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import logging.Logger;
import app.multiplex.TaggedDelegate;
import options.RequestOptions;
import payments.InitDependenciesTask;
import payments.PaymentConfiguration;
import payments.PaymentConfigurationStore;
import payments.PaymentDependencies;
import payments.RequestRegistry;
import payments.SdkFlags;
import prewarm.Prewarmer;
import app.payment.util.RemoteService;
import app.camera.compose.ResultUtils;
import runtime.MutableState;

public final class PaymentConfigInitializer extends SuspendLambda implements BinaryFunction {
    public final Context context;
    public final String publishableKey;
    public final io.sentry.android.core.d_2 handler;
    public final MutableState readyState;

    public PaymentConfigInitializer(Context context, String publishableKey, io.sentry.android.core.d_2 handler, MutableState readyState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.publishableKey = publishableKey;
        this.handler = handler;
        this.readyState = readyState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PaymentConfigInitializer(this.context, this.publishableKey, this.handler, this.readyState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final PaymentConfigInitializer initializer = (PaymentConfigInitializer) create((CoroutineScope) p1, (Continuation) p2);
        final Unit unit = Unit.INSTANCE;
        initializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultUtils.rethrowFailure(result);
            String str = this.publishableKey;
            // A null or empty key is normalized here, so the configuration and preferences always
            // receive a non-null string.
            if (str == null || str.length() == 0) {
                str = "";
            }
            PaymentConfiguration storedConfiguration = null;
            // The new configuration replaces any earlier global one and carries no account id.
            PaymentConfiguration.instance = new PaymentConfiguration(str, null);
            Context appContext;
            // Putting null for the account id removes the stored one, so the fallback below cannot
            // pair this key with an account id saved earlier.
            new PaymentConfigurationStore(appContext = this.context).prefs.edit().putString("key_publishable_key", str).putString("key_account_id", null).apply();
            final IoDispatcher iOInfo = Dispatchers.IO;
            final PaymentDependencies paymentDependencies = new PaymentDependencies(appContext, iOInfo);
            // Dependency setup runs in the dependencies' own work context, only when
            // SdkFlags.enabled is set, and this body does not wait for it.
            if (SdkFlags.enabled) {
                CoroutineBuilders.launch(CoroutineBuilders.scopeOf(paymentDependencies.workContext), null, 0, new InitDependenciesTask(paymentDependencies, null), 3);
            }
            try {
                TimeUnit timeUnit = RequestRegistry.keepAliveUnit;
                // The registry below is built only when verify throws a RuntimeException; if
                // verify returns normally, the body goes straight to marking ready, and any other
                // exception type propagates.
                Prewarmer.verify();
            } catch (RuntimeException e) {
                // Builds the request registry from the current or stored configuration.
                TimeUnit timeUnit = RequestRegistry.keepAliveUnit;
                final EphemeralKeyContext keyContext = (EphemeralKeyContext) this.handler.b;
                final Logger logger = new Logger();
                final TaggedDelegate taggedDelegate = new TaggedDelegate(18, keyContext, logger);
                PaymentConfiguration instance2 = PaymentConfiguration.instance;
                Context context2 = this.context;
                // With no global configuration, this falls back to the key and account id in
                // preferences. If nothing is stored, it throws IllegalStateException, which
                // escapes and leaves readyState unset.
                if (instance2 == null) {
                    SharedPreferences prefs = new PaymentConfigurationStore(context2).prefs;
                    String storedKey = prefs.getString("key_publishable_key", null);
                    if (storedKey != null) {
                        String accountId = prefs.getString("key_account_id", null);
                        storedConfiguration = new PaymentConfiguration(storedKey, accountId);
                    }
                    if (storedConfiguration == null) {
                        throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
                    }
                    // Publishing the restored configuration globally lets later readers skip this
                    // preferences lookup.
                    PaymentConfiguration.instance = storedConfiguration;
                    instance2 = storedConfiguration;
                }
                final RequestOptions requestOptions = new RequestOptions(instance2, 2);
                String version = SdkFlags.version;
                final RemoteService remoteService = new RemoteService(context2, requestOptions, null, null, null, null, null, null, 32760);
                TimeUnit keepAliveUnit = RequestRegistry.keepAliveUnit;
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                // Core and maximum are both three, so the pool is fixed at three threads. The
                // queue is unbounded, so extra tasks wait instead of adding threads, and the
                // keep-alive has no effect unless core threads are allowed to time out.
                final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 3, 2L, keepAliveUnit, queue);
                final PaymentSheetEvent paymentSheetEvent = new PaymentSheetEvent(threadPoolExecutor);
                String key = instance2.publishableKey;
                String accountId = instance2.accountId;
                // The registry is published as a process-wide singleton, replacing any earlier
                // one, using the key and account id of the resolved configuration.
                RequestRegistry.instance = new RequestRegistry(remoteService, key, accountId, paymentSheetEvent, logger, taggedDelegate);
            }
            // This is reached only after every step above has succeeded, so observers see true
            // only once configuration is in place.
            this.readyState.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // The caught throwable is rethrown as is, checked or not, to the coroutine's caller.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
