package webview;

import app.init.AppSettingsManager;
import app.init.LocalizationManager;
import app.navigation3.NavigationChannel;
import app.preferences.PreferencesStore;

import androidx.lifecycle.ViewModel;

/**
 * Holds four injected dependencies. Constructor order differs from field order, so match arguments
 * by type.
 */
public final class RideProgressState extends ViewModel {
    public final AppSettingsManager mapper;
    public final NavigationChannel dispatcher;
    public final LocalizationManager useCase;
    public final PreferencesStore repository;

    public RideProgressState(PreferencesStore repository, LocalizationManager useCase, NavigationChannel dispatcher, AppSettingsManager mapper) {
        this.repository = repository;
        this.useCase = useCase;
        this.dispatcher = dispatcher;
        this.mapper = mapper;
    }
}
