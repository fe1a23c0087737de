package app.market;

import androidx.lifecycle.ViewModel;

import flow.CoroutineRunner;
import flow.MutableStateFlow;
import flow.ReadOnlyStateFlow;
import app.init.LocalizationManager;
import app.navigation3.NavigationChannel;
import app.navigation3.PopBackStackUpToCommand;
import app.preferences.PreferencesStore;

/**
 * Holds the rate screen state, starting false, and a read-only view of it for observers.
 */
public final class WelnoTiaViewModel extends ViewModel {
    public final LocalizationManager stateSource;
    public final NavigationChannel navigator;
    public final PreferencesStore eventSource;
    public final MutableStateFlow flowState;
    public final ReadOnlyStateFlow readOnlyFlow;

    public WelnoTiaViewModel(LocalizationManager stateSource, PreferencesStore eventSource, NavigationChannel navigator) {
        this.stateSource = stateSource;
        this.navigator = navigator;
        this.eventSource = eventSource;
        MutableStateFlow state = CoroutineRunner.createStateFlow(Boolean.FALSE);
        this.flowState = state;
        ReadOnlyStateFlow readOnly = new ReadOnlyStateFlow(state);
        this.readOnlyFlow = readOnly;
    }

    public final void closeWelnoTia() {
        // Pops back to the Google Play rate route inclusively, so that entry is removed too.
        PopBackStackUpToCommand command = new PopBackStackUpToCommand("welnoTiaGooglePlayRoute", true, null, false, 12);
        this.navigator.navigate(command);
    }
}
