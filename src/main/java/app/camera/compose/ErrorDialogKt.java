package app.camera.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.State;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.lifecycle.ui.ButtonsKt;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.viewmodel.factory.ViewModelFactory;
import dialogs.DialogFunctionReference;
import generalerror.GeneralErrorViewModel;
import localization.Strings;
import screens.ScreenRestartLambda;

public abstract class ErrorDialogKt {
    /**
     * Composable showing the general error alert; its dismiss and OK button both call
     * onDismissRequest.
     */
    public static final void ErrorDialog(GeneralErrorViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1818887253);
        GeneralErrorViewModel errorViewModel;
        // Skips when changed says the view model is unchanged and the composer allows skipping.
        if (((changed | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            errorViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                errorViewModel = viewModel;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = S2.b_2.a(composerImpl);
                if (current == null) {
                    // No store owner means no scope for the view model, so the call fails here.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            .toString());
                }
                ViewModelFactory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(current, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel viewModelInstance = app.ride.ui.W3_2.b(GeneralErrorViewModel.class, current, null,
                        hiltViewModelFactory, extras, composerImpl);
                // Closes both replaceable groups opened for view-model lookup; they must stay
                // balanced with the start calls.
                composerImpl.end(false);
                composerImpl.end(false);
                errorViewModel = (GeneralErrorViewModel) viewModelInstance;
            }
            composerImpl.endDefaults();
            State stringsState = LifecycleCollectors.collectStateWithLifecycle(errorViewModel.stringsSource.getStrings(),
                    composerImpl);
            String label = ButtonsKt.buttonLabel((Strings) stringsState.getValue(), "general.error.message", composerImpl);
            String label2 = ButtonsKt.buttonLabel((Strings) stringsState.getValue(), "alert.ok", composerImpl);
            // Only the message and OK label are localized; title and description are left null.
            LocationDialogs.showLocationAlertWithOptions(
                    new DialogFunctionReference(0, errorViewModel, GeneralErrorViewModel.class, "onDismissRequest",
                            "onDismissRequest()V", 0, 14), null, null, label,
                    0L, null, 0L, null, null, null, label2,
                    new DialogFunctionReference(0, errorViewModel, GeneralErrorViewModel.class, "onDismissRequest",
                            "onDismissRequest()V", 0, 15), 0L, false,
                    false, null, null, null, null, null, null, 0L, composerImpl, 0, 0, 0, 4191222);
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Rerun uses the resolved view model, so recomposition does not look it up again.
            scope.block = new ScreenRestartLambda(errorViewModel, changed, 21);
        }
    }

    /**
     * True only when the node and its coordinator are attached and the position is within the
     * bounds, edges included.
     */
    public static final boolean isPointInside(Z0.e_2 node, long position) {
        if (!((X0.l) node).a.m) {
            return false;
        }
        s1.u_2 coordinator = (s1.u_2) s1.f_2.x(node).w_3.c;
        if (!coordinator.C0().m) {
            return false;
        }
        // Size packs width into the high 32 bits and height into the low 32 bits.
        long size = coordinator.c;
        long topLeft = app.functional2.W_2.k(coordinator);
        float left = c1.c_2.d(topLeft);
        float top = c1.c_2.e(topLeft);
        float bottom = ((int) (size & 4294967295L)) + top;
        float pointX = c1.c_2.d(position);
        if (left > pointX || pointX > ((float) ((int) (size >> 32))) + left) {
            return false;
        }
        float pointY = c1.c_2.e(position);
        return top <= pointY && pointY <= bottom;
    }
}
