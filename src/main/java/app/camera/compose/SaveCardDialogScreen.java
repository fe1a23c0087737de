package app.camera.compose;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.dispatch.CaptureUtils;
import app.promocode.ItemCallback;
import app.ride.ui.AlertDialogs;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.TextFormats;
import app.ride.ui.ViewModelKt;
import app.savecard.SaveCardViewModel;
import app.viewmodel.factory.ViewModelFactory;
import extras.CreationExtras;
import extras.CreationExtrasEmpty;
import localization.StringProvider;
import restart.ScreenRestart;
import runtime.ComposeState;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScope;
import text.MessageBuilders;
import ui.common.ScreenUtils;
import viewmodel.ViewModelStoreOwnerLocal;

public abstract class SaveCardDialogScreen {

    /**
     * Dialog entry point. It resolves the view model through the same owner/Hilt path as the promo
     * screen when the caller supplies none.
     */
    public static final void saveCardDialog(SaveCardViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1643356917);
        SaveCardViewModel saveCardViewModel;
        // Skips only when the view model argument is unchanged and the composer is skipping.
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
                ViewModelStoreOwner owner = ViewModelStoreOwnerLocal.current(composerImpl);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            .toString());
                }
                ViewModelFactory factory = HiltViewModels.createFactory(owner, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtrasEmpty.INSTANCE;
                ViewModel model = ViewModelKt.viewModel(SaveCardViewModel.class, owner, null, factory, extras,
                        composerImpl);
                composerImpl.end(false);
                composerImpl.end(false);
                saveCardViewModel = (SaveCardViewModel) model;
            }
            composerImpl.endDefaults();
            ComposeState stringsState = LifecycleCollectors.collectAsState(saveCardViewModel.localization.strings(),
                    composerImpl);
            String title = ScreenUtils.localizedString((StringProvider) stringsState.getValue(),
                    "alert.save.card.cost.title", composerImpl);
            String description = ScreenUtils.localizedString((StringProvider) stringsState.getValue(),
                    "alert.save.card.cost.description", composerImpl);
            String submit = ScreenUtils.localizedString((StringProvider) stringsState.getValue(),
                    "alert.save.card.cost.submit", composerImpl);
            String close = ScreenUtils.localizedString((StringProvider) stringsState.getValue(), "close.button",
                    composerImpl);
            ItemCallback onDismiss = new ItemCallback(0, saveCardViewModel, SaveCardViewModel.class,
                    "onDismissRequest", "onDismissRequest()V", 0, 2);
            // The price is put into the localized description; the title, button labels and
            // description all follow the current localization state.
            String formattedDescription = TextFormats.format(description, saveCardViewModel.saveCardCost.price);
            ItemCallback onPositive = new ItemCallback(0, saveCardViewModel, SaveCardViewModel.class,
                    "onPositiveButtonClick", "onPositiveButtonClick()V", 0, 3);
            // Dismissing and pressing close both go to onDismissRequest; only the submit button
            // calls onPositiveButtonClick.
            AlertDialogs.alertDialog(onDismiss, "\ud83d\udcb3", null, title, 0L, formattedDescription, 0L, null,
                    close, new ItemCallback(0, saveCardViewModel, SaveCardViewModel.class, "onDismissRequest",
                    "onDismissRequest()V", 0, 4), submit, onPositive, 0L, false, false, null, null, null, null,
                    null, null, 0L, composerImpl, 48, 0, 0, 4190420);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestart(saveCardViewModel, changed, 15);
        }
    }

    /**
     * Bounds are checked before ordering, so (-1, 5, 3) throws IndexOutOfBounds and (3, 2, 5)
     * throws IllegalArgument. An empty range with from equal to to passes.
     */
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(MessageBuilders.labeledPair("fromIndex: ", ", toIndex: ", ", size: ",
                    fromIndex, toIndex).append(size).toString());
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(CaptureUtils.concatMixed(fromIndex, toIndex, "fromIndex: ",
                    " > toIndex: "));
        }
    }
}
