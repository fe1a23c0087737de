/*
 * Packs an int into the upper half of a long and draws a Compose dialog that asks to confirm
 * cancelling a taxi ride. The dialog uses a passed CancelTaxiRideViewModel or, when it is null,
 * obtains one from the current ViewModelStoreOwner through the Hilt factory. It reads four
 * localized texts and the cancel loading flag as state, wires the dismiss and confirm callbacks to
 * the view model, and passes everything to LocationDialogs.showLocationAlertWithOptions. The
 * restart scope reruns the dialog with the resolved view model and bit 1 of changed set.
 */
package app.ride.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import app.tormevan.theme.Palette;

import app.functional.StringProvider;

import kotlin.Unit;

import lornenor.CancelTaxiRideViewModel;

public abstract class LorneNorDialogKt {
    // Places the value in the upper 32 bits; the lower half stays zero.
    public static final long packIntPair(int a) {
        // Example: packIntPair(3) is 3 × 2^32 = 12884901888; a negative a keeps its sign, since
        // the shift works on the sign-extended long.
        return (long) a << 32 | 0 & 0xffffffffL;
    }

    public static final void LorneNorDialog(CancelTaxiRideViewModel viewModel, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-909885751);
        CancelTaxiRideViewModel resolvedViewModel;
        // Skips the body when the composer reports no relevant change, keeping the passed view
        // model for the restart lambda.
        if (((changed | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            resolvedViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            // Restart calls set bit 1, and while the defaults stay valid the view model from the
            // earlier composition is reused without a new lookup.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                resolvedViewModel = viewModel;
            } else if (viewModel != null) {
                // A view model passed in is used; null stands for the default, the graph's.
                resolvedViewModel = viewModel;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 0);
                // Fails composition with IllegalStateException when no owner is provided, since
                // the view model has nowhere to be scoped.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }

                ViewModelProvider.Factory factory = HiltViewModels.hiltViewModelFactory(owner, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // Returns the instance the owner already holds for this class, or creates one
                // through the factory with the owner's creation extras.
                ViewModel created = ViewModelKt.viewModel(CancelTaxiRideViewModel.class, owner, null, factory, extras, composerImpl, 0, 0);
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                resolvedViewModel = (CancelTaxiRideViewModel) created;
            }

            composerImpl.endDefaults();
            // Reading these State values subscribes the composition, so new strings or a change of
            // cancelState recompose the dialog.
            State<StringProvider> state = LifecycleCollectors.collectStateWithLifecycle(resolvedViewModel.router.stringsFlow(), composerImpl);
            String title = state.getValue().get("taxi.cancel.ride.title");
            String description = state.getValue().get("taxi.cancel.ride.description");
            String confirmTitle = state.getValue().get("taxi.cancel.ride.confirm.button");
            String cancelTitle = state.getValue().get("close.button");
            State isLoading = LifecycleCollectors.collectStateWithLifecycle(resolvedViewModel.cancelState, composerImpl);
            CancelTaxiRideViewModel shownViewModel = resolvedViewModel;
            // Used both as the dialog's dismiss callback and as the action beside the close label.
            kotlin.jvm.functions.Function0<Unit> onDismiss = () -> {
                shownViewModel.onDismissRequest();
                return Unit.INSTANCE;
            };
            kotlin.jvm.functions.Function0<Unit> onPositive = () -> {
                shownViewModel.onPositiveButtonClick();
                return Unit.INSTANCE;
            };
            // The confirm button gets the grey palette color, and the icon passed below is a fixed
            // literal rather than a remembered value.
            long confirmColor = Palette.Grey;
            boolean loading = (Boolean) isLoading.getValue();
            LocationDialogs.showLocationAlertWithOptions(onDismiss, "\u26a0\ufe0f", null, title, 0L, description, 0L, null, cancelTitle,
                    onDismiss, confirmTitle,
                    onPositive, confirmColor, loading, false, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4178132);
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        // A null scope means nothing here can trigger a restart; otherwise restarts pass changed |
        // 1, so the defaults block keeps restartViewModel.
        if (scope != null) {
            CancelTaxiRideViewModel restartViewModel = resolvedViewModel;
            scope.updateScope((nextComposer, ignored) -> {
                LorneNorDialog(restartViewModel, nextComposer, changed | 1);
                return Unit.INSTANCE;
            });
        }

    }
}
