/*
 * Flow collector that turns each emitted value into a view model action. Kind 0 treats values as
 * RiderSettings and applies them through ProfileSettingsLambda; any other kind treats them as User
 * and applies ProfileUpdateLambda. Each emit returns Unit at once without suspending.
 */
package app.profile;

import tormevan.rider.data.app.RiderSettings;
import tormevan.rider.data.user.User;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class SettingsCollector implements FlowCollector {
    /**
     * Only 0 means settings; every other value means user, so a mismatched kind makes the cast in
     * emit throw ClassCastException.
     */
    public final int kind;
    public final ProfileViewModel viewModel;

    public SettingsCollector(ProfileViewModel profileViewModel, int i) {
        this.kind = i;
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return emit((RiderSettings) obj, continuation);
            default:
                return emit((User) obj, continuation);
        }
    }

    private final Object emit(RiderSettings riderSettings, Continuation continuation) {
        this.viewModel.runAction(null, new ProfileSettingsLambda(riderSettings, 0));
        return Unit.INSTANCE;
    }

    private final Object emit(User user, Continuation continuation) {
        // Passes variant 1 of ProfileUpdateLambda, while UserLoadedBlock passes variant 0 for the
        // same User type.
        this.viewModel.runAction(null, new ProfileUpdateLambda(user, 1));
        return Unit.INSTANCE;
    }
}
