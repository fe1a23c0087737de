package app.profile;

import app.DispatchAdapter;
import app.camera.compose.ObjectHolder;
import app.init.AppSettingsManager;
import app.init.LocalizationManager;
import app.lifecycle.ui.BaseActionViewModel;
import app.lifecycle.ui.EmailFieldState;
import app.rider.session.UserRepository;

import app.navigation3.NavigateToCommand;
import app.functional.StringProvider;

import androidx.lifecycle.ViewModelKt;

import com.onesignal.OneSignal;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * View model for the profile screen; state starts with the first flag true, empty strings and a
 * blank email field.
 */
public final class ProfileViewModel extends BaseActionViewModel {
    public final AppSettingsManager settingsManager;
    public final DispatchAdapter launcher;
    public final UserRepository userRepository;
    public final LocalizationManager localizationManager;
    public final ObjectHolder<ProfileViewState> screenState;

    public ProfileViewModel(AppSettingsManager settingsManager, DispatchAdapter launcher, UserRepository userRepository, LocalizationManager localizationManager) {
        this.settingsManager = settingsManager;
        this.launcher = launcher;
        this.userRepository = userRepository;
        this.localizationManager = localizationManager;
        // Registers an in-app messaging trigger each time a view model is built.
        OneSignal.InAppMessages.addTrigger("screen", "profile");
        ProfileViewState profileState = new ProfileViewState(true, false, false, "", new EmailFieldState(null, 3), "", "", false, false, true, false, false, false, null);
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        // The state holder lives in the view model scope, so it is cancelled along with the view
        // model.
        this.screenState = new ObjectHolder(coroutineScope, profileState, new ProfileCallbacks(this, 3), 8);
    }

    // Requests the profile in the view model scope; failures are handled in the given scope.
    public static final void refreshProfile(ProfileViewModel profileViewModel, CoroutineScope coroutineScope) {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(profileViewModel);
        LoadProfileLambda requestBlock = new LoadProfileLambda(profileViewModel);
        UserLoadedBlock userLoadedBlock = new UserLoadedBlock(profileViewModel, null);
        ProfileDelayedCollector failureBlock = new ProfileDelayedCollector(profileViewModel, coroutineScope);
        // Request, success and failure blocks are launched in the view model scope; only the
        // failure block gets the caller's scope. Mask 34 picks which arguments take defaults.
        DispatchAdapter.launchWithDefaults(profileViewModel.launcher, viewModelScope, null, requestBlock, userLoadedBlock, failureBlock, null, 34);
    }

    @Override
    public final ObjectHolder getStateSource() {
        return this.screenState;
    }

    /** The user repository, under the name the profile's requests read it by. */
    public final UserRepository getSessionRepository() {
        return this.userRepository;
    }

    /** The app's texts, for the screen. */
    public final StateFlow<StringProvider> getUserStore() {
        return this.localizationManager.stringsFlow();
    }

    public final void onNameChanged(String name) {
        new ProfileCallbacks(this, 0).invoke(name);
    }

    public final void onEmailChanged(String email) {
        new ProfileCallbacks(this, 1).invoke(email);
    }

    public final void onMarketingChanged(boolean agree) {
        new ProfileCallbacks(this, 2).invoke(agree);
    }

    /**
     * Saves the name and e-mail; nothing is sent while the name is empty (the save button is then
     * disabled), and an e-mail that is not an address opens the wrong e-mail dialog instead. A server
     * message after saving is shown as a dialog.
     */
    public final void onSaveButtonClicked() {
        ProfileViewState state = (ProfileViewState) this.screenState.getValue();
        if (!state.isSaveButtonEnabled() || state.getSaveButtonLoading()) {
            return;
        }
        String email = state.getEmailTextField().getText();
        if (!(email.length() > 0 && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
            open("wrongEmailRoute");
            return;
        }
        runAction(null, RouteFunction.SAVE_STARTED);
        DispatchAdapter.launchWithDefaults(this.launcher, ViewModelKt.getViewModelScope(this), null,
                new ProfileSaveCoroutine(this, state.getEmailTextField().getText(), state), new UpdateResultBlock(this, null),
                new LoadErrorBlock(this, null), null, 34);
    }

    public final void onBackButtonClick() {
        this.eventChannel.navigate(new app.navigation3.PopBackStackUpToCommand("profileRoute", true, null, false, 12));
    }

    public final void onLanguageRowClick() {
        open("changeLanguageRoute");
    }

    public final void onDocumentVerificationRowClick() {
        open("scanIdRoute");
    }

    public final void onLegalDocumentsRowClick() {
        open("legalDocsRoute");
    }

    /** Asks to confirm removing the saved card (deleteCardRoute). */
    public final void onDeleteCardRowClick() {
        open("deleteCardRoute");
    }

    /** Asks to confirm signing out (logoutRoute). */
    public final void onLogoutRowClick() {
        open("logoutRoute");
    }

    /** Asks to confirm deleting the account (deleteAccountRoute, whose view model deletes it). */
    public final void onDeleteRowClick() {
        open("deleteAccountRoute");
    }

    private void open(String route) {
        this.eventChannel.navigate(new NavigateToCommand(route, null, null));
    }
}
