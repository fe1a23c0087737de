/*
 * Shows a delete-customer confirmation dialog in Compose that is driven by a SettingsViewModel.
 * When the composer allows skipping, nothing is emitted. Otherwise the view model comes from the
 * LocalViewModelStoreOwner through a Hilt factory, unless bit 0 of changed is set and E() is
 * false. Its strings and readonlyFlag are then collected as state, four labels are looked up by
 * key, and showLocationAlertWithOptions is called with callbacks on the view model.
 */
package app.ui2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import app.lifecycle.ui.ButtonLabelKt;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import app.settings.SettingsViewModel;
import app.tormevan.theme.Palette;
import androidx.lifecycle.ViewModelProvider.Factory;
import app.functional.StringProvider;
import androidx.compose.runtime.Composer;
import runtime.ComposerImpl;
import L0.RecomposeScopeImpl;
import androidx.compose.runtime.State;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ThemeAndDialogHelpers {
    public static final void DeleteCustomerDialog(SettingsViewModel viewModel, Composer composer, final int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(-1106378907);
        // The test holds when bits 0 and 3 of changed are clear, and together with G() it skips
        // the body; e.g. changed = 0 passes, while changed = 8 or 1 does not.
        if (((changed | 2) & 0xb) == 2 && composerImpl.G()) {
            composerImpl.U();
        } else {
            composerImpl.W();
            // With bit 0 set and E() false, the passed view model is kept; the restart lambda sets
            // this bit, so a rerun keeps the view model resolved the first time.
            if ((changed & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
            } else {
                composerImpl.a0(1890788296);
                ViewModelStoreOwner owner = S2.b_2.a(composerImpl);
                // Without an owner in the composition, no view model can be scoped, so this fails
                // fast.
                if (owner == null) {
                    throw new IllegalStateException(("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner").toString());
                }
                Factory viewModelFactory = HiltViewModels.hiltViewModelFactory(owner, composerImpl);
                composerImpl.a0(1729797275);
                // Creation extras come from the owner when it provides defaults; otherwise
                // R2.a_2.b is used.
                CreationExtras creationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : R2.a_2.b;
                viewModel = (SettingsViewModel) ViewModelKt.viewModel(SettingsViewModel.class, owner, null, viewModelFactory, creationExtras, composerImpl, 0, 0);
                composerImpl.t(false);
                composerImpl.t(false);
            }
            composerImpl.u();

            // Labels are read again on each recomposition from the current string provider, so a
            // new provider updates all four texts.
            State collectStateWithLifecycle = LifecycleCollectors.collectStateWithLifecycle(viewModel.settings.strings(), composerImpl);
            String lang = ButtonLabelKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "alert.delete.customer.title", composerImpl, 0);
            String buttonLabel = ButtonLabelKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "alert.delete.customer.description", composerImpl, 0);
            String buttonLabel2 = ButtonLabelKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "confirmation.button", composerImpl, 0);
            String buttonLabel3 = ButtonLabelKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "prompt_cancel", composerImpl, 0);

            State collectStateWithLifecycle2 = LifecycleCollectors.collectStateWithLifecycle(viewModel.readonlyFlag, composerImpl);

            // shown captures the current view model for the lambdas; dialog sits next to the
            // cancel label and buttons next to the confirmation label, and router is also bound to
            // onDismissRequest.
            SettingsViewModel shown = viewModel;
            Function0<Unit> router = () -> { shown.onDismissRequest(); return Unit.INSTANCE; };
            Function0<Unit> buttons = () -> { shown.onPositiveButtonClick(); return Unit.INSTANCE; };
            // The current value of readonlyFlag is passed as the show argument.
            boolean show = (Boolean) collectStateWithLifecycle2.getValue();
            boolean showNegativeButton = false;
            String str = "⚠️"; // warning sign with the emoji presentation selector

            long color = Palette.BlueGrey;

            Function0<Unit> dialog = () -> { shown.onDismissRequest(); return Unit.INSTANCE; };
            LocationDialogs.showLocationAlertWithOptions(router, str, null, lang, 0L, buttonLabel, 0L, null, buttonLabel3, dialog, buttonLabel2, buttons, color, show, showNegativeButton, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4178132);
        }

        RecomposeScopeImpl scope = composerImpl.x();
        if (scope != null) {
            // The restart lambda ORs 1 into changed, so a rerun reuses this view model without
            // resolving it again.
            SettingsViewModel restarted = viewModel;
            scope.d = (kotlin.jvm.functions.Function2<Composer, Integer, Unit>) (c, ignored) -> { DeleteCustomerDialog(restarted, c, changed | 1); return Unit.INSTANCE; };
        }
    }
}
