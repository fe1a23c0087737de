package app.ride.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.dispatch.ComposeCallLambda;

import app.tormevan.theme.Palette;

import app.ui.routes.RouteAction;

import app.viewmodel.factory.ViewModelFactory;

import coordinates.MetaCoordinator;

import extras.EmptyExtras;
import extras.ViewModelExtras;

import localization.StringProvider;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RestartScope;
import runtime.State;

import strings.StringsRepositoryKt;

import taxi.TaxiCancelViewModel;

import viewmodelcompose.LocalViewModelOwner;

public abstract class LorneNorDialogKt {
    // Places the value in the upper 32 bits; the lower half stays zero.
    public static final long packIntPair(int a) {
        // This read has no effect on the result.
        int defaultValue = MetaCoordinator.DEFAULT;
        return (long) a << 32 | 0 & 0xffffffffL;
    }

    /**
     * Shows the taxi-cancel bottom sheet, resolving the view model from the current store owner
     * when none is supplied.
     */
    public static final void LorneNorDialog(TaxiCancelViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-909885751);
        TaxiCancelViewModel resolvedViewModel;
        // Bit 2 forced on means skipping depends only on the composer's skipping flag.
        if (((changed | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            resolvedViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            // With bit 1 set and valid defaults, the passed-in view model is kept and no lookup
            // happens.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                resolvedViewModel = viewModel;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelOwner.current(composerImpl);
                // A view model cannot be created without a store owner, so absence fails fast.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }

                ViewModelFactory factory = ViewModelFactories.create(owner, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                // Owners supplying default creation extras pass them on; others get empty extras.
                ViewModelExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
                ViewModel created = ViewModelLoader.load(TaxiCancelViewModel.class, owner, null, factory, extras, composerImpl);
                // Closes the two replaceable groups opened above, in reverse order.
                composerImpl.end(false);
                composerImpl.end(false);
                resolvedViewModel = (TaxiCancelViewModel) created;
            }

            composerImpl.endDefaults();
            // Strings are read from collected state, so labels update when the string source
            // changes.
            State state = StateCollectors.collectAsState(resolvedViewModel.stringsUseCase.getState(), composerImpl);
            String title = StringsRepositoryKt.buttonLabel((StringProvider) state.getValue(), "taxi.cancel.ride.title", composerImpl);
            String description = StringsRepositoryKt.buttonLabel((StringProvider) state.getValue(), "taxi.cancel.ride.description", composerImpl);
            String confirmTitle = StringsRepositoryKt.buttonLabel((StringProvider) state.getValue(), "taxi.cancel.ride.confirm.button", composerImpl);
            String cancelTitle = StringsRepositoryKt.buttonLabel((StringProvider) state.getValue(), "close.button", composerImpl);
            // The loading flag is collected so the sheet can reflect in-progress cancellation.
            State isLoading = StateCollectors.collectAsState(resolvedViewModel.isLoadingState, composerImpl);
            // Dismissal and the close button both route to onDismissRequest; confirming calls
            // onPositiveButtonClick.
            RouteAction onDismiss = new RouteAction(0, resolvedViewModel, TaxiCancelViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 19);
            RouteAction onPositive = new RouteAction(0, resolvedViewModel, TaxiCancelViewModel.class, "onPositiveButtonClick", "onPositiveButtonClick()V", 0, 20);
            long confirmColor = Palette.GREY;
            boolean loading = (Boolean) isLoading.getValue();
            CommonBottomSheetUI.showLocationAlertWithOptions(onDismiss, "\u26a0\ufe0f", null, title, 0L, description, 0L, null, cancelTitle,
                    new RouteAction(0, resolvedViewModel, TaxiCancelViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 21), confirmTitle,
                    onPositive, confirmColor, loading, false, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4178132);
        }

        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Lets the runtime recompose with the resolved view model rather than the original
            // argument.
            scope.updateBlock = new ComposeCallLambda(resolvedViewModel, changed, 23);
        }

    }
}
