/*
 * ViewModel for the legal documents sheet. It exposes the injected settings and preferences stores
 * to its UI and turns a dismiss request into a back-stack pop sent through the navigation channel.
 */
package webview;

import app.init.AppSettingsManager;
import app.init.LocalizationManager;
import app.navigation3.NavigationChannel;
import app.preferences.PreferencesStore;

import androidx.lifecycle.ViewModel;

import app.navigation3.PopBackStackUpToCommand;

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

    /** The app's settings (the links of the legal documents). */
    public final AppSettingsManager getSettingsRepository() {
        return mapper;
    }

    /** The rider's preferences (the app's language). */
    public final PreferencesStore getPreferencesRepository() {
        return repository;
    }

    /** Closes the legal documents sheet (legalDocsRoute). */
    public final void onDismissRequest() {
        // Each dismiss sends a new pop command targeting the legalDocsRoute destination through
        // the navigation channel.
        dispatcher.navigate(new PopBackStackUpToCommand("legalDocsRoute", true, null, false, 12));
    }
}
