package app.camera.compose;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.ride.ui.ViewModelKt;
import gj.StringProvider;
import app.dravetor.ComposeContentLambda;
import app.lifecycle.ui.ButtonsKt;
import app.promocode.ItemCallback;
import app.language.LanguageState;
import app.language.LanguageViewModel;

import java.util.List;

public abstract class LanguageSettings {

    public static final void LanguageSettingsDialog(LanguageViewModel viewModel, L0.Composer composer, int i) {
        L0.ComposerImpl composerImpl = (L0.ComposerImpl) composer;
        composerImpl.startRestartGroup(-627238535);
        LanguageViewModel languageViewModel;
        // Skips only when bits 0 and 3 of i are both clear and the composer allows skipping. For
        // example, i=0 gives 2 and may skip, while i=8 gives 10 and always recomposes.
        if (((i | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            languageViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            // With bit 0 set and defaults still valid, the caller's viewModel is kept. Otherwise a
            // Hilt-backed LanguageViewModel is obtained from the current store owner.
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                languageViewModel = viewModel;
            } else {
                composerImpl.startReplaceGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = S2.ViewModelStoreOwnerLocal.getCurrent(composerImpl);
                // There is no fallback: the dialog cannot get a view model without a store owner.
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                app.viewmodel.factory.ViewModelFactory viewModelFactory = HiltViewModels.hiltViewModelFactory(viewModelStoreOwner, composerImpl);
                composerImpl.startReplaceGroup(1729797275);
                // Owners that supply default creation extras pass them through. All other owners
                // get the empty extras.
                R2.CreationExtras defaultCreationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : R2.CreationExtrasEmpty.INSTANCE;
                ViewModel createdViewModel = ViewModelKt.viewModel(LanguageViewModel.class, viewModelStoreOwner, null, viewModelFactory, defaultCreationExtras, composerImpl);
                // Closes both replace groups opened above; these calls must stay paired with those
                // starts.
                composerImpl.endGroup(false);
                composerImpl.endGroup(false);
                languageViewModel = (LanguageViewModel) createdViewModel;
            }
            composerImpl.endDefaults();
            // State and strings are collected with lifecycle awareness, so the dialog recomposes
            // when either changes.
            L0.ComposeState stateHolder = LifecycleCollectors.collectStateWithLifecycle(languageViewModel.stateFlow, composerImpl);
            L0.ComposeState stringsHolder = LifecycleCollectors.collectStateWithLifecycle(languageViewModel.stringsHolder.asFlow(), composerImpl);
            String title = ButtonsKt.buttonLabel((StringProvider) stringsHolder.getValue(), "profile.option.language", composerImpl);
            String saveLabel = ButtonsKt.buttonLabel((StringProvider) stringsHolder.getValue(), "profile.language.save", composerImpl);
            String closeLabel = ButtonsKt.buttonLabel((StringProvider) stringsHolder.getValue(), "profile.language.close", composerImpl);
            ItemCallback dismissCallback = new ItemCallback(0, languageViewModel, LanguageViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 16);
            List languages = ((LanguageState) stateHolder.getValue()).languages;
            boolean isLoading = ((LanguageState) stateHolder.getValue()).isLoading;
            // Both labels are resolved on every composition, and showSaveButton only picks which
            // one is shown.
            String buttonLabel = ((LanguageState) stateHolder.getValue()).showSaveButton ? saveLabel : closeLabel;
            boolean saveButtonLoading = ((LanguageState) stateHolder.getValue()).saveButtonLoading;
            ItemCallback buttonCallback = new ItemCallback(0, languageViewModel, LanguageViewModel.class, "onButtonClick", "onButtonClick()V", 0, 17);
            LocationDialogs.showLocationTextDialog(dismissCallback, title, languages, ((LanguageState) stateHolder.getValue()).selectedLanguageCode, buttonLabel, buttonCallback, saveButtonLoading, isLoading, composerImpl, 512, 0);
        }
        L0.RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        // The restart scope re-invokes with the same resolved viewModel and i, so recomposition
        // does not create a new view model.
        if (recomposeScope != null) {
            recomposeScope.updateScope = new ComposeContentLambda(languageViewModel, i, 23);
        }
    }

    /**
     * A fixed limit returns its own value. Otherwise ordinal 0 maps to Integer.MIN_VALUE and
     * ordinal 1 to Integer.MAX_VALUE. Any other kind throws.
     */
    public static final int boundValue(V4.LimitSpec limitSpec, V4.LimitKind limitKind) {
        if (limitSpec instanceof V4.FixedLimit) {
            return ((V4.FixedLimit) limitSpec).value;
        }
        int ordinal = limitKind.ordinal();
        if (ordinal == 0) {
            return Integer.MIN_VALUE;
        }
        if (ordinal == 1) {
            return Integer.MAX_VALUE;
        }
        throw new Gd.IllegalEnumException();
    }
}
