/*
 * Handles a successful SMS-code verification response by branching on whether the view model's
 * arguments mark a login flow. In the login case it passes SendCodeCoroutine with the response's
 * phone token, then LoginResultHandler and SmsErrorHandler, to launchWithDefaults in
 * viewModelScope. Otherwise it sends a PopBackStackUpToCommand on eventChannel that carries the
 * token inside a NavigationResultItem. create stores the response, and invoke runs a fresh copy
 * synchronously.
 */
package app.phoneconfirmation;

import androidx.lifecycle.ViewModelKt;

import app.DispatchAdapter;

import app.navigation3.NavigationChannel;
import app.navigation3.NavigationResultItem;
import app.navigation3.PopBackStackUpToCommand;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

import tormevan.rider.data.user.VerifySmsCodeResponse;

import kotlinx.coroutines.CoroutineScope;

public final class VerifySmsCodeHandler extends SuspendLambda implements BinaryFunction {
    public Object response;
    public final PhoneConfirmationViewModel viewModel;

    public VerifySmsCodeHandler(PhoneConfirmationViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object response, Continuation completion) {
        VerifySmsCodeHandler handler = new VerifySmsCodeHandler(viewModel, completion);
        handler.response = response;
        return handler;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        VerifySmsCodeHandler handler = (VerifySmsCodeHandler) create((VerifySmsCodeResponse) o1,
                (Continuation) o2);
        Unit result = Unit.INSTANCE;
        handler.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        VerifySmsCodeResponse verifySmsCodeResponse = (VerifySmsCodeResponse) this.response;
        PhoneConfirmationViewModel viewModel = this.viewModel;
        // 로그인 흐름이면 받은 토큰으로 로그인하고, 아니면 결과를 전달하며 이전 화면으로 돌아간다.
        if (viewModel.args.isLoginFlow()) {
            String phoneToken = verifySmsCodeResponse.getPhoneToken();
            // The same viewModelScope is used as the launch scope and handed to
            // LoginResultHandler, which reuses it for its own follow-up launch.
            CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
            SendCodeCoroutine sendCode = new SendCodeCoroutine(viewModel, phoneToken, null);
            LoginResultHandler loginResult = new LoginResultHandler(viewModel, scope, null);
            SmsErrorHandler smsError = new SmsErrorHandler(viewModel, null);
            DispatchAdapter.launchWithDefaults(viewModel.launcher, scope, null, sendCode, loginResult, smsError, null, 34);
        } else {
            NavigationChannel navigationChannel = viewModel.eventChannel;
            // A null eventChannel stays null, so the send below throws NullPointerException.
            if (navigationChannel == null) {
                navigationChannel = null;
            }
            // The route pattern and result key are literal strings, so renaming either one
            // elsewhere needs the same change here. The booleans and 8 are passed exactly as
            // given.
            navigationChannel.send(new PopBackStackUpToCommand("phoneConfirmationRoute/{argumentPlaceholder}", true, new NavigationResultItem("PhoneNumberVerifiedNavigationResult", null, verifySmsCodeResponse.getPhoneToken()), false, 8));
        }
        return Unit.INSTANCE;
    }
}
