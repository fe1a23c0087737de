/*
 * Composes the language settings dialog and maps an image-size dimension to an int bound. The
 * dialog resolves a LanguageViewModel when defaults are needed and collects its state and strings
 * flows with lifecycle awareness. It then hands labels, languages, the selected code and two
 * callbacks to LocationDialogs.showLocationTextDialog, and registers a restart scope that
 * re-invokes it with the same view model.
 */
package app.camera.compose;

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

import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.functional.StringProvider;
import app.language.Success;
import app.language.LanguageViewModel;
import app.language.LanguagePickerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public abstract class LanguageSettings {

    public static final void LanguageSettingsDialog(LanguageViewModel viewModel, Composer composer, int i) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-627238535);
        LanguageViewModel languageViewModel;
        // The body is skipped when the flags in i report no change and the composer permits
        // skipping; the passed view model is kept for the restart lambda.
        if (((i | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            languageViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            // Bit 1 of i marks defaults as already resolved: the restart lambda passes i | 1, so a
            // recomposition reuses the view model it was given unless the composer reports
            // defaults invalid.
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                languageViewModel = viewModel;
            } else {
                composerImpl.startReplaceGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 0);
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                ViewModelProvider.Factory viewModelFactory = HiltViewModels.hiltViewModelFactory(viewModelStoreOwner, composerImpl);
                composerImpl.startReplaceGroup(1729797275);
                // Owners that supply default creation extras pass them on; any other owner gets
                // CreationExtras.Empty.
                CreationExtras defaultCreationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // On this path the viewModel parameter is discarded and the instance comes from
                // the owner's store through the Hilt factory.
                ViewModel createdViewModel = ViewModelKt.viewModel(LanguageViewModel.class, viewModelStoreOwner, null, viewModelFactory, defaultCreationExtras, composerImpl, 0, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                languageViewModel = (LanguageViewModel) createdViewModel;
            }
            composerImpl.endDefaults();
            // Both flows are collected with lifecycle awareness, so each getValue below reads the
            // latest emission.
            State<Success> stateHolder = LifecycleCollectors.collectStateWithLifecycle(LanguagePickerKt.getStateFlow(languageViewModel), composerImpl);
            State<StringProvider> stringsHolder = LifecycleCollectors.collectStateWithLifecycle(LanguagePickerKt.getStringsHolder(languageViewModel), composerImpl);
            String title = stringsHolder.getValue().get("profile.option.language");
            String saveLabel = stringsHolder.getValue().get("profile.language.save");
            String closeLabel = stringsHolder.getValue().get("profile.language.close");
            LanguageViewModel shown = languageViewModel;
            // The lambdas capture the final copy shown, because languageViewModel is assigned on
            // several branches and Java only lets lambdas capture effectively final locals.
            Function0<Unit> dismissCallback = () -> { LanguagePickerKt.onDismissRequest(shown); return Unit.INSTANCE; };
            List languages = stateHolder.getValue().getLanguages();
            boolean isLoading = stateHolder.getValue().getLoading();
            // One button serves both cases: the save label when getShowSaveButton is true, the
            // close label otherwise; its click always goes to onButtonClick.
            String buttonLabel = stateHolder.getValue().getShowSaveButton() ? saveLabel : closeLabel;
            boolean saveButtonLoading = stateHolder.getValue().getSaveButtonLoading();
            Function0<Unit> buttonCallback = () -> { LanguagePickerKt.onButtonClick(shown); return Unit.INSTANCE; };
            LocationDialogs.showLocationTextDialog(dismissCallback, title, languages, stateHolder.getValue().getSelectedLanguageCode(), buttonLabel, buttonCallback, saveButtonLoading, isLoading, composerImpl, 512, 0);
        }
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            LanguageViewModel restart = languageViewModel;
            // Tells the composer how to rerun this function on recomposition, passing the same
            // view model and i | 1 so defaults are not resolved again.
            recomposeScope.updateScope((next, ignored) -> { LanguageSettingsDialog(restart, next, i | 1); return Unit.INSTANCE; });
        }
    }

    /**
     * A Pixels dimension returns its pixel count directly, e.g. 120 px yields 120 whatever
     * limitKind is; any other dimension falls back to an extreme picked by limitKind.
     */
    public static final int boundValue(coil.size.Dimension limitSpec, coil.size.Scale limitKind) {
        if (limitSpec instanceof coil.size.Dimension.Pixels) {
            return ((coil.size.Dimension.Pixels) limitSpec).px;
        }
        // The first Scale constant maps to Integer.MIN_VALUE and the second to Integer.MAX_VALUE;
        // any other ordinal throws IllegalEnumException.
        int ordinal = limitKind.ordinal();
        if (ordinal == 0) {
            return Integer.MIN_VALUE;
        }
        if (ordinal == 1) {
            return Integer.MAX_VALUE;
        }
        throw new errors.IllegalEnumException();
    }
}
