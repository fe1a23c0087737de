package app.camera.compose;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import app.addcard.AddCardAlertViewModel;
import app.insufficientfunds.ComposableContentLambda;
import app.lifecycle.ui.ButtonsKt;
import app.navigation.NavigationActions;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.strings.StringProvider;
import app.viewmodel.factory.ViewModelFactory;

public abstract class AddPaymentCardAlert {
    /**
     * Composable alert asking the user to add a payment card; its texts come from the strings
     * repository.
     */
    public static final void AddPaymentCardAlert(AddCardAlertViewModel viewModel, L0.m_2 composer, int i) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(-485855735);
        AddCardAlertViewModel alertViewModel;
        // Bit 1 is forced on, so the view model is always treated as a defaulted parameter.
        int i10 = i | 2;
        // Skips recomposition only when the parameter bits show nothing changed and the composer
        // allows skipping.
        if ((i10 & 11) == 2 && composerImpl.G()) {
            composerImpl.U();
            alertViewModel = viewModel;
        } else {
            composerImpl.W();
            // With the default bit set and the composer not in its default phase, the passed view
            // model is kept as is.
            if ((i & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
                alertViewModel = viewModel;
            } else {
                composerImpl.a0(1890788296);
                ViewModelStoreOwner owner = S2.b_2.a(composerImpl);
                // A view model can only be obtained inside a view model store owner; without one
                // the call fails early.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                ViewModelFactory factory = HiltViewModels.hiltViewModelFactory(owner, composerImpl);
                composerImpl.a0(1729797275);
                // Owners without default creation extras fall back to an empty set of extras.
                R2.c_2 extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : R2.a_2.b;
                ViewModel created = app.ride.ui.W3_2.b(AddCardAlertViewModel.class, owner, null, factory, extras, composerImpl);
                // Two group ends match the two groups started just before the view model lookup.
                composerImpl.t(false);
                composerImpl.t(false);
                alertViewModel = (AddCardAlertViewModel) created;
            }
            composerImpl.u();
            // Strings are collected with the lifecycle so the labels update when the repository
            // emits.
            L0.T0_2 stringsState = LifecycleCollectors.collectStateWithLifecycle(alertViewModel.stringsRepository.observeStrings(), composerImpl);
            String title = ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.add.card.title", composerImpl);
            String description = ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.add.card.description", composerImpl);
            String submit = ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.add.card.submit", composerImpl);
            String close = ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(), "close.button", composerImpl);
            NavigationActions onDismissRequest = new NavigationActions(0, alertViewModel, AddCardAlertViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 16);
            String customTitle = alertViewModel.alertArgs.title;
            // A custom title replaces the default title and hides the description.
            String shownTitle = customTitle == null ? title : customTitle;
            String shownDescription = customTitle != null ? null : description;
            NavigationActions onMainButtonTapped = new NavigationActions(0, alertViewModel, AddCardAlertViewModel.class, "onPositiveButtonClick", "onPositiveButtonClick()V", 0, 17);
            LocationDialogs.showLocationAlertWithOptions(onDismissRequest, "\ud83d\udcb3", null, shownTitle, 0L, shownDescription, 0L, null, close, new NavigationActions(0, alertViewModel, AddCardAlertViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 18), submit, onMainButtonTapped, 0L, false, false, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4_190_420);
        }
        // Registers a restart lambda with the same view model and flags so the scope can recompose
        // itself.
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new ComposableContentLambda(alertViewModel, i, 12);
        }
    }
}
