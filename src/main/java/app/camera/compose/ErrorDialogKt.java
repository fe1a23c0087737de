/*
 * Composable general-error dialog. It obtains a GeneralErrorViewModel through the Hilt factory of
 * the nearest ViewModelStoreOwner and shows the localized error message with an OK button through
 * LocationDialogs. Both OK and dismiss go to onDismissRequest, and when the composer returns a
 * scope the function re-registers itself with the same view model.
 */
package app.camera.compose;

import androidx.compose.runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScopeImpl;
import androidx.compose.runtime.State;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.lifecycle.ui.ButtonLabelKt;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import generalerror.GeneralErrorViewModel;
import app.functional.StringProvider;
import kotlin.Unit;

public abstract class ErrorDialogKt {
    public static final void ErrorDialog(GeneralErrorViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-1818887253);
        GeneralErrorViewModel errorViewModel;
        // The whole group is skipped only when changed has neither bit 1 nor bit 8 set and the
        // composer allows skipping; for changed = 0 the test gives (0 | 2) & 0xb = 2.
        if (((changed | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            errorViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            // A restart call carries bit 1, so while defaults are valid the view model from the
            // previous run is kept.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                errorViewModel = viewModel;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                // Without an owner from S2.b_2.a there is nothing to scope the view model to, so
                // composition stops with IllegalStateException.
                ViewModelStoreOwner current = S2.b_2.a(composerImpl);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            .toString());
                }
                Factory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(current, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel viewModelInstance = ViewModelKt.viewModel(GeneralErrorViewModel.class, current, null,
                        hiltViewModelFactory, extras, composerImpl, 0, 0);
                // Closes, in reverse order, the two replaceable groups opened before the owner
                // lookup and before the extras.
                composerImpl.end(false);
                composerImpl.end(false);
                errorViewModel = (GeneralErrorViewModel) viewModelInstance;
            }
            composerImpl.endDefaults();
            State stringsState = LifecycleCollectors.collectStateWithLifecycle(errorViewModel.stringsSource.strings(),
                    composerImpl);
            // The message is passed where the save-card alert passes its title, while nulls stand
            // where that alert passes an icon string and a description.
            String label = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(), "general.error.message", composerImpl, 0);
            String label2 = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.ok", composerImpl, 0);
            GeneralErrorViewModel shown = errorViewModel;
            LocationDialogs.showLocationAlertWithOptions(
                    () -> { shown.onDismissRequest(); return Unit.INSTANCE; }, null, null, label,
                    0L, null, 0L, null, null, null, label2,
                    () -> { shown.onDismissRequest(); return Unit.INSTANCE; }, 0L, false,
                    false, null, null, null, null, null, null, 0L, composerImpl, 0, 0, 0, 4191222);
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            GeneralErrorViewModel restarted = errorViewModel;
            // Passing changed | 1 on restart sends the next call down the view-model reuse branch.
            scope.block = (kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, Unit>) (c, ignored) -> { ErrorDialog(restarted, c, changed | 1); return Unit.INSTANCE; };
        }
    }
}
