package app.camera.compose;

import java.util.ArrayList;
import java.util.List;

import alerts.AlertFunctionReference;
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
import app.ui.compose2.SelectionListItem;
import app.viewmodel.factory.ViewModelFactory;
import callbacks.ItemSelectLambda;
import cards.CardRestartLambda;
import dialogs.DialogFunctionReference;
import localization.Strings;
import tormevan.app.ui.screens.selection.SelectionArgs;
import tormevan.app.ui.screens.selection.SelectionItem;
import savecard.SaveCardAlertViewModel;
import screens.ScreenRestartLambda;
import selectiondialog.SelectionDialogViewModel;

public abstract class DialogScreensKt {
    /**
     * Composable that gets a Hilt view model when none is passed as a default and shows the
     * save-card alert with localized title, description and OK label.
     */
    public static final void SaveCardAlert(SaveCardAlertViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-789220395);
        SaveCardAlertViewModel alertViewModel;
        // skip when nothing changed since the last composition
        if (((changed | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            alertViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            // Bit 0 marks a caller-supplied value. It is kept unless defaults were invalidated.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                alertViewModel = viewModel;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = S2.b_2.a(composerImpl);
                // Without a store owner no view model can be scoped, so this fails fast instead of
                // building one detached from any lifecycle.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            .toString());
                }
                ViewModelFactory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(current, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                // Owners that supply their own creation extras pass them on; any other owner gets
                // empty extras.
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel viewModelInstance = app.ride.ui.W3_2.b(SaveCardAlertViewModel.class, current, null,
                        hiltViewModelFactory, extras, composerImpl);
                // Two ends close the two replaceable groups opened above, innermost first;
                // removing either unbalances the composer.
                composerImpl.end(false);
                composerImpl.end(false);
                alertViewModel = (SaveCardAlertViewModel) viewModelInstance;
            }
            composerImpl.endDefaults();
            State stringsState = LifecycleCollectors.collectStateWithLifecycle(alertViewModel.stringsSource.getStrings(),
                    composerImpl);
            String label = ButtonsKt.buttonLabel((Strings) stringsState.getValue(), "alert.save.card.title", composerImpl);
            String label2 = ButtonsKt.buttonLabel((Strings) stringsState.getValue(), "alert.save.card.description",
                    composerImpl);
            String label3 = ButtonsKt.buttonLabel((Strings) stringsState.getValue(), "alert.ok", composerImpl);
            // Dismissing the dialog and pressing the OK button both call onDismissRequest.
            LocationDialogs.showLocationAlertWithOptions(
                    new AlertFunctionReference(0, alertViewModel, SaveCardAlertViewModel.class, "onDismissRequest",
                            "onDismissRequest()V", 0, 19),
                    "\ud83c\udfc5", null, label, 0L, label2, 0L, null, null, null, label3,
                    new AlertFunctionReference(0, alertViewModel, SaveCardAlertViewModel.class, "onDismissRequest",
                            "onDismissRequest()V", 0, 20), 0L, false,
                    false, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4191188);
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Recomposition reruns this function with the same view model and the original changed
            // flags.
            scope.block = new CardRestartLambda(alertViewModel, changed, 13);
        }
    }

    /**
     * Composable listing the view model's selection items with a close button; both dismiss paths
     * call onDismissRequest.
     */
    public static final void SelectionDialog(SelectionDialogViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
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
                ViewModelFactory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(current, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel viewModelInstance = app.ride.ui.W3_2.b(SelectionDialogViewModel.class, current, null,
                        hiltViewModelFactory, extras, composerImpl);
                composerImpl.end(false);
                composerImpl.end(false);
                dialogViewModel = (SelectionDialogViewModel) viewModelInstance;
            }
            composerImpl.endDefaults();
            String closeLabel = ButtonsKt.buttonLabel((Strings) LifecycleCollectors
                    .collectStateWithLifecycle(dialogViewModel.stringsSource.getStrings(), composerImpl).getValue(),
                    "close.button", composerImpl);
            SelectionArgs args = dialogViewModel.args;
            List items = args.items;
            composerImpl.startReplaceableGroup(1625102977);
            // The mapped list is rebuilt only when the items object changes or nothing is
            // remembered yet. This keeps click lambdas stable across recompositions.
            boolean itemsChanged = composerImpl.changed(items);
            Object remembered = composerImpl.rememberedValue();
            if (itemsChanged || remembered == Composer.Companion.getEmpty()) {
                Iterable selectionItems = (Iterable) args.items;
                // Capacity hint from the iterable, with 10 passed as the fallback size.
                int capacity = Vf.p_2.o(selectionItems, 10);
                ArrayList listItems = new ArrayList<>(capacity);
                remembered = listItems;
                for (SelectionItem item : (Iterable<SelectionItem>) selectionItems) {
                    String id = item.id;
                    // Each row's click passes its own SelectionItem to the view model.
                    ItemSelectLambda onClick = new ItemSelectLambda(4, dialogViewModel, item);
                    String title = item.title;
                    listItems.add(new SelectionListItem(id, title, onClick));
                }
                composerImpl.updateRememberedValue(remembered);
            }
            List dialogItems = (List) remembered;
            composerImpl.end(false);
            DialogFunctionReference onDismiss = new DialogFunctionReference(0, dialogViewModel,
                    SelectionDialogViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 12);
            DialogFunctionReference onClose = new DialogFunctionReference(0, dialogViewModel,
                    SelectionDialogViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 13);
            // An empty items list still shows the dialog, with title and close button only.
            LocationDialogs.showLocationTextDialog(onDismiss, args.title, dialogItems, null, closeLabel, onClose, false,
                    false, composerImpl, 512, 200);
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestartLambda(dialogViewModel, changed, 20);
        }
    }
}
