package app.settings;

import app.DispatchAdapter;

import app.init.LocalizationManager;

import app.navigation3.NavigationChannel;

import app.rider.session.UserRepository;

import androidx.lifecycle.ViewModel;

import io.sentry.R0_2;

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
    public final R0_2 crashReporter;
    public final P0_2 flagState;
    public final w0_2 readonlyFlag;

    public SettingsViewModel(LocalizationManager localizationManager, NavigationChannel navigationChannel, UserRepository userRepository, DispatchAdapter dispatchAdapter, R0_2 crashReporter) {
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
}
