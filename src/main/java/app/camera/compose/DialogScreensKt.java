/*
 * Composable entry points for two view-model-backed dialogs: a save-card alert and a selection
 * list. Each function resolves its view model from the nearest ViewModelStoreOwner through a Hilt
 * factory, unless it is re-entered with defaults already settled. It then collects the localized
 * strings as lifecycle-aware state, builds labels from fixed keys and hands them to
 * LocationDialogs. Every dismiss or close callback forwards to the view model's onDismissRequest.
 * When the composer returns a scope, each function installs itself as the restart block with the
 * same view model.
 */
package app.camera.compose;

import java.util.ArrayList;
import java.util.List;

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
import app.ui.compose2.SelectionListItem;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import app.functional.StringProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import tormevan.app.ui.screens.selection.SelectionArgs;
import tormevan.app.ui.screens.selection.SelectionItem;
import savecard.SaveCardAlertViewModel;
import selectiondialog.SelectionDialogViewModel;

public abstract class DialogScreensKt {
    public static final void SaveCardAlert(SaveCardAlertViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-789220395);
        SaveCardAlertViewModel alertViewModel;
        // skip when nothing changed since the last composition
        if (((changed | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            alertViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            // Bit 1 of changed marks a restart call; when it is set and defaults are still valid,
            // the view model passed in is reused instead of being looked up again. Example: a
            // restart passes changed | 1, so with changed = 0 the value is 1 and (1 | 2) & 0xb =
            // 3, which fails the skip test above and lands here.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                alertViewModel = viewModel;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                // The owner comes from S2.b_2.a; with none available there is no store to scope
                // the view model to, so composition fails with IllegalStateException.
                ViewModelStoreOwner current = S2.b_2.a(composerImpl);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            .toString());
                }
                Factory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(current, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                // Owners that supply default creation extras pass them on; all others get
                // CreationExtras.Empty.
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                // The view model is looked up by class with no key, scoped to the owner's
                // ViewModelStore, and is built by the Hilt factory when the store has none.
                ViewModel viewModelInstance = ViewModelKt.viewModel(SaveCardAlertViewModel.class, current, null,
                        hiltViewModelFactory, extras, composerImpl, 0, 0);
                // These two end calls close the replaceable groups opened before the owner lookup
                // and before the extras; dropping either would leave the composer's group stack
                // unbalanced.
                composerImpl.end(false);
                composerImpl.end(false);
                alertViewModel = (SaveCardAlertViewModel) viewModelInstance;
            }
            composerImpl.endDefaults();
            // Reading the strings through lifecycle-aware state means a new StringProvider from
            // the source triggers recomposition, so the labels below are rebuilt from it.
            State stringsState = LifecycleCollectors.collectStateWithLifecycle(alertViewModel.stringsSource.strings(),
                    composerImpl);
            // The three labels are looked up by fixed keys for the title, the description and the
            // OK button.
            String label = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.save.card.title", composerImpl, 0);
            String label2 = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.save.card.description",
                    composerImpl, 0);
            String label3 = ButtonLabelKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.ok", composerImpl, 0);
            // The lambdas capture this copy because alertViewModel is assigned on several branches
            // and so is not effectively final.
            SaveCardAlertViewModel shown = alertViewModel;
            // Both the dismiss request and the OK action call onDismissRequest, so confirming and
            // dismissing behave the same.
            LocationDialogs.showLocationAlertWithOptions(
                    () -> { shown.onDismissRequest(); return Unit.INSTANCE; },
                    "\ud83c\udfc5", null, label, 0L, label2, 0L, null, null, null, label3,
                    () -> { shown.onDismissRequest(); return Unit.INSTANCE; }, 0L, false,
                    false, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4191188);
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            SaveCardAlertViewModel restarted = alertViewModel;
            // The restart block reuses the view model resolved in this call and passes changed |
            // 1, so the next run takes the reuse branch instead of asking the store again.
            scope.block = (Function2<Composer, Integer, Unit>) (c, ignored) -> { SaveCardAlert(restarted, c, changed | 1); return Unit.INSTANCE; };
        }
    }

    public static final void SelectionDialog(SelectionDialogViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-1910770747);
        SelectionDialogViewModel dialogViewModel;
        if (((changed | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            dialogViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                dialogViewModel = viewModel;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = S2.b_2.a(composerImpl);
                if (current == null) {
                    String message = "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString();
                    throw new IllegalStateException(message);
                }
                Factory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(current, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel viewModelInstance = ViewModelKt.viewModel(SelectionDialogViewModel.class, current, null,
                        hiltViewModelFactory, extras, composerImpl, 0, 0);
                composerImpl.end(false);
                composerImpl.end(false);
                dialogViewModel = (SelectionDialogViewModel) viewModelInstance;
            }
            composerImpl.endDefaults();
            // Only the close button label comes from the strings; the title and the item texts
            // come from the view model's args.
            String closeLabel = ButtonLabelKt.buttonLabel((StringProvider) LifecycleCollectors
                    .collectStateWithLifecycle(dialogViewModel.stringsSource.strings(), composerImpl).getValue(),
                    "close.button", composerImpl, 0);
            SelectionArgs args = dialogViewModel.args;
            List items = args.getItems();
            composerImpl.startReplaceableGroup(1625102977);
            // The SelectionListItem rows are remembered and rebuilt only when the items object has
            // changed or on first composition, when the remembered slot still holds Composer's
            // empty marker.
            boolean itemsChanged = composerImpl.changed(items);
            Object remembered = composerImpl.rememberedValue();
            if (itemsChanged || remembered == Composer.Companion.getEmpty()) {
                Iterable selectionItems = (Iterable) args.getItems();
                // Initial capacity is the item count when the items form a Collection, and 10
                // otherwise.
                int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectionItems, 10);
                ArrayList listItems = new ArrayList<>(capacity);
                remembered = listItems;
                for (SelectionItem item : (Iterable<SelectionItem>) selectionItems) {
                    String id = item.getId();
                    SelectionDialogViewModel clicked = dialogViewModel;
                    // Each row's click handler captures its own SelectionItem and passes that item
                    // to onItemClick.
                    Function0<Unit> onClick = () -> { clicked.onItemClick(item); return Unit.INSTANCE; };
                    String title = item.getText();
                    listItems.add(new SelectionListItem(id, title, onClick));
                }
                composerImpl.updateRememberedValue(remembered);
            }
            List dialogItems = (List) remembered;
            composerImpl.end(false);
            SelectionDialogViewModel shown = dialogViewModel;
            // As in the alert, dismissing the dialog and pressing close both end in
            // onDismissRequest.
            Function0<Unit> onDismiss = () -> { shown.onDismissRequest(); return Unit.INSTANCE; };
            Function0<Unit> onClose = () -> { shown.onDismissRequest(); return Unit.INSTANCE; };
            LocationDialogs.showLocationTextDialog(onDismiss, args.getTitle(), dialogItems, null, closeLabel, onClose, false,
                    false, composerImpl, 512, 200);
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            SelectionDialogViewModel restarted = dialogViewModel;
            scope.block = (Function2<Composer, Integer, Unit>) (c, ignored) -> { SelectionDialog(restarted, c, changed | 1); return Unit.INSTANCE; };
        }
    }
}
