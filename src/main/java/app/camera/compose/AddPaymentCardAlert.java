/*
 * Shows an add-payment-card alert backed by AddCardAlertViewModel. The view model is either the
 * one passed in or, when none is marked as supplied, one obtained from the current
 * ViewModelStoreOwner through a Hilt factory. Four labels are read by key from the StringProvider
 * collected from the view model's strings repository, and a message in the alert arguments
 * overrides the title. Dismissal and the close button call onDismissRequest, the submit button
 * calls onPositiveButtonClick, and a lambda left on the restart scope runs the function again with
 * the same view model.
 */
package app.camera.compose;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import app.addcard.AddCardAlertViewModel;
import androidx.compose.runtime.State;
import app.lifecycle.ui.ButtonLabelKt;
import kotlin.Unit;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.functional.StringProvider;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import runtime.ComposerImpl;

public abstract class AddPaymentCardAlert {
    public static final void AddPaymentCardAlert(AddCardAlertViewModel viewModel, androidx.compose.runtime.Composer composer, int i) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(-485855735);
        AddCardAlertViewModel alertViewModel;
        // Bit 2 is forced on in i10, so the skip test below passes only when bits 1 and 8 of i are
        // clear and G() returns true; then nothing is drawn and viewModel is kept.
        int i10 = i | 2;
        if ((i10 & 11) == 2 && composerImpl.G()) {
            composerImpl.U();
            alertViewModel = viewModel;
        } else {
            composerImpl.W();
            // Bit 1 of i marks a caller-supplied view model, which is kept as given unless E()
            // returns true.
            if ((i & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
                alertViewModel = viewModel;
            } else {
                composerImpl.a0(1890788296);
                ViewModelStoreOwner owner = S2.b_2.a(composerImpl);
                if (owner == null) {
                    // Without an owner there is nothing to scope the view model to, so composition
                    // stops with IllegalStateException.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                Factory factory = HiltViewModels.hiltViewModelFactory(owner, composerImpl);
                composerImpl.a0(1729797275);
                // Creation extras come from the owner when it offers default ones, otherwise from
                // R2.a_2.b; both go with the Hilt factory into ViewModelKt.viewModel keyed by
                // AddCardAlertViewModel.class.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : R2.a_2.b;
                ViewModel created = ViewModelKt.viewModel(AddCardAlertViewModel.class, owner, null, factory, extras, composerImpl, 0, 0);
                composerImpl.t(false);
                composerImpl.t(false);
                alertViewModel = (AddCardAlertViewModel) created;
            }
            composerImpl.u();
            State stringsState = LifecycleCollectors.collectStateWithLifecycle(alertViewModel.stringsRepository.observeStrings(), composerImpl);
            String title = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.add.card.title", composerImpl, 0);
            String description = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.add.card.description", composerImpl, 0);
            String submit = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.add.card.submit", composerImpl, 0);
            String close = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(), "close.button", composerImpl, 0);
            AddCardAlertViewModel shown = alertViewModel;
            // One lambda serves both the dismiss request and the close button.
            kotlin.jvm.functions.Function0<Unit> onDismissRequest = () -> { shown.onDismissRequest(); return Unit.INSTANCE; };
            String customTitle = alertViewModel.alertArgs.getMessage();
            // A custom title replaces the default title and hides the description.
            String shownTitle = customTitle == null ? title : customTitle;
            String shownDescription = customTitle != null ? null : description;
            kotlin.jvm.functions.Function0<Unit> onMainButtonTapped = () -> { shown.onPositiveButtonClick(); return Unit.INSTANCE; };
            // The close label is paired with onDismissRequest and the submit label with
            // onMainButtonTapped; the remaining slots get zero, null or false.
            LocationDialogs.showLocationAlertWithOptions(onDismissRequest, "\ud83d\udcb3", null, shownTitle, 0L, shownDescription, 0L, null, close, onDismissRequest, submit, onMainButtonTapped, 0L, false, false, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4_190_420);
        }
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            AddCardAlertViewModel restarted = alertViewModel;
            // Passing i | 1 makes the rerun take the branch that keeps the captured view model
            // instead of resolving a new one.
            scope.d = (kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, Unit>) (c, ignored) -> { AddPaymentCardAlert(restarted, c, i | 1); return Unit.INSTANCE; };
        }
    }
}
