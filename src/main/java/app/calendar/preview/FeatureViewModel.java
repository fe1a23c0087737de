package app.calendar.preview;

import androidx.lifecycle.ViewModel;

import app.init.LocalizationManager;

import app.navigation3.NavigationChannel;

/**
 * Holds the localization and navigation dependencies used by the preview feature.
 */
public final class FeatureViewModel extends ViewModel {

    public final LocalizationManager interactor;
    public final NavigationChannel router;

    public FeatureViewModel(LocalizationManager interactor, NavigationChannel router) {
        this.interactor = interactor;
        this.router = router;
    }
}
