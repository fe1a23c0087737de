package app.settings;

import app.DispatchAdapter;

import app.init.LocalizationManager;

import app.navigation3.NavigationChannel;

import app.rider.session.UserRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.navigation3.PopBackStackUpToCommand;
import app.rider.session.SessionExpiry;

import wg.C0_2;
import wg.P0_2;
import wg.w0_2;

/**
 * Holds the flag that the two settings lambdas toggle, plus injected collaborators. Field names do
 * not follow the constructor parameter names, so match by position and type when wiring.
 */
public final class SettingsViewModel extends ViewModel {
    public final LocalizationManager settings;
    public final NavigationChannel preferences;
    public final UserRepository logger;
    public final DispatchAdapter analytics;
    public final SessionExpiry crashReporter;
    public final P0_2 flagState;
    public final w0_2 readonlyFlag;

    public SettingsViewModel(LocalizationManager localizationManager, NavigationChannel navigationChannel, UserRepository userRepository, DispatchAdapter dispatchAdapter, SessionExpiry crashReporter) {
        this.settings = localizationManager;
        this.preferences = navigationChannel;
        this.logger = userRepository;
        this.analytics = dispatchAdapter;
        this.crashReporter = crashReporter;
        // Starts as false. EnableFlagLambda sets it to true and ResetFlagErrorLambda sets it back
        // to false, so the value only ever moves between these two.
        this.flagState = C0_2.c(false);
        // Built from this same flagState instance. The lambdas write only to flagState and never
        // to this field.
        this.readonlyFlag = new w0_2(this.flagState);
    }

    /**
     * The rider confirmed deleting the account (deleteAccountRoute): the dialog shows loading, the
     * account is deleted and the rider signed out, and the app goes home; on a failure loading
     * ends and the request holder shows the error.
     */
    public final void onPositiveButtonClick() {
        DispatchAdapter.launchWithDefaults(analytics, ViewModelKt.getViewModelScope(this), new EnableFlagLambda(this, null),
                new EnableFlagErrorLambda(this, null), new ResetFlagLambda(this, null), new ResetFlagErrorLambda(this, null), null, 32);
    }

    /** The rider kept the account: the dialog closes. */
    public final void onDismissRequest() {
        preferences.send(new PopBackStackUpToCommand("deleteAccountRoute", true, null, false, 12));
    }
}
