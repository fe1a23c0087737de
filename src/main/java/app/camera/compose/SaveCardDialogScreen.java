/*
 * Shows a dialog about the cost of saving a card and offers an index range check. saveCardDialog
 * resolves a SaveCardViewModel when its flags require it, collects the localized strings, looks up
 * four labels by key and formats the description with the card cost; dismissing or closing calls
 * onDismissRequest and submitting calls onPositiveButtonClick.
 */
package app.camera.compose;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import app.functional.StringProvider;
import app.lifecycle.ui.ButtonLabelKt;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.savecard.SaveCardViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ComposerImpl;
import runtime.RecomposeScope;

public abstract class SaveCardDialogScreen {

    public static final void saveCardDialog(SaveCardViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1643356917);
        SaveCardViewModel saveCardViewModel;
        // Skipping needs bits 0 and 3 of changed clear: changed 0 gives (0|2)&0xb = 2, while
        // changed 1 gives 3 and runs the body.
        if (((changed | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            saveCardViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                saveCardViewModel = viewModel;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = S2.b_2.a(composerImpl);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            .toString());
                }
                ViewModelProvider.Factory factory = HiltViewModels.createFactory(owner, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                // Owners with default creation extras pass them on; all others get the empty
                // extras.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel model = ViewModelKt.viewModel(SaveCardViewModel.class, owner, null, factory, extras,
                        composerImpl, 0, 0);
                composerImpl.end(false);
                composerImpl.end(false);
                saveCardViewModel = (SaveCardViewModel) model;
            }
            composerImpl.endDefaults();
            State stringsState = LifecycleCollectors.collectStateWithLifecycle(saveCardViewModel.localization.strings(),
                    composerImpl);
            String title = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(),
                    "alert.save.card.cost.title", composerImpl, 0);
            String description = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(),
                    "alert.save.card.cost.description", composerImpl, 0);
            String submit = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(),
                    "alert.save.card.cost.submit", composerImpl, 0);
            String close = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(), "close.button",
                    composerImpl, 0);
            // Copied into a local that is assigned once so the lambdas below can capture it.
            SaveCardViewModel shown = saveCardViewModel;
            kotlin.jvm.functions.Function0<Unit> onDismiss = () -> { shown.onDismissRequest(); return Unit.INSTANCE; };
            // The amount fills the description's format specifier, so "Costs %s" with "2.00" gives
            // "Costs 2.00"; a second specifier with no argument for it would throw.
            String formattedDescription = String.format(description, saveCardViewModel.saveCardCost.getAmountFormatted());
            kotlin.jvm.functions.Function0<Unit> onPositive = () -> { shown.onPositiveButtonClick(); return Unit.INSTANCE; };
            // onDismiss serves both as the dismiss request and as the close button's action, so
            // both paths end in onDismissRequest.
            LocationDialogs.showLocationAlertWithOptions(onDismiss, "\ud83d\udcb3", null, title, 0L, formattedDescription, 0L, null,
                    close, onDismiss, submit, onPositive, 0L, false, false, null, null, null, null,
                    null, null, 0L, composerImpl, 48, 0, 0, 4190420);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            SaveCardViewModel restarted = saveCardViewModel;
            // Restarting with bit 0 set fails the skip test, so the body runs, and while defaults
            // stay valid it reuses the captured view model instead of resolving another.
            scope.block = (Function2<Composer, Integer, Unit>) (c, flags) -> { saveCardDialog(restarted, c, changed | 1); return Unit.INSTANCE; };
        }
    }

    /**
     * toIndex is exclusive, so (2, 4, 4) passes and (2, 2, 4) is an empty but accepted range; (1,
     * 5, 4) throws IndexOutOfBoundsException, and (3, 1, 4) throws IllegalArgumentException
     * because it passes the bounds check that runs first.
     */
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: "
                    + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }
}
