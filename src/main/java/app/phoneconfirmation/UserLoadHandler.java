package app.phoneconfirmation;

import navigation.NavigationEvents;

import coroutines.SuspendLambda;

import continuations.Continuation;

import core.Unit;

import app.functional.BinaryFunction;

import app.navigation3.NavigationChannel;
import app.navigation3.SendFalseCoroutine;

import app.camera.compose.ResultUtils;

import tormevan.rider.data.user.User;

import concurrent.CoroutineBuilders;

/**
 * Runs once the user has loaded after login. It sends false on the navigation channel and then a
 * close event.
 */
public final class UserLoadHandler extends SuspendLambda implements BinaryFunction {
    public final PhoneConfirmationViewModel viewModel;

    public UserLoadHandler(PhoneConfirmationViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object user, Continuation completion) {
        return new UserLoadHandler(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        UserLoadHandler handler = (UserLoadHandler) create((User) o1, (Continuation) o2);
        Unit result = Unit.INSTANCE;
        handler.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        PhoneConfirmationViewModel phoneConfirmationViewModel = this.viewModel;
        NavigationChannel navigationChannel = phoneConfirmationViewModel.eventChannel;
        NavigationChannel navigationChannel1 = null;
        if (navigationChannel == null) {
            navigationChannel = null;
        }
        // Throws if the channel is null.
        navigationChannel.getClass();
        SendFalseCoroutine sendFalse = new SendFalseCoroutine(navigationChannel, null);
        // The false value is sent from the channel's own scope and is not awaited before the close
        // event below.
        CoroutineBuilders.launch$default(navigationChannel.scope, null, 0, sendFalse, 3);
        NavigationChannel navigationChannel2 = phoneConfirmationViewModel.eventChannel;
        if (navigationChannel2 != null) {
            navigationChannel1 = navigationChannel2;
        }
        // Closes the screen after a successful login.
        navigationChannel1.send(NavigationEvents.closeEvent());
        return Unit.INSTANCE;
    }
}
