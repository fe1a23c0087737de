package app.ui2;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.insufficientfunds.ComposableContentLambda;
import app.lifecycle.ui.ButtonsKt;
import app.market.PlayCoreDialogLaunchLambda;
import app.market.WelnoTiaViewModel;
import app.market.TaskCallbackAdapter;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.ride.ui.TasksCompat;
import app.ride.ui.ViewModelKt;
import app.viewmodel.factory.ViewModelFactory;
import callbacks.ReviewInfoCallback;
import compose.GroupOutlines;
import listeners.ServiceTaskListener;
import localization.StringProvider;
import references.BoundMethodReference;

public abstract class ReviewDialogKt {
    /**
     * Returns a two-bit mask. Bit 0 is set when fontWeight compares at or above F1.z_2.g. Bit 1 is
     * set when fontStyle carries flag 1. For example, a heavy weight plus the flag gives 1 | 2 =
     * 3.
     */
    public static final int resolveFlags(F1.z_2 fontWeight, int fontStyle) {
        boolean heavyWeight = fontWeight.a(F1.z_2.g) >= 0;
        boolean hasFlag = F1.v_2.a(fontStyle, 1);
        if (hasFlag && heavyWeight) {
            return 3;
        }
        if (heavyWeight) {
            return 1;
        }
        return hasFlag ? 2 : 0;
    }

