package app.profile;

import app.DispatchAdapter;
import app.camera.compose.ObjectHolder;
import app.init.AppSettingsManager;
import app.init.LocalizationManager;
import app.lifecycle.ui.BaseActionViewModel;
import app.lifecycle.ui.EmailFieldState;
import app.rider.session.UserRepository;

import androidx.lifecycle.z0_2;

import async.CoroutineScope;

import messaging.InAppMessaging;

/**
 * View model for the profile screen; state starts with the first flag true, empty strings and a
 * blank email field.
 */
public final class ProfileViewModel extends BaseActionViewModel {
    public final AppSettingsManager settingsManager;
    public final DispatchAdapter launcher;
    public final UserRepository userRepository;
    public final LocalizationManager localizationManager;
    public final ObjectHolder screenState;

    public ProfileViewModel(AppSettingsManager settingsManager, DispatchAdapter launcher, UserRepository userRepository, LocalizationManager localizationManager) {
        this.settingsManager = settingsManager;
        this.launcher = launcher;
        this.userRepository = userRepository;
        this.localizationManager = localizationManager;
        // Registers an in-app messaging trigger each time a view model is built.
        InAppMessaging.getTaldeZo().addTrigger("screen", "profile");
        ProfileState profileState = new ProfileState(true, false, false, "", new EmailFieldState(null, 3), "", "", false, false, true, false, false, false);
        CoroutineScope coroutineScope = z0_2.j(this);
        // The state holder lives in the view model scope, so it is cancelled along with the view
        // model.
        this.screenState = new ObjectHolder(coroutineScope, profileState, new ProfileEventHandler(this, 3), 8);
    }

    // Requests the profile in the view model scope; failures are handled in the given scope.
    public static final void refreshProfile(ProfileViewModel profileViewModel, CoroutineScope coroutineScope) {
        CoroutineScope viewModelScope = z0_2.j(profileViewModel);
        ProfileRequestBlock requestBlock = new ProfileRequestBlock(profileViewModel, null);
        UserLoadedBlock userLoadedBlock = new UserLoadedBlock(profileViewModel, null);
        ProfileFailureBlock failureBlock = new ProfileFailureBlock(profileViewModel, coroutineScope, null);
        // Request, success and failure blocks are launched in the view model scope; only the
        // failure block gets the caller's scope. Mask 34 picks which arguments take defaults.
        DispatchAdapter.launchWithDefaults(profileViewModel.launcher, viewModelScope, null, requestBlock, userLoadedBlock, failureBlock, null, 34);
    }

    @Override
    public final ObjectHolder getStateSource() {
        return this.screenState;
    }
}
