package app.ui2;

import app.corporate.account.NavigationRouteAction;
import app.dispatch.ComposeCallLambda;
import app.lifecycle.ui.ButtonsKt;
import app.ride.ui.LocationDialogs;
import app.tormevan.theme.Palette;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import settings.SettingsViewModel;
import strings.StringProvider;

public abstract class DeleteCardDialogKt {
    /**
     * Confirmation dialog for deleting a card. Its visibility follows
     * viewModel.isDeleteDialogVisible.
     */
    public static final void DeleteCardDialog(SettingsViewModel settingsViewModel, L0.m_2 composer, int i) {
        SettingsViewModel viewModel;
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(217637683);
        // Bit 2 is forced on, so the skip test below holds only when bits 1 and 8 of i are clear.
        // For example, i = 0 gives 2 & 11 = 2.
        int changedFlags = i | 2;
        if ((changedFlags & 11) == 2 && composerImpl.G()) {
            composerImpl.U();
            viewModel = settingsViewModel;
        } else {
            composerImpl.W();
            // When bit 1 of i is clear, or composerImpl.E() holds, the passed view model is
            // ignored and a Hilt one is resolved.
            if ((i & 1) == 0 || composerImpl.E()) {
                composerImpl.a0(1890788296);
                ViewModelStoreOwner current = S2.b_2.a(composerImpl);
                if (current != null) {
                    pf.e_2 hiltViewModelFactory = d7.j3_2.b(current, composerImpl);
                    composerImpl.a0(1729797275);
                    // Creation extras come from the owner when it offers defaults; otherwise
                    // R2.a_2.b is used.
                    ViewModel viewModel2 = app.ride.ui.W3_2.b(SettingsViewModel.class, current, null, hiltViewModelFactory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : R2.a_2.b, composerImpl);
                    composerImpl.t(false);
                    composerImpl.t(false);
                    viewModel = (SettingsViewModel) viewModel2;
                } else {
                    // Without an owner there is nowhere to obtain the view model from, so this
                    // fails immediately.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
            } else {
                composerImpl.U();
                viewModel = settingsViewModel;
            }
            composerImpl.u();
            L0.T0_2 collectStateWithLifecycle = app.ride.ui.E3_2.c(viewModel.uiState.getFlow(), composerImpl);
            // All four labels read the same collected string state, so any state change
            // re-resolves every label.
            String buttonLabel = ButtonsKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "alert.delete.card.title", composerImpl);
            String buttonLabel2 = ButtonsKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "alert.delete.card.description", composerImpl);
            String buttonLabel3 = ButtonsKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "alert.delete.card.submit", composerImpl);
            String buttonLabel4 = ButtonsKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "prompt_cancel", composerImpl);
            L0.T0_2 collectStateWithLifecycle2 = app.ride.ui.E3_2.c(viewModel.isDeleteDialogVisible, composerImpl);
            // Dismiss and cancel both call onDismissRequest. Only submit calls
            // onPositiveButtonClick.
            LocationDialogs.showLocationAlertWithOptions(new NavigationRouteAction(0, viewModel, SettingsViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 20), "\ud83d\ude2e", null, buttonLabel, 0L, buttonLabel2, 0L, null, buttonLabel4, new NavigationRouteAction(0, viewModel, SettingsViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 22), buttonLabel3, new NavigationRouteAction(0, viewModel, SettingsViewModel.class, "onPositiveButtonClick", "onPositiveButtonClick()V", 0, 21), Palette.BlueGrey, ((Boolean) collectStateWithLifecycle2.getValue()).booleanValue(), false, null, null, null, null, null, null, 0, composerImpl, 48, 0, 0, 4178132);
        }
        L0.n0_2 endRestartGroup = composerImpl.x();
        if (endRestartGroup != null) {
            // Recomposition reruns this with the resolved viewModel and the original flags i.
            endRestartGroup.d = new ComposeCallLambda(viewModel, i, 13);
        }
    }

    /**
     * Returns true for the same reference or two nulls, and false when only obj is null. Otherwise
     * obj.equals decides, so the argument order can matter.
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
