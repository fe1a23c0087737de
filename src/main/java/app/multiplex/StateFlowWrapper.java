package app.multiplex;

import app.navigation3.NavigationChannel;
import app.rider.session.UserRepository;

/**
 * What the activity component hands to some view models as their loader
 * ({@code ActivityComponent.createLoader}): the app's navigation channel and user repository, with
 * the flag and kind the component builds it with. The view models that take it (RideViewModel,
 * CynoRiaViewModel) keep it without reading it.
 */
public final class StateFlowWrapper {
    public final NavigationChannel navigator;
    public final UserRepository userRepository;
    public final boolean flag;
    public final int kind;

    public StateFlowWrapper(NavigationChannel navigator, UserRepository userRepository, boolean flag, int kind) {
        this.navigator = navigator;
        this.userRepository = userRepository;
        this.flag = flag;
        this.kind = kind;
    }
}
