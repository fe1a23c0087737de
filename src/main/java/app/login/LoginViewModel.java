package app.login;

import androidx.lifecycle.z0_2;
import app.DispatchAdapter;
import app.camera.compose.ObjectHolder;
import app.init.LocalizationManager;
import app.lifecycle.ui.BaseActionViewModel;
import app.rider.session.UserRepository;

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
        pa.b_2.a().addTrigger("screen", "log_in");

        LoginViewState state = new LoginViewState(false, null);

        // Starts from LoginViewState(false, null), held in an ObjectHolder tied to this view
        // model.
        this.uiState = new ObjectHolder(z0_2.j(this), state, null, 12);
    }

    @Override
    public final ObjectHolder getStateSource() {
        return uiState;
    }
}
