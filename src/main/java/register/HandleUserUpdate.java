/*
 * Coroutine body run with a User value that sends NavTargets.nextScreen through the view model's
 * eventChannel and returns Unit. invoke creates a new instance with the same view model and runs
 * it at once, so each user update triggers one navigation.
 */
package register;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.navigation3.NavigationChannel;

import app.camera.compose.ResultUtils;

import tormevan.rider.data.user.User;



public final class HandleUserUpdate extends SuspendLambda implements BinaryFunction {
   public HandleUserUpdate(RegistrationViewModel registrationViewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = registrationViewModel;
   }

   public final Object invoke(Object obj, Object obj2) {
      return ((HandleUserUpdate) create((User) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object obj) {
      ResultUtils.rethrowFailure(obj);
      NavigationChannel navigationChannel = this.viewModel.eventChannel;
      if (navigationChannel == null) {
         navigationChannel = null;
      }
      NavigationChannel navigationChannel2 = this.viewModel.eventChannel;
      (navigationChannel2 != null ? navigationChannel2 : null).send(NavTargets.nextScreen());
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      return new HandleUserUpdate(this.viewModel, continuation);
   }

   public final RegistrationViewModel viewModel;
}
