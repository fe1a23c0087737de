/*
 * Composable that shows a rating alert and runs the in-app review request beside it. It uses the
 * view model passed in, or gets one for the current ViewModelStoreOwner through a HiltViewModels
 * factory. It reads four labels and a read-only flag from that model and shows the alert with
 * dismiss and positive callbacks. It also remembers a review manager and a single review-info
 * request, and stores a successful result in state. A failure is reported to the model. A launched
 * effect keyed on the review info and the read-only value then hands everything to
 * PlayCoreDialogLaunchLambda.
 */
package app.ui2;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import app.functional.StringProvider;
import app.lifecycle.ui.ButtonLabelKt;
import runtime.ComposerImpl;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.market.PlayCoreDialogLaunchLambda;
import app.market.WelnoTiaViewModel;
import app.market.TaskCallbackAdapter;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;

public abstract class ReviewDialogKt {
    public static final void ShowReviewDialog(WelnoTiaViewModel welnoTiaViewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(926959519);
        WelnoTiaViewModel viewModel;
        // 0xb keeps the bits worth 1, 2 and 8; forcing bit 2 on means the test holds only when
        // bits 1 and 8 are clear, and only then, with G() also true, is the whole body skipped and
        // the passed model kept.
        if (((changed | 2) & 0xb) == 2 && composerImpl.G()) {
            composerImpl.U();
            viewModel = welnoTiaViewModel;
        } else {
            composerImpl.W();
            // The restart lambda at the end calls back with changed | 1, so this path can keep the
            // model passed in instead of fetching one.
            if ((changed & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
                viewModel = welnoTiaViewModel;
            } else {
                composerImpl.a0(1890788296);
                // With no store owner this throws. Otherwise the model is fetched or created for
                // that owner, with creation extras from the owner's default factory if it has one
                // and empty extras if not.
                ViewModelStoreOwner current = S2.b_2.a(composerImpl);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                Factory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(current, composerImpl);
                composerImpl.a0(1729797275);
                CreationExtras creationExtras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel created = ViewModelKt.viewModel(WelnoTiaViewModel.class, current, null, hiltViewModelFactory, creationExtras, composerImpl, 0, 0);
                composerImpl.t(false);
                composerImpl.t(false);
                viewModel = (WelnoTiaViewModel) created;
            }
            composerImpl.u();
            State stringsState = LifecycleCollectors.collectStateWithLifecycle(viewModel.stateSource.strings(), composerImpl);
            // Each label is looked up by key from the current strings value, so every
            // recomposition reads them again.
            String title = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.rate.title", composerImpl, 0);
            String description = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.rate.description", composerImpl, 0);
            String submitLabel = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.rate.submit", composerImpl, 0);
            String closeLabel = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.rate.close", composerImpl, 0);
            State readOnlyState = LifecycleCollectors.collectStateWithLifecycle(viewModel.readOnlyFlow, composerImpl);
            WelnoTiaViewModel shown = viewModel;
            // The alert gets dismissReference both as its dismiss handler and for the close label,
            // so closing and dismissing call the same model method.
            Function0<Unit> dismissReference = () -> { shown.onDismissRequest(); return Unit.INSTANCE; };
            Function0<Unit> positiveReference = () -> { shown.onPositiveButtonClick(); return Unit.INSTANCE; };
            boolean readOnly = (Boolean) readOnlyState.getValue();
            LocationDialogs.showLocationAlertWithOptions(dismissReference, "\ud83c\udf1f", null, title, 0L, description, 0L, null, closeLabel,
                    dismissReference, submitLabel, positiveReference, 0L,
                    readOnly, false, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4182228);
            Context context = (Context) composerImpl.m(AndroidCompositionLocals_androidKt.getLocalContext());
            composerImpl.a0(-160638147);
            // The manager is created only when the remembered slot is empty; it is built from the
            // application context, or from the given context if that is null.
            Object rememberedManager = composerImpl.P();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedManager == empty) {
                Context applicationContext = context.getApplicationContext();
                Context managerContext = applicationContext == null ? context : applicationContext;
                ReviewManager manager = ReviewManagerFactory.create(managerContext);
                composerImpl.l0(manager);
                rememberedManager = manager;
            }
            ReviewManager reviewManager = (ReviewManager) rememberedManager;
            composerImpl.t(false);
            Function0<Unit> errorReference = () -> { shown.onRequestReviewInfoError(); return Unit.INSTANCE; };
            composerImpl.a0(-92570494);
            composerImpl.a0(957834591);
            Object rememberedInfo = composerImpl.P();
            if (rememberedInfo == empty) {
                // The review info starts as null and is set only by the completion callback, which
                // changes the launched effect's key once info arrives.
                rememberedInfo = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.l0(rememberedInfo);
            }
            MutableState reviewInfoState = (MutableState) rememberedInfo;
            composerImpl.t(false);
            // The library's review manager asks Play for the review info; without Play the task fails.
            Object rememberedTask = composerImpl.P();
            // firstRequest is true only when the task was created in this pass, and it later
            // decides whether a listener is attached.
            boolean firstRequest = rememberedTask == empty;
            if (firstRequest) {
                rememberedTask = reviewManager.requestReviewFlow();
                composerImpl.l0(rememberedTask);
            }
            Task task = (Task) rememberedTask;
            composerImpl.a0(957834686);
            boolean errorChanged = composerImpl.g(errorReference);
            Object rememberedCallback = composerImpl.P();
            // The callback is rebuilt when errorReference changed or nothing was remembered yet,
            // so it calls the current error lambda.
            if (errorChanged || rememberedCallback == empty) {
                // A review info that came is kept for the launch below; a failed request tells the model.
                rememberedCallback = (Function1<Task, Unit>) done -> {
                    if (done.isSuccessful()) {
                        reviewInfoState.setValue(done.getResult());
                    } else {
                        errorReference.invoke();
                    }
                    return Unit.INSTANCE;
                };
                composerImpl.l0(rememberedCallback);
            }
            Function1 onComplete = (Function1) rememberedCallback;
            composerImpl.t(false);
            // The listener is added once, to the task created in this pass, with the callback
            // built in that pass.
            if (firstRequest) {
                task.addOnCompleteListener(new TaskCallbackAdapter(onComplete));
            }
            // This stays null until the request succeeds.
            ReviewInfo reviewInfo = (ReviewInfo) reviewInfoState.getValue();
            composerImpl.t(false);
            Boolean readOnlyValue = (Boolean) readOnlyState.getValue();
            // The effect restarts whenever the review info or the read-only value changes; it
            // receives the manager, context, model and the read-only state.
            EffectsKt.LaunchedEffect(reviewInfo, readOnlyValue, new PlayCoreDialogLaunchLambda(reviewInfo, reviewManager, context, viewModel, (MutableState) readOnlyState, null), composerImpl, 0);
        }
        // If a restart scope is returned, it re-runs this function with the same model and changed
        // | 1 when recomposition is needed.
        L0.n0_2 endRestartGroup = composerImpl.x();
        if (endRestartGroup != null) {
            WelnoTiaViewModel restarted = viewModel;
            endRestartGroup.d = (Function2<Composer, Integer, Unit>) (c, ignored) -> { ShowReviewDialog(restarted, c, changed | 1); return Unit.INSTANCE; };
        }
    }
}
