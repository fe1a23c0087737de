package app.camera.compose;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.calendar.preview.FeatureViewModel;
import app.insufficientfunds.ComposableContentLambda;
import app.navigation.NavigationActions;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.ride.ui.ViewModelKt;
import app.viewmodel.factory.ViewModelFactory;
import extras.CreationExtras;
import extras.CreationExtrasEmpty;
import localization.StringProvider;
import platform.LocalContextKey;
import runtime.ComposeState;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.DynamicLocal;
import runtime.RecomposeScope;
import strings.StringProviderKt;
import viewmodel.ViewModelStoreOwnerLocal;

public abstract class PaymentErrorDialogKt {
    /**
     * Shows the payment error alert; when no model is passed it takes a Hilt-created model from
     * the current store owner.
     */
    public static final void PaymentErrorDialog(FeatureViewModel featureViewModel, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2119937413);
        FeatureViewModel featureViewModel2;
        // Skips only when the model parameter is unchanged and the composer allows skipping.
        if (((i | 2) & 11) == 2 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
            featureViewModel2 = featureViewModel;
        } else {
            composerImpl.startDefaults();
            // Bit 0 of the flags means the default is in use; while the defaults are still valid
            // the earlier value is kept.
            if ((i & 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                featureViewModel2 = featureViewModel;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner a = ViewModelStoreOwnerLocal.current(composerImpl);
                if (a == null) {
                    // Without a store owner no model can be created, so this fails at once.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                ViewModelFactory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(a, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                // Owners without default extras get empty extras.
                CreationExtras extras = a instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) a).getDefaultViewModelCreationExtras() : CreationExtrasEmpty.INSTANCE;
                ViewModel viewModel = ViewModelKt.viewModel(FeatureViewModel.class, a, null, hiltViewModelFactory, extras, composerImpl);
                composerImpl.end(false);
                composerImpl.end(false);
                featureViewModel2 = (FeatureViewModel) viewModel;
            }
            composerImpl.endDefaults();
            // The strings are recomputed whenever the provider state changes.
            ComposeState collectStateWithLifecycle = LifecycleCollectors.collectStateWithLifecycle(featureViewModel2.interactor.state(), composerImpl);
            String buttonLabel = StringProviderKt.localized((StringProvider) collectStateWithLifecycle.getValue(), "payment.error", composerImpl);
            String buttonLabel2 = StringProviderKt.localized((StringProvider) collectStateWithLifecycle.getValue(), "alert.ok", composerImpl);
            // Dismissing the alert and pressing its button each call back into the model; the
            // trailing integers are the composer's parameter masks.
            LocationDialogs.showLocationAlertWithOptions(new NavigationActions(0, featureViewModel2, FeatureViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 21), "⚠️", null, buttonLabel, 0L, null, 0L, null, null, null, buttonLabel2, new NavigationActions(0, featureViewModel2, FeatureViewModel.class, "onPositiveButtonClick", "onPositiveButtonClick()V", 0, 22), 0L, false, false, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4191220);
        }
        RecomposeScope x = composerImpl.endRestartGroup();
        if (x != null) {
            // The recompose block captures the resolved model, not the argument passed in.
            x.block = new ComposableContentLambda(featureViewModel2, i, 14);
        }
    }

    public static final Resources getResources2(Composer composer) {
        DynamicLocal configuration = LocalContextKey.CONFIGURATION;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The configuration is read before the context's resources are resolved.
        composerImpl.consume(configuration);
        return ((Context) composerImpl.consume(LocalContextKey.CONTEXT)).getResources();
    }
}
