/*
 * Shows a payment error alert backed by a FeatureViewModel. When the caller relies on the default,
 * the view model comes from the Hilt factory of the current ViewModelStoreOwner. The view model's
 * strings are collected with lifecycle awareness, two labels are resolved from them, and the
 * dismiss and positive-button callbacks are wired back to the view model. A second helper returns
 * the composition context's Resources after reading the configuration.
 */
package app.camera.compose;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.calendar.preview.FeatureViewModel;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import app.functional.StringProvider;
import app.lifecycle.ui.ButtonLabelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ComposerImpl;
import runtime.RecomposeScope;

public abstract class PaymentErrorDialogKt {
    /**
     * Bits of i control skipping. i = 0 can skip the whole body while the composer is skipping. i
     * = 1, the value recompositions pass, keeps the given view model while defaults are valid.
     * Otherwise a view model is fetched from the store owner.
     */
    public static final void PaymentErrorDialog(FeatureViewModel featureViewModel, Composer composer, int i) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(2119937413);
        FeatureViewModel featureViewModel2;
        // (i | 2) & 11 equals 2 only when the bits valued 1 and 8 are both clear. For example, i =
        // 0 gives 2 and may skip, while i = 1 gives 3 and runs the body.
        if (((i | 2) & 11) == 2 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
            featureViewModel2 = featureViewModel;
        } else {
            composerImpl.startDefaults();
            // With the low bit set and defaults still valid, the defaults group is skipped and the
            // passed view model is kept. A null argument would then reach
            // featureViewModel2.interactor.
            if ((i & 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                featureViewModel2 = featureViewModel;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner a = S2.b_2.a(composerImpl);
                // Without an owner there is no store to hold the view model, so composition fails
                // with this message before any factory is built.
                if (a == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                ViewModelProvider.Factory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(a, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                // Owners that supply default creation extras pass them to the view model lookup;
                // all other owners use empty extras.
                CreationExtras extras = a instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) a).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // The key argument is null, so the view model is looked up by its class in the
                // owner's store.
                ViewModel viewModel = ViewModelKt.viewModel(FeatureViewModel.class, a, null, hiltViewModelFactory, extras, composerImpl, 0, 0);
                composerImpl.end(false);
                // These two ends close the replaceable groups opened above, inner first, which
                // keeps the group structure balanced.
                composerImpl.end(false);
                featureViewModel2 = (FeatureViewModel) viewModel;
            }
            composerImpl.endDefaults();
            // The strings are collected as State, so a new provider value recomposes the dialog
            // and both labels are resolved again.
            State collectStateWithLifecycle = LifecycleCollectors.collectStateWithLifecycle(featureViewModel2.interactor.strings(), composerImpl);
            String buttonLabel = ButtonLabelKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "payment.error", composerImpl, 0);
            String buttonLabel2 = ButtonLabelKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "alert.ok", composerImpl, 0);
            // An effectively final copy that the two lambdas can capture, because
            // featureViewModel2 is assigned in more than one branch.
            FeatureViewModel shown = featureViewModel2;
            // Both callbacks forward to the view model and return Unit.INSTANCE, as the Kotlin
            // function types require.
            LocationDialogs.showLocationAlertWithOptions(() -> { shown.onDismissRequest(); return Unit.INSTANCE; }, "⚠️", null, buttonLabel, 0L, null, 0L, null, null, null, buttonLabel2, () -> { shown.onPositiveButtonClick(); return Unit.INSTANCE; }, 0L, false, false, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4191220);
        }
        // On recomposition the scope reruns with the same view model and i | 1. Setting the low
        // bit means no new view model is fetched unless defaults have become invalid.
        RecomposeScope x = composerImpl.endRestartGroup();
        if (x != null) {
            // Another effectively final copy, so the restart lambda can capture the view model
            // chosen in this pass.
            FeatureViewModel restarted = featureViewModel2;
            x.block = (Function2<Composer, Integer, Unit>) (c, changed) -> { PaymentErrorDialog(restarted, c, i | 1); return Unit.INSTANCE; };
        }
    }

    /**
     * Returns the Resources of LocalContext; reading the configuration first means that a
     * configuration change recomposes the caller.
     */
    public static final Resources getResources2(Composer composer) {
        CompositionLocal configuration = AndroidCompositionLocals_androidKt.getLocalConfiguration();
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        // The configuration is read before the context's resources are resolved.
        composerImpl.consume(configuration);
        return ((Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
    }
}
