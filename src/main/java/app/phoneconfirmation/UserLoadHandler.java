/*
 * Coroutine body, run with a loaded User, that sends HomeRouteScreen.INSTANCE on the view model's
 * eventChannel. create drops the User argument, and invoke runs a fresh copy synchronously and
 * returns Unit.
 */
package app.phoneconfirmation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.functional.BinaryFunction;

import app.navigation3.HomeRouteScreen;
import app.navigation3.NavigationChannel;

import app.camera.compose.ResultUtils;

import tormevan.rider.data.user.User;


/**
 * Runs once the user has loaded after login: the sign-in screens close and home opens.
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
        // eventChannel is only read here. This handler never assigns it.
        NavigationChannel navigationChannel = phoneConfirmationViewModel.eventChannel;
        NavigationChannel navigationChannel1 = null;
        // If eventChannel is null, both locals stay null and getClass() throws
        // NullPointerException before send is reached.
        if (navigationChannel == null) {
            navigationChannel = null;
        }
        navigationChannel.getClass();
        // The field is read a second time, and that second value is the one used for send.
        NavigationChannel navigationChannel2 = phoneConfirmationViewModel.eventChannel;
        if (navigationChannel2 != null) {
            navigationChannel1 = navigationChannel2;
        }
        // Closes the sign-in after a successful login: home, on a cleared back stack.
        navigationChannel1.send(HomeRouteScreen.INSTANCE);
        return Unit.INSTANCE;
    }
}
