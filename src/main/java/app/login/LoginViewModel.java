package app.login;

import androidx.lifecycle.ViewModelKt;
import app.DispatchAdapter;
import app.camera.compose.ObjectHolder;
import app.init.LocalizationManager;
import app.lifecycle.ui.BaseActionViewModel;
import app.messaging.InAppMessagingProvider;
import app.navigation3.NavigationChannel;
import app.navigation3.PopBackStackUpToCommand;
import app.rider.session.UserRepository;
import app.ui.selectors.CountryRouteContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginViewModel extends BaseActionViewModel {

    public final DispatchAdapter session;

    public final ObjectHolder uiState;
    public final UserRepository analytics;
    public final LocalizationManager repository;

    public LoginViewModel(LocalizationManager repository, DispatchAdapter session, UserRepository analytics) {
        this.repository = repository;
        this.session = session;
        this.analytics = analytics;

        // Runs on every construction, so each new view model reports the log_in screen again.
        InAppMessagingProvider.INSTANCE.get().addTrigger("screen", "log_in");

        LoginViewState state = new LoginViewState(false, null);

        // Starts from LoginViewState(false, null), held in an ObjectHolder tied to this view
        // model.
        this.uiState = new ObjectHolder(ViewModelKt.getViewModelScope(this), state, null, 12);
    }

    @Override
    public final ObjectHolder getStateSource() {
        return uiState;
    }

    /** The screen state (a LoginViewState flow). */
    public final ObjectHolder<LoginViewState> getState() {
        return uiState;
    }

    /** The app's navigation channel, as the dependency graph set it. */
    public final NavigationChannel getNavigationChannel() {
        return eventChannel;
    }

    /** Opens the country chooser (its choice sets the dial code). */
    public final void onChooseCountryClick() {
        eventChannel.navigate(CountryRouteContent.INSTANCE);
    }

    /**
     * The continue button: asks for a sign-in code by SMS for [dialCode] + [phone] and opens the
     * phone confirmation; a phone that the server answers with goes to [onPhone] (the form's
     * number field).
     */
    public final void onPhoneSubmit(String dialCode, String phone, Function1<? super String, Unit> onPhone) {
        LoginRequestsKt.requestLoginCode(this, dialCode, phone, onPhone);
    }

    /** "Create an account": back to the registration that opened the sign-in. */
    public final void onRegisterClick() {
        eventChannel.navigate(new PopBackStackUpToCommand("loginRoute", true, null, false, 12));
    }

    /** Closes the "user not found" dialog. */
    public final void onUserNotFoundDialogDismissRequest() {
        runAction(null, LoginRouteScreen.stateUpdate);
    }

    /** The "user not found" dialog's register button: closes it and goes to the registration. */
    public final void onUserNotFoundDialogPositiveButtonClick() {
        runAction(null, LoginRouteScreen.stateUpdate);
        onRegisterClick();
    }
}