    /**
     * Composable that shows the rating dialog and starts the in-app review request. A view model
     * is resolved through Hilt only when the caller's one cannot be reused.
     */
    public static final void ShowReviewDialog(WelnoTiaViewModel welnoTiaViewModel, L0.m_2 composer, int changed) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(926959519);
        WelnoTiaViewModel viewModel;
        // This is the skip path: nothing changed and the composer allows skipping, so the passed
        // model is kept as is.
        if (((changed | 2) & 0xb) == 2 && composerImpl.G()) {
            composerImpl.U();
            viewModel = welnoTiaViewModel;
        } else {
            composerImpl.W();
            // When bit 0 of changed is set and E() is false, the passed model is kept. Otherwise a
            // model is resolved from the nearest ViewModelStoreOwner.
            if ((changed & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
                viewModel = welnoTiaViewModel;
            } else {
                composerImpl.a0(1890788296);
                ViewModelStoreOwner current = S2.b_2.a(composerImpl);
                // Without an owner there is no store to scope the model to, so this fails fast
                // instead of creating an unscoped instance.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                ViewModelFactory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(current, composerImpl);
                composerImpl.a0(1729797275);
                // Owners that supply default creation extras pass them on to the factory. Any
                // other owner gets the empty extras.
                CreationExtras creationExtras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel created = ViewModelKt.viewModel(WelnoTiaViewModel.class, current, null, hiltViewModelFactory, creationExtras, composerImpl);
                // These two closes pair with the groups opened at 1890788296 and 1729797275. Both
                // must stay balanced.
                composerImpl.t(false);
                composerImpl.t(false);
                viewModel = (WelnoTiaViewModel) created;
            }
            composerImpl.u();
            // Every label below is read from the collected provider. A new StringProvider
            // therefore relabels the whole dialog on the next composition.
            L0.T0_2 stringsState = LifecycleCollectors.collectStateWithLifecycle(viewModel.stateSource.asFlow(), composerImpl);
            String title = ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.rate.title", composerImpl);
            String description = ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.rate.description", composerImpl);
            String submitLabel = ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.rate.submit", composerImpl);
            String closeLabel = ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.rate.close", composerImpl);
            L0.W_2 readOnlyState = LifecycleCollectors.collectStateWithLifecycle(viewModel.readOnlyFlow, composerImpl);
            // Dismissal and the close button both call onDismissRequest, but through separate
            // reference objects.
            BoundMethodReference dismissReference = new BoundMethodReference(0, viewModel, WelnoTiaViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 22);
            BoundMethodReference positiveReference = new BoundMethodReference(0, viewModel, WelnoTiaViewModel.class, "onPositiveButtonClick", "onPositiveButtonClick()V", 0, 23);
            boolean readOnly = (Boolean) readOnlyState.getValue();
            LocationDialogs.IconDialog(dismissReference, "\ud83c\udf1f", null, title, 0L, description, 0L, null, closeLabel,
                    new BoundMethodReference(0, viewModel, WelnoTiaViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 24), submitLabel, positiveReference, 0L,
                    readOnly, false, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4182228);
            Context context = (Context) composerImpl.m(t1.P_2.b);
            composerImpl.a0(-160638147);
            Object rememberedManager = composerImpl.P();
            L0.P_2 empty = L0.l.a;
            // The review manager is created once per slot and reused on recomposition. It prefers
            // the application context and falls back to the given context when that is null.
            if (rememberedManager == empty) {
                Context applicationContext = context.getApplicationContext();
                Context managerContext = applicationContext == null ? context : applicationContext;
                f8.h_2 service = new f8.h_2(managerContext);
                f8.e_2 manager = new f8.e_2(service);
                composerImpl.l0(manager);
                rememberedManager = manager;
            }
            f8.e_2 reviewManager = (f8.e_2) rememberedManager;
            composerImpl.t(false);
            BoundMethodReference errorReference = new BoundMethodReference(0, viewModel, WelnoTiaViewModel.class, "onRequestReviewInfoError", "onRequestReviewInfoError()V", 0,
                    25);
            // Holds the review info, starting as null until the request callback fills it.
            Object rememberedInfo = GroupOutlines.rememberedInGroups(composerImpl, -92570494, 957834591);
            if (rememberedInfo == empty) {
                rememberedInfo = L0.r_2.R(null, L0.P_2.e);
                composerImpl.l0(rememberedInfo);
            }
            L0.W_2 reviewInfoState = (L0.W_2) rememberedInfo;
            composerImpl.t(false);
            f8.h_2 reviewService = reviewManager.a;
            A.c_2 logger = f8.h_2.c;
            logger.a("requestInAppReview (%s)", reviewService.b);
            q7.o_2 task;
            // With no service connection, the task fails at once with status code -1. The message
            // text is empty when h8.a_2.a has no entry for -1.
            if (reviewService.a == null) {
                Object[] noArgs = new Object[0];
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore",
                            A.c_2.b(logger.a, "Play Store app is either not installed or not the official version", noArgs));
                }
                Locale locale = Locale.getDefault();
                Integer errorCode = -1;
                HashMap messages = h8.a_2.a;
                Integer key = -1;
                String message = String.format(locale, "Review Error(%d): %s", errorCode,
                        !messages.containsKey(key) ? ""
                        : (String) messages.get(key)
                        + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                        + (String) h8.a_2.b.get(key) + ")");
                Status status = new Status(-1, message, null, null);
                task = TasksCompat.fromException(new f8.a_2(status));
            } else {
                q7.h_2 completionSource = new q7.h_2();
                g8.h_2 connection = reviewService.a;
                f8.f_2 requestRunnable = new f8.f_2(reviewService, completionSource, completionSource, 0);
                // The completion source is added to connection.e, and its listener is attached
                // under the same connection.f lock.
                synchronized (connection.f) {
                    connection.e.add(completionSource);
                    completionSource.a.k(new ServiceTaskListener(connection, completionSource, false, 23));
                }
                synchronized (connection.f) {
                    // The counter is always incremented; a previous value above 0 only triggers
                    // the debug log.
                    if (connection.k.getAndIncrement() > 0) {
                        A.c_2 connectionLogger = connection.b;
                        Object[] noArgs = new Object[0];
                        if (Log.isLoggable("PlayCore", 3)) {
                            Log.d("PlayCore", A.c_2.b(connectionLogger.a, "Already connected to the service.", noArgs));
                        }
                    }
                }
                f8.f_2 bindRunnable = new f8.f_2(connection, completionSource, requestRunnable, 1);
                // Binding and the review request run from the runnable posted here, not on the
                // calling thread.
                connection.a().post(bindRunnable);
                task = completionSource.a;
            }
            composerImpl.a0(957834686);
            boolean errorChanged = composerImpl.g(errorReference);
            Object rememberedCallback = composerImpl.P();
            // The callback is rebuilt when the error reference differs, so errors always go to the
            // current model.
            if (errorChanged || rememberedCallback == empty) {
                rememberedCallback = new ReviewInfoCallback(errorReference, reviewInfoState, 2);
                composerImpl.l0(rememberedCallback);
            }
            Function1 onComplete = (Function1) rememberedCallback;
            composerImpl.t(false);
            // The callback receives reviewInfoState and errorReference. Completion therefore
            // updates the state read on the next line.
            task.k(new TaskCallbackAdapter(onComplete));
            f8.b_2 reviewInfo = (f8.b_2) reviewInfoState.getValue();
            composerImpl.t(false);
            Boolean readOnlyValue = (Boolean) readOnlyState.getValue();
            // The launch lambda is keyed on reviewInfo and readOnlyValue, so a change in either
            // restarts it.
            L0.r_2.g(reviewInfo, readOnlyValue, new PlayCoreDialogLaunchLambda(reviewInfo, reviewManager, context, viewModel, readOnlyState, null), composerImpl);
        }
        L0.n0_2 endRestartGroup = composerImpl.x();
        if (endRestartGroup != null) {
            // On restart the composable is re-invoked with the same model and changed bits.
            endRestartGroup.d = new ComposableContentLambda(viewModel, changed, 23);
        }
    }
}
