/*
 * Coroutine body run with a RequestSmsResponse. It copies the response's phone into the input,
 * sends a navigation command to phone confirmation built from the response, and then asks the view
 * model to run STOP_CONTINUE_LOADING with 300L. The response reaches the body through L$0, set by
 * create.
 */
package register;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.navigation3.NavigationChannel;


import app.camera.compose.ResultUtils;

import ui.ViewModelFactory;

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationArgs;
import tormevan.rider.data.user.RequestSmsResponse;

public final class RequestSmsHandler extends SuspendLambda implements BinaryFunction {
   /**
    * Holds the response passed to create; invokeSuspend casts it back to RequestSmsResponse.
    */
   public Object L$0;

   public RequestSmsHandler(RegistrationViewModel registrationViewModel, String str, String str2, Continuation continuation) {
      super(2, continuation);
      this.viewModel = registrationViewModel;
      this.phone = str;
      this.fallbackCode = str2;
   }

   public final Object invoke(Object obj, Object obj2) {
      return ((RequestSmsHandler) create((RequestSmsResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object obj) {
      ResultUtils.rethrowFailure(obj);
      RequestSmsResponse requestSmsResponse = (RequestSmsResponse) this.L$0;
      String str = requestSmsResponse.getPhone();
      // Only a non-null phone in the response replaces the current input.
      if (str != null) {
         this.viewModel.onPhoneInputChanged(str);
      }
      NavigationChannel navigationChannel = this.viewModel.eventChannel;
      if (navigationChannel == null) {
         navigationChannel = null;
      }
      String phoneToken = requestSmsResponse.getPhoneToken();
      String responsePhone = requestSmsResponse.getPhone();
      // The deadline is the remaining seconds in milliseconds plus the response's boot-time
      // timestamp: 60 seconds left and a timestamp of 5000 give 65000. A missing token becomes an
      // empty string, and a missing phone falls back to fallbackCode.
      PhoneConfirmationArgs phoneConfirmationArgs = new PhoneConfirmationArgs(false, requestSmsResponse.getLeftSeconds() * 1000 + requestSmsResponse.getMillisSinceBootTimestamp(), phoneToken == null ? "" : phoneToken, this.phone, responsePhone == null ? this.fallbackCode : responsePhone);
      navigationChannel.send(ViewModelFactory.createCommand(phoneConfirmationArgs));
      // The loading action is requested only after the confirmation command has been sent.
      this.viewModel.runAction(300L, RouteFilter.STOP_CONTINUE_LOADING);
      return Unit.INSTANCE;
   }

   /**
    * Value used in place of the response's phone when that is null.
    */
   public final String fallbackCode;
   /**
    * Phone captured at construction, passed to the confirmation arguments unchanged.
    */
   public final String phone;

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      RequestSmsHandler requestSmsHandler = new RequestSmsHandler(this.viewModel, this.phone, this.fallbackCode, continuation);
      requestSmsHandler.L$0 = obj;
      return requestSmsHandler;
   }

   public final RegistrationViewModel viewModel;
}
