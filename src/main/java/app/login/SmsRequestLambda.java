/*
 * Coroutine body that handles a successful SMS code request. It passes the server's phone to a
 * callback, opens phone confirmation with a deadline, a token and the numbers from the response,
 * and then moves the login view model to REQUEST_SUCCEEDED. create stores the RequestSmsResponse
 * in the new instance's response field and invokeSuspend reads it back, so invokeSuspend relies on
 * create having run first.
 */
package app.login;

import app.camera.compose.ResultUtils;
import app.navigation3.NavigationChannel;
import ui.ViewModelFactory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationArgs;
import tormevan.rider.data.user.RequestSmsResponse;

public final class SmsRequestLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create; invokeSuspend casts it back to RequestSmsResponse.
     */
    public Object response;
    public final String fallbackToken;
    public final Function1 onToken;
    public final String phoneNumber;
    public final LoginViewModel viewModel;

    public SmsRequestLambda(LoginViewModel viewModel, String phoneNumber, String fallbackToken, Function1 onToken, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.phoneNumber = phoneNumber;
        this.fallbackToken = fallbackToken;
        this.onToken = onToken;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        String phoneNumber = this.phoneNumber;
        Function1 callback = this.onToken;
        SmsRequestLambda smsRequestLambda = new SmsRequestLambda(viewModel, phoneNumber, fallbackToken, callback, continuation);
        smsRequestLambda.response = object;
        return smsRequestLambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SmsRequestLambda continuation = (SmsRequestLambda) this.create((RequestSmsResponse) p1, (Continuation) p2);
        Unit bindingLayoutKt = Unit.INSTANCE;
        continuation.invokeSuspend(bindingLayoutKt);
        return bindingLayoutKt;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);
        RequestSmsResponse info = (RequestSmsResponse) this.response;
        String phone = info.getPhone();
        // onToken is called only when the response carries a phone.
        if (phone != null) {
            this.onToken.invoke(phone);
        }

        LoginViewModel viewModel = this.viewModel;
        NavigationChannel navigationChannel = viewModel.eventChannel;
        if (navigationChannel == null) {
            navigationChannel = null;
        }

        // The seconds value is turned into milliseconds and added to the boot-relative timestamp:
        // for example, 60 seconds and a timestamp of 1,000,000 give a deadline of 1,060,000.
        long leftSeconds = info.getLeftSeconds() * 1000L;
        long l3 = info.getMillisSinceBootTimestamp() + leftSeconds;
        String str2 = info.getPhoneToken();
        // A missing phone token becomes an empty string.
        String phoneToken = str2 == null ? "" : str2;
        String phone1 = info.getPhone();
        // If the response has no phone, fallbackToken takes its place as the confirmed phone.
        String confirmedPhone = phone1 == null ? this.fallbackToken : phone1;

        navigationChannel.navigate(ViewModelFactory.createCommand(new PhoneConfirmationArgs(true, l3, phoneToken, phoneNumber, confirmedPhone)));
        LoginRouteScreen screen = LoginRouteScreen.REQUEST_SUCCEEDED;
        // The state change is sent after navigation, with 300L as its first argument.
        this.viewModel.runAction(300L, screen);
        return Unit.INSTANCE;
    }
}
