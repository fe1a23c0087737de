/*
 * Shows the delete-card confirmation alert. It uses the SettingsViewModel passed in, or resolves
 * one through the current ViewModelStoreOwner with a Hilt factory. It collects uiState to look up
 * four texts by key, and collects isDeleteDialogVisible for the alert's visible state. The dismiss
 * callback calls onDismissRequest and the submit callback calls onPositiveButtonClick. After the
 * body it installs itself as the restart block with bit 1 set in the flags. equalsNullable is a
 * separate equality helper that accepts null.
 */
package app.ui2;

import app.lifecycle.ui.ButtonLabelKt;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.tormevan.theme.Palette;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import settings.SettingsViewModel;
import app.functional.StringProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.ComposerImpl;

public abstract class DeleteCardDialogKt {
    public static final void DeleteCardDialog(SettingsViewModel settingsViewModel, Composer composer, int i) {
        SettingsViewModel viewModel;
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(217637683);
        // Bit 2 is always forced on, so the skip test passes only when bits 1 and 8 of i are
        // clear. For i = 0, 2 & 11 = 2 and skipping is possible. For i = 1, 3 & 11 = 3 and the
        // body runs.
        int changedFlags = i | 2;
        if ((changedFlags & 11) == 2 && composerImpl.G()) {
            composerImpl.U();
            // Skipping keeps the argument as it is, and the restart block below captures that same
            // reference.
            viewModel = settingsViewModel;
        } else {
            composerImpl.W();
            // Bit 1 of i is set by the restart block at the end. When it is clear, or E() reports
            // true, the view model is resolved again instead of taking the argument.
            if ((i & 1) == 0 || composerImpl.E()) {
                composerImpl.a0(1890788296);
                ViewModelStoreOwner current = S2.b_2.a(composerImpl);
                // Without a ViewModelStoreOwner no view model can be obtained, so the call fails
                // with IllegalStateException rather than going on with null.
                if (current != null) {
                    androidx.lifecycle.ViewModelProvider.Factory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(current, composerImpl);
                    composerImpl.a0(1729797275);
                    // Creation extras come from the owner when it implements
                    // HasDefaultViewModelProviderFactory; otherwise R2.a_2.b is used.
                    ViewModel viewModel2 = ViewModelKt.viewModel(SettingsViewModel.class, current, null, hiltViewModelFactory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : R2.a_2.b, composerImpl, 0, 0);
                    composerImpl.t(false);
                    composerImpl.t(false);
                    viewModel = (SettingsViewModel) viewModel2;
                } else {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
            } else {
                composerImpl.U();
                viewModel = settingsViewModel;
            }
            composerImpl.u();
            State collectStateWithLifecycle = LifecycleCollectors.collectStateWithLifecycle(viewModel.uiState, composerImpl);
            // All four texts come from the same collected StringProvider, so a new uiState value
            // re-resolves every label on the next run.
            String buttonLabel = ButtonLabelKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "alert.delete.card.title", composerImpl, 0);
            String buttonLabel2 = ButtonLabelKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "alert.delete.card.description", composerImpl, 0);
            String buttonLabel3 = ButtonLabelKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "alert.delete.card.submit", composerImpl, 0);
            String buttonLabel4 = ButtonLabelKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "prompt_cancel", composerImpl, 0);
            // The visibility flag is unboxed and passed to the alert call. That call is made on
            // every run of this branch, whatever the flag's value.
            State collectStateWithLifecycle2 = LifecycleCollectors.collectStateWithLifecycle(viewModel.isDeleteDialogVisible, composerImpl);
            // Copied into a new local because the lambdas need a variable that is not reassigned.
            SettingsViewModel shown = viewModel;
            Function0<Unit> onDismiss = () -> { shown.onDismissRequest(); return Unit.INSTANCE; };
            // onDismiss is passed twice, as the first argument and right after the cancel label,
            // so both paths end in onDismissRequest. Only the submit lambda calls
            // onPositiveButtonClick.
            LocationDialogs.showLocationAlertWithOptions(onDismiss, "\ud83d\ude2e", null, buttonLabel, 0L, buttonLabel2, 0L, null, buttonLabel4, onDismiss, buttonLabel3, (Function0<Unit>) () -> { shown.onPositiveButtonClick(); return Unit.INSTANCE; }, Palette.BlueGrey, ((Boolean) collectStateWithLifecycle2.getValue()).booleanValue(), false, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4178132);
        }
        // x() can return null, and then no restart block is installed.
        L0.n0_2 endRestartGroup = composerImpl.x();
        if (endRestartGroup != null) {
            SettingsViewModel restarted = viewModel;
            // The restart ORs 1 into the original flags, so the next run takes the captured view
            // model instead of looking it up, unless E() is true.
            endRestartGroup.d = (Function2<Composer, Integer, Unit>) (c, ignored) -> { DeleteCardDialog(restarted, c, i | 1); return Unit.INSTANCE; };
        }
    }

    /**
     * Returns true for the same reference, including both null. Returns false when only the first
     * is null, and otherwise defers to obj.equals. So (null, null) is true and (null, "a") is
     * false.
     */
    public static boolean equalsNullable(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        return obj.equals(obj2);
    }
}
