/*
 * Sets up payments for a screen from the local Context. It finds the host Activity and builds a
 * payment launcher configuration keyed on value. It also builds a payment sheet tied to that
 * Activity, the LifecycleOwner, the Application and a CallbackHolder. Once the initialized state
 * reads true, it builds a Google Pay launcher and starts a CollectPaymentIntents effect that
 * receives all of these objects. Each object is read back from impl.P(). It is replaced through
 * impl.l0 only when impl.g reports that its input changed or the stored value is the L0.l.a
 * marker. createPaymentSheetState separately turns alert data into an hd.i_2.
 */
package app.ui2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.Window;
import androidx.lifecycle.LifecycleOwner;
import feature.codeinput.CodeInputActions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import app.navigation.NavigationActions;
import payment2.BooleanCallbackAdapter;
import payment2.CallbackHolder;
import payment2.CollectPaymentIntents;
import payment2.EmptyStringProvider;
import payment2.FunctionHolder;
import payment2.PaymentConfigInitializer;
import payment2.PaymentScreenContent;
import payment2.ResultDispatcher;
import app.pricing.ActionHandler;
import app.rent.ClickActionLambda;
import app.tormevan.theme.ThemeColors;
import app.tormevan.theme.ThemeKt;

public abstract class PaymentSheetHost implements pc.a_2 {
    /**
     * changed and changed1 are bit masks whose fields decide, in the callback blocks, whether
     * stored holders are rebuilt without asking impl.g. The method returns nothing; all work is
     * done through impl and the effects started here.
     */
    public static final void ConfigurePaymentLaunchers(io.sentry.android.core.d_2 sentryHandler, String value, String countryCode,
            String merchantName, String paymentId, ActionHandler actionHandler, ActionHandler actionHandler2,
            NavigationActions navigationActions, NavigationActions navigationActions2, Function1 callback,
            ClickActionLambda clickActionLambda, L0.m_2 composer, int changed, int changed1) {
        L0.q_2 impl = (L0.q_2) composer;
        impl.b0(-1199016639);
        L0.U0_2 localContext = t1.P_2.b;
        Context context = (Context) impl.m(localContext);
        // savedState is shared: ResultDispatcher and the later CollectPaymentIntents effect both
        // receive this same object.
        L0.W_2 savedState = (L0.W_2) app.camera.compose.N_2.c(new Object[0], null, null, EmptyStringProvider.EMPTY, impl, 6);
        String key;
        // A null value and an empty value both become the key "", so both map to the same launcher
        // configuration.
        if (value != null && value.length() != 0) {
            key = value;
        } else {
            key = "";
        }
        // A new ResultDispatcher is built on every call. Whether paymentCallback is rebuilt
        // depends on impl.g(resultDispatcher).
        ResultDispatcher resultDispatcher = new ResultDispatcher(sentryHandler, actionHandler2, navigationActions, navigationActions2, savedState);
        impl.a0(-2089379101);
        impl.a0(-1654627284);
        Context activityContext = (Context) impl.m(localContext);
        impl.a0(1610940015);
        boolean contextChanged = impl.g(activityContext);
        Object rememberedActivity = impl.P();
        L0.P_2 empty = L0.l.a;
        if (contextChanged || rememberedActivity == empty) {
            // Unwraps ContextWrapper layers until an Activity appears. A Context that is not a
            // ContextWrapper ends the walk with null, and that null is stored as well.
            while (true) {
                if (activityContext instanceof ContextWrapper) {
                    if (!(activityContext instanceof Activity)) {
                        activityContext = ((ContextWrapper) activityContext).getBaseContext();
                        continue;
                    }
                    rememberedActivity = (Activity) activityContext;
                } else {
                    rememberedActivity = null;
                }
                impl.l0(rememberedActivity);
                break;
            }
        }
        Activity activity = (Activity) rememberedActivity;
        impl.t(false);
        impl.t(false);
        impl.a0(1301986643);
        boolean dispatcherChanged = impl.g(resultDispatcher);
        Object rememberedCallback = impl.P();
        if (dispatcherChanged || rememberedCallback == empty) {
            rememberedCallback = new gd.l(resultDispatcher);
            impl.l0(rememberedCallback);
        }
        gd.l paymentCallback = (gd.l) rememberedCallback;
        impl.t(false);
        // launch pairs K5.n_2(7) with an ActionHandler that names paymentCallback's
        // onPaymentResult method in its descriptor string.
        f.h_2 launch = V4_2.b(new K5.n_2(7),
                new ActionHandler(1, paymentCallback, gd.l.class, "onPaymentResult",
                "onPaymentResult(Lcom/stripe/android/payments/paymentlauncher/InternalPaymentResult;)V", 0, 22), impl,
                0);
        impl.a0(1301986878);
        boolean keyChanged = impl.g(key);
        Object rememberedConfig = impl.P();
        // The status bar color is read from the Activity window only when this block runs. A
        // missing Activity or window leaves it null, and a later color change alone does not
        // rebuild launcherConfig; only a new key or an empty slot does.
        if (keyChanged || rememberedConfig == empty) {
            Window window;
            Integer num;
            if (activity != null && (window = activity.getWindow()) != null) {
                num = window.getStatusBarColor();
            } else {
                num = null;
            }
            Set<String> singleton = Collections.singleton("PaymentLauncher");
            Uc.d_2 constantProvider = new Uc.d_2(key, 4);
            Uc.d_2 constantProvider2 = new Uc.d_2(null, 5);
            rememberedConfig = new gd.D_2(constantProvider, constantProvider2, launch, num, false, false, singleton);
            impl.l0(rememberedConfig);
        }
        gd.D_2 launcherConfig = (gd.D_2) rememberedConfig;
        impl.t(false);
        impl.t(false);
        impl.a0(-1797494423);
        Object rememberedInitialized = impl.P();
        L0.P_2 policy = L0.P_2.e;
        // initialized is created once, as FALSE, with no key. It is handed to
        // PaymentConfigInitializer, and the Google Pay branch stays skipped while it reads FALSE.
        if (rememberedInitialized == empty) {
            rememberedInitialized = L0.r_2.R(Boolean.FALSE, policy);
            impl.l0(rememberedInitialized);
        }
        L0.W_2 initialized = (L0.W_2) rememberedInitialized;
        impl.t(false);
        // The effect is keyed on context and receives value, sentryHandler and the initialized
        // state.
        L0.r_2.f(impl, new PaymentConfigInitializer(context, value, sentryHandler, initialized, null), context);
        impl.a0(-1797493722);
        // If changed1 & 0xe is 2 or 6, the stored holder is kept without calling impl.g. If
        // changed1 & 6 is 4, the holder is always rebuilt. Any other value, such as 0 or 8, lets
        // impl.g(clickActionLambda) decide.
        boolean handlerChanged = (changed1 & 0xe ^ 6) > 4 && impl.g(clickActionLambda) || (changed1 & 6) == 4;
        Object rememberedHolder = impl.P();
        if (handlerChanged || rememberedHolder == empty) {
            rememberedHolder = new CallbackHolder(clickActionLambda);
            impl.l0(rememberedHolder);
        }
        CallbackHolder callbackHolder = (CallbackHolder) rememberedHolder;
        impl.t(false);
        impl.a0(881058831);
        // The updated-state wrapper holds an ActionHandler bound to callbackHolder's
        // onPaymentSheetResult. sheetLauncher takes its current value cast to Function1.
        L0.T0_2 rememberUpdatedState = L0.r_2.X(new ActionHandler(1, callbackHolder, CallbackHolder.class, "onPaymentSheetResult",
                "onPaymentSheetResult(Lcom/stripe/android/paymentsheet/PaymentSheetResult;)V", 0, 29), impl);
        f.h_2 sheetLauncher = V4_2.b(new K5.n_2(8), (Function1) (pg.e_2) rememberUpdatedState.getValue(), impl, 0);
        Context applicationSource = (Context) impl.m(localContext);
        L0.U0_2 localLifecycleOwner = t1.P_2.d;
        LifecycleOwner lifecycleOwner = (LifecycleOwner) impl.m(localLifecycleOwner);
        impl.a0(-374531514);
        Context sheetContext = (Context) impl.m(localContext);
        impl.a0(-485893737);
        boolean sheetContextChanged = impl.g(sheetContext);
        Object rememberedSheetActivity = impl.P();
        // Unlike the first walk, which tolerates a missing Activity, this walk throws
        // IllegalArgumentException when the Context chain holds no Activity. This function must
        // therefore run under an Activity.
        if (sheetContextChanged || rememberedSheetActivity == empty) {
            Activity hostActivity;
            while (true) {
                if (!(sheetContext instanceof ContextWrapper)) {
                    hostActivity = null;
                    break;
                }
                if (sheetContext instanceof Activity) {
                    hostActivity = (Activity) sheetContext;
                    break;
                }
                sheetContext = ((ContextWrapper) sheetContext).getBaseContext();
            }
            if (hostActivity == null) {
                String message = "PaymentSheet must be created in the context of an Activity".toString();
                throw new IllegalArgumentException(message);
            }
            impl.l0(hostActivity);
            rememberedSheetActivity = hostActivity;
        }
        Activity sheetActivity = (Activity) rememberedSheetActivity;
        impl.t(false);
        impl.t(false);
        impl.a0(-993825848);
        boolean holderChanged = impl.g(callbackHolder);
        Object rememberedSheet = impl.P();
        // Rebuilt when callbackHolder changes. hostParams bundles the launcher, the Activity, the
        // lifecycle owner, the Application and callbackHolder, and each rebuild adds a new hd.e_2
        // observer to the lifecycle. The application context is cast to Application, so any other
        // type fails with ClassCastException.
        if (holderChanged || rememberedSheet == empty) {
            Application application = (Application) applicationSource.getApplicationContext();
            A1.m_2 hostParams = new A1.m_2();
            hostParams.a = sheetLauncher;
            hostParams.b = sheetActivity;
            hostParams.c = lifecycleOwner;
            hostParams.d = application;
            hostParams.e = callbackHolder;
            lifecycleOwner.getLifecycle().a(new hd.e_2());
            rememberedSheet = new app.payments2.E0_2(hostParams);
            impl.l0(rememberedSheet);
        }
        app.payments2.E0_2 paymentSheet = (app.payments2.E0_2) rememberedSheet;
        impl.t(false);
        impl.t(false);
        impl.a0(-1797493546);
        Object rememberedReady = impl.P();
        // googlePayReady starts FALSE and is shared by BooleanCallbackAdapter and
        // CollectPaymentIntents.
        if (rememberedReady == empty) {
            rememberedReady = L0.r_2.R(Boolean.FALSE, policy);
            impl.l0(rememberedReady);
        }
        L0.W_2 googlePayReady = (L0.W_2) rememberedReady;
        impl.t(false);
        if ((Boolean) initialized.getValue()) {
            // The environment is fixed to Production. countryCode and merchantName come from the
            // caller.
            zc.f_2 environment = zc.f_2.Production;
            zc.E_2 googlePayConfig = new zc.E_2(environment, countryCode, merchantName, false, null, 120);
            impl.a0(-1797492912);
            // This is the same bit test as for changed1, moved to bits 28-30. If changed &
            // 0x30000000 equals 0x20000000, the adapter is always rebuilt. If changed & 0x70000000
            // is 0x10000000 or 0x30000000, it is kept. Otherwise impl.g(callback) decides.
            boolean callbackChanged = (changed & 0x70000000 ^ 0x30000000) > 536870912 && impl.g(callback) || (changed & 0x30000000) == 536870912;
            Object rememberedReadyCallback = impl.P();
            if (callbackChanged || rememberedReadyCallback == empty) {
                rememberedReadyCallback = new BooleanCallbackAdapter(callback, googlePayReady);
                impl.l0(rememberedReadyCallback);
            }
            zc.F_2 readyCallback = (zc.F_2) rememberedReadyCallback;
            impl.t(false);
            impl.a0(-1797492721);
            // The same test at bits 16-18. If changed & 0x30000 equals 0x20000, the holder is
            // always rebuilt. If changed & 0x70000 is 0x10000 or 0x30000, it is kept. Otherwise
            // impl.g(actionHandler) decides.
            boolean actionChanged = (changed & 0x70000 ^ 0x30000) > 131072 && impl.g(actionHandler) || (changed & 0x30000) == 131072;
            Object rememberedResultHolder = impl.P();
            if (actionChanged || rememberedResultHolder == empty) {
                rememberedResultHolder = new FunctionHolder(actionHandler);
                impl.l0(rememberedResultHolder);
            }
            FunctionHolder resultHolder = (FunctionHolder) rememberedResultHolder;
            impl.t(false);
            impl.a0(2077737655);
            L0.W_2 readyCallbackState = L0.r_2.X(readyCallback, impl);
            Context launcherContext = (Context) impl.m(localContext);
            androidx.lifecycle.J_2 lifecycleScope = androidx.lifecycle.z0_2.h((LifecycleOwner) impl.m(localLifecycleOwner));
            f.h_2 googlePayActivityLauncher = V4_2.b(new K5.n_2(18),
                    new CodeInputActions(1, resultHolder, FunctionHolder.class, "onResult",
                    "onResult(Lcom/stripe/android/googlepaylauncher/GooglePayPaymentMethodLauncher$Result;)V", 0, 1),
                    impl, 0);
            impl.a0(-1187341085);
            // googlePayConfig is built anew on every call, so the launcher is rebuilt only when
            // impl.g judges that config changed.
            boolean configChanged = impl.g(googlePayConfig);
            Object rememberedGooglePay = impl.P();
            if (configChanged || rememberedGooglePay == empty) {
                zc.S_2 readyCallbackHolder = new zc.S_2(readyCallbackState);
                vd.l requestFactory = new vd.l(5, launcherContext, googlePayConfig);
                payments.U_2 configuration = payments.U_2.c;
                // With no cached payments.U_2.c, the configuration is loaded from
                // SharedPreferences. A missing "key_publishable_key" ends in
                // IllegalStateException, while a missing account id is passed on as null.
                if (configuration == null) {
                    SharedPreferences sharedPreferences = new payments.T_2(launcherContext).a;
                    configuration = null;
                    String storedKey = sharedPreferences.getString("key_publishable_key", null);
                    if (storedKey != null) {
                        String accountId = sharedPreferences.getString("key_account_id", null);
                        configuration = new payments.U_2(storedKey, accountId);
                    }
                    if (configuration == null) {
                        throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
                    }
                    // Caching the configuration in the static field lets later builds skip the
                    // SharedPreferences read.
                    payments.U_2.c = configuration;
                }
                Set<String> singleton2 = Collections.singleton("GooglePayPaymentMethodLauncher");
                String publishableKey = configuration.a;
                Uc.e_2 analyticsFactory = new Uc.e_2(launcherContext, publishableKey, singleton2);
                pc.q_2 requestExecutor = new pc.q_2();
                rememberedGooglePay = new zc.K_2(lifecycleScope, googlePayConfig, readyCallbackHolder, googlePayActivityLauncher, false,
                        requestFactory, analyticsFactory, requestExecutor);
                impl.l0(rememberedGooglePay);
            }
            zc.K_2 googlePayLauncher = (zc.K_2) rememberedGooglePay;
            impl.t(false);
            impl.t(false);
            impl.a0(-1555553176);
            ThemeColors colors = (ThemeColors) impl.m(ThemeKt.localColors);
            impl.t(false);
            // The effect is keyed on colors. It receives both launchers, launcherConfig,
            // paymentSheet, paymentId, merchantName, googlePayReady and savedState.
            L0.r_2.f(impl, new CollectPaymentIntents(sentryHandler, googlePayLauncher, paymentId, launcherConfig, colors, paymentSheet,
                    merchantName, googlePayReady, savedState, null), colors);
        }
        L0.n0_2 scope = impl.x();
        // When impl.x() returns a scope, its d field gets a PaymentScreenContent holding every
        // argument, including both change masks.
        if (scope != null) {
            scope.d = new PaymentScreenContent(sentryHandler, value, countryCode, merchantName, paymentId, actionHandler, actionHandler2,
                    navigationActions, navigationActions2, callback, clickActionLambda, changed, changed1);
        }
    }

    /**
     * function1 receives alertData.e.a, or null when alertData.e is null, and its String result
     * becomes the label. hasMatchingConfig is true only when config is non-null and config.f is an
     * Sd.a_2; a null config gives false. The third hd.i_2 argument is always true.
     */
    public static final hd.i_2 createPaymentSheetState(Rc.c1_2 alertData, Function1 function1, Pc.k_2 config) {
        boolean hasMatchingConfig;
        String str;
        Rc.U0_2 type = alertData.e;
        if (type != null) {
            str = type.a;
        } else {
            str = null;
        }
        String label = (String) function1.invoke(str);
        if ((config != null ? config.f : null) instanceof Sd.a_2) {
            hasMatchingConfig = true;
        } else {
            hasMatchingConfig = false;
        }
        return new hd.i_2(label, alertData, true, hasMatchingConfig);
    }

    public abstract Map c();
}
